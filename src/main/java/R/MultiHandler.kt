package R

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import app.task.Task
import coil.memory.MemoryCache
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.obsato.aitour.activity.LaunchActivity
import com.obsato.home.fragment.HomeNewFragment
import com.obsato.hotel.HotelCitySelectionActivity
import com.obsato.hotel.HotelDetailActivity
import com.obsato.hotel.HotelEntranceActivity
import com.obsato.hotel.dialog.OnDateRangeSelectListener
import com.obsato.hotel.entity.DateEntity
import com.obsato.login.LoginRegisterActivity
import com.obsato.mine.activity.FeedbackActivity
import com.obsato.mine.download.DownloadViewModel
import com.obsato.order.OrderSearchActivity
import com.obsato.order.activity.HotelOrderDetailActivity
import com.obsato.order.fragment.HotelOrderFragment
import com.obsato.order.fragment.OrderHomeFragment
import com.obsato.order.fragment.TourOrderFragment
import com.obsato.pay.dialog.PaymentSelectionListener
import com.obsato.widget.ResultCallback
import com.obsato.widget.VerificationCallback
import com.tencent.bugly.proguard.N_2
import com.tencent.bugly.proguard.V_2
import com.tencent.bugly.proguard.a_2
import com.tencent.bugly.proguard.k_2
import com.tencent.bugly.proguard.l_2
import com.tencent.bugly.proguard.q_2
import com.tencent.bugly.proguard.x_2
import com.tencent.bugly.proguard.z_2
import com.tencent.mmkv.MMKV
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.impl.J_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.K_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.L_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.T_2
import M.LoadMoreState
import J.ConcatAdapterHelper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each kind selects which object value must hold, and every override casts value to that type. A
 * kind paired with the wrong value type fails with ClassCastException at the first call.
 */
class MultiHandler(val kind:Int,unused:Boolean):
    coil.request.c_2,
    coil.util.o_2,
    com.bumptech.glide.load.resource.bitmap.k_2,
    Task,
    OnDateRangeSelectListener,
    ResultCallback,
    VerificationCallback,
    Listener,
    Callback,
    PaymentSelectionListener,
    i.e_2,
    kotlin.reflect.jvm.internal.impl.descriptors.m_2,
    kotlin.reflect.jvm.internal.impl.utils.a_2 {


    var value:Any? = null
    constructor(value: Any?,kind:Int):this(kind,false){
        this@MultiHandler.value = value
    }

    constructor(kind: Int):this(kind,false){
        when(kind){
            23->{
                // Locale.US keeps the formatted event_time digits and separators the same whatever
                // the device locale is.
                value = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US)
            }
            else->{
                value = StringBuilder()
            }
        }
    }

    constructor(container: kotlin.reflect.jvm.internal.w) : this(28,false) {
        this.value = container
    }

    constructor(f:com.bumptech.glide.f_2): this(6,false) {
        // The map is copied into a new HashMap before it is wrapped, so later changes to f.a do
        // not show through this read-only view.
        this.value = Collections.unmodifiableMap(HashMap(f!!.a));
    }

    /**
     * True when the target is not loading. Kind 10 always returns false, and any kind not listed
     * is treated as TourOrderFragment.
     */
    override fun isActive(): Boolean {
        when(kind){
            9->{
                return !((value as HomeNewFragment))!!.loading!!
            }
            10->{
                return false
            }
            17->{
                return!((value as OrderSearchActivity))!!.isLoading!!
            }
            20->{
                return!((value as OrderHomeFragment))!!.isLoading!!
            }
            19->{
                return!((value as HotelOrderFragment))!!.loading!!
            }
            else->{
                return !(value as TourOrderFragment)!!.loading!!
            }
        }
    }

    override fun c(key: MemoryCache.Key, bitmap: Bitmap, map: Map<out Any?, Any?>) {
        var size = kotlin.reflect.full.a_2.l(bitmap)
        ((value)as A.a_2).m(key, bitmap, map,size)
    }

    /**
     * Supertypes whose classifier is not an f_2 are dropped. The others are mapped by mapper.f,
     * which falls back to the original descriptor when it returns null.
     */
    override fun d(o:Any?): Iterable<*> {
        var descriptor = o as kotlin.reflect.jvm.internal.impl.descriptors.f_2;
        val mapper = value as kotlin.reflect.jvm.internal.impl.builtins.jvm.m_2
        val supertypes = descriptor.n().a()
        val result = ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.f_2>()
        for (supertype in supertypes as Iterable<kotlin.reflect.jvm.internal.impl.types.w>) {
            val classifier = supertype.w0().b()?.a()
            val classDescriptor = classifier as? kotlin.reflect.jvm.internal.impl.descriptors.f_2
            var mapped: kotlin.reflect.jvm.internal.impl.descriptors.f_2? = null
            if (classDescriptor != null) {
                mapped = mapper.f(classDescriptor) ?: classDescriptor
            }
            if (mapped != null) {
                result.add(mapped)
            }
        }
        return result
    }

    override fun d0(key: MemoryCache.Key): i.a_2? {
        return null;
    }

    override fun e(y: kotlin.reflect.jvm.internal.impl.descriptors.impl.y, o: Any?): Any? {
        return null;
    }

    override fun onPermissionDenied(list: ArrayList<*>, allGranted: Boolean) {
        // A denial clears the stored flag. The image permission request is repeated in both cases.
        MMKV.j("mine").g("camera_permission_reject", false)
        ((value)as FeedbackActivity)!!.requestImagePermission();
    }

    override fun g(x: kotlin.reflect.jvm.internal.impl.descriptors.impl.x_2, o: Any?): Any? {
        return null;
    }

    /**
     * Big-endian: the first byte is the high one. For example, bytes 0x12 then 0x34 give 0x1234 =
     * 4660.
     */
    override fun getUInt16(): Int {
        val high = getUInt8()
        val low = getUInt8()

        val result = high.toInt() shl 8 or low.toInt()
        return result
    }

    /**
     * Returns 0..255. End of stream throws instead of returning a value, so callers never see -1
     * as a byte.
     */
    override fun getUInt8(): Short {
        val i = (value as InputStream)!!.read()
        if (i == -1) {
            throw EndOfFileException()
        }
        return i.toShort()
    }

    override fun h(e: kotlin.reflect.jvm.internal.impl.descriptors.impl.e_2, o: Any?): Any? {
        return null
    }

    override fun a(level: Int) {
    }

    override fun i(a: kotlin.reflect.jvm.internal.impl.descriptors.impl.A_2, o: Any?): Any? {
        return null
    }

    override fun j(data: Any?, descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.B_2): Any? {
        return null
    }

    override fun k(typeAlias: T_2, data: Any?): Any? {
        return null
    }

    override fun l(d: kotlin.reflect.jvm.internal.impl.descriptors.impl.D_2, o: Any?): Any? {
        return null
    }

    override fun m(descriptor: L_2, o: Any?): Any? {
        return s(descriptor,o);
    }

    /**
     * The page counter is advanced before loading, so the load fetches the next page. Kind 10
     * loads more through the search helper instead.
     */
    override fun flush() {
        when(kind){
            9->{
               ((value as HomeNewFragment?))!!.let {
                   it.page++
                   it.viewModel!!.loadData(it.page)
               }
            }
            17->{
                ((value as OrderSearchActivity?))!!.let { it.pageIndex++
                    it.loadOrders()
                }
            }
            19->{
                ((value as HotelOrderFragment?))!!.let {
                    it.page++
                    it.loadOrders();
                }
            }
            10->{
                val searchHelper: ConcatAdapterHelper = ((value as HotelCitySelectionActivity?))!!.searchHelper
                searchHelper.load(LoadMoreState(true))
            }
            20->{
                ((value as OrderHomeFragment?)).let { it!!.pageNo = it.pageNo+1;
                    it.loadOrders();
                }
            }
            else->{
                ((value as TourOrderFragment?)).let { it!!.pageNum = it.pageNum+1;
                    it.loadOrders()
                }
            }
        }
    }

    override fun onResult(s: String?) {
        var value1 = ((value as LoginRegisterActivity))
        value1.phoneNumber = s;
    }

    override fun onFailure(call: Call, e: IOException) {
    }

    /**
     * postValue lets this OkHttp background thread hand the body to LiveData. onFailure does
     * nothing, so a failed call posts no value.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
            var en = response.body
            ((value)as DownloadViewModel).liveData!!.postValue(en)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun p(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.k_2, data: Any?): Any? {
        return s(descriptor,data);
    }

    override fun startPayment(msg: String?) {
        (value as HotelOrderDetailActivity)!!.startPayments(msg)
    }

    override fun onPermissionGranted(list: ArrayList<*>, doNotAskAgain: Boolean) {
       // The flag is set only when doNotAskAgain is true.
       if (doNotAskAgain){
           MMKV.j("mine").g("camera_permission_reject",true)
       }
        ((value)as FeedbackActivity).requestImagePermission()
    }

    /**
     * True only when both sides exceed 100. A side that is not k.a_2 counts as Int.MAX_VALUE. For
     * example, a=150 and b of another type gives true, while a=100 gives false.
     */
    override fun r(f: k.f_2): Boolean {
        var length_a = if (f!!.a is k.a_2)(f!!.a as k.a_2).c else Int.MAX_VALUE as Int
        var length_b = if (f!!.b is k.a_2)(f!!.b as k.a_2).c else Int.MAX_VALUE as Int
        if (length_a > 100 && length_b > 100) {
            return true
        }
        return false;
    }

    /**
     * A single InputStream.read may return fewer bytes than asked, so this loops. Returns fewer
     * than len only at end of stream, and throws only when the stream ends before any byte is
     * read.
     */
    override fun read(b: ByteArray, len: Int): Int {
        var totalRead = 0
        var lastRead = 0
        while (totalRead < len && lastRead != -1) {
            lastRead = (value as InputStream)!!.read(b, totalRead, len - totalRead)
            if (lastRead == -1) {
                break
            }
            totalRead += lastRead
        }
        if (totalRead == 0 && lastRead == -1) {
            throw EndOfFileException()
        }
        return totalRead
    }

    override fun s(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.u_2, data: Any?): Any {
        return kotlin.reflect.jvm.internal.x_2((value as kotlin.reflect.jvm.internal.w), descriptor)
    }

    /**
     * InputStream.skip may return 0 before the end of the stream, so one byte is read to tell a
     * stall from the end. Returns the bytes actually skipped, which is less than total only at end
     * of stream. A negative total returns 0.
     */
    override fun skip(total: Long): Long {
        if (total < 0) {
            return 0;
        }
        var left = total
        while (left > 0) {
            val skipped = (value as InputStream).skip(left)
            if (skipped > 0) {
                left -= skipped
            } else {
                if ((value as InputStream).read() == -1) {
                    return total - left
                } else {
                    left--
                }

            }
        }
        return total - left
    }

    override fun onDateRangeSelected(inDate: DateEntity, outDate: DateEntity) {
        when(kind){
            11->{
                ((value as HotelDetailActivity?))!!.let {
                    it.updateDates(true, inDate, outDate)
                }
            }
            else->{
                ((value as HotelEntranceActivity?))!!.onDatesSelected(inDate,outDate)
            }
        }

    }

    override fun toString(): String {
        return when(kind){
            26->{
                val value1 = if (value != null) "value=$value" else "value not initialized yet"
                "NotNullProperty($value1)"
            }
            else->super.toString()
        }
    }

    override fun u(): Boolean {
        val counter = coil.util.n_2.a
        val logger = value as coil.util.q_2?
        return synchronized(counter) {
            // c is compared before it is incremented, so after a reset the directory is counted
            // again on the 31st call, or on the first call more than 30000 ms after the last
            // count. Between counts the cached e is returned.
            if (coil.util.n_2.c++ >= 30 || SystemClock.uptimeMillis() > coil.util.n_2.d + 30000) {
                var available = false
                coil.util.n_2.c = 0
                coil.util.n_2.d = SystemClock.uptimeMillis()
                val files = coil.util.n_2.b.list()
                // A null result from list() counts as 0 files, so the answer is true. Fewer than
                // 800 entries means available, so 799 gives true and 800 gives false.
                val count = (files ?: arrayOf<String>()).size
                if (count < 800) {
                    available = true
                }
                coil.util.n_2.e = available
                // The warning is logged only when value holds a logger. The result is the same
                // either way.
                if (!available && logger != null) {
                    coil.util.q_2.a(
                        "FileDescriptorCounter",
                        5,
                        "Unable to allocate more hardware bitmaps. Number of used file descriptors: $count",
                        null
                    )
                }
            }
            coil.util.n_2.e
        }
    }

    /**
     * Null entries, entries with an empty b, and entries seen while a_2.f() is null are logged and
     * skipped. The rest are converted, stored in t_sla and then uploaded.
     */
    fun saveEvents(values: List<*>?) {
        if (values == null || values.isEmpty()) {
            x_2.t(2, "sla batch report event is null")
            return
        }
        x_2.t(1, "sla batch report event size:%s", values.size)
        val list = ArrayList<k_2>()
        for (uiEvent in values as List<l_2?>) {
            var eventBean: k_2? = null
            if (uiEvent != null) {
                val eventId = uiEvent.b
                if (!TextUtils.isEmpty(eventId)) {
                    val instance = a_2.f()
                    if (instance == null) {
                        x_2.t(2, "sla convert failed because ComInfoManager is null")
                    } else {
                        val msgBuilder = StringBuilder()
                        msgBuilder.append("&app_version=")
                            .append(instance.s)
                        msgBuilder.append("&app_name=")
                            .append(instance.t)
                        msgBuilder.append("&app_bundle_id=")
                            .append(instance.e)
                        msgBuilder.append("&client_type=")
                            .append("android")
                        msgBuilder.append("&user_id=")
                            .append("unknown")
                        msgBuilder.append("&sdk_version=")
                        instance.i()
                        msgBuilder.append(instance.g)
                        msgBuilder.append("&event_code=").append(eventId)
                        msgBuilder.append("&event_result=")
                        val success = uiEvent.d
                        msgBuilder.append(if (success) 1 else 0)
                        val eventTime = uiEvent.c
                        msgBuilder.append("&event_time=")
                            .append((value as SimpleDateFormat).format(Date(eventTime!!)))
                        msgBuilder.append("&event_cost=")
                            .append(uiEvent.e)
                        msgBuilder.append("&device_id=").append(instance.j())
                        msgBuilder.append("&debug=").append(if (instance.J) 1 else 0)
                        msgBuilder.append("&param_0=").append(uiEvent.f)
                        var eventCode = uiEvent.a
                        msgBuilder.append("&param_1=").append(eventCode)
                        msgBuilder.append("&param_2=ext")
                        msgBuilder.append("&param_4=").append(instance.u)
                        var msg = msgBuilder.toString()
                        val param3 = uiEvent.g
                        // param_3 is added after all fixed fields, and only when g is non-empty.
                        if (!TextUtils.isEmpty(param3)) {
                            msg = msg + "&param_3=" + param3
                        }
                        x_2.t(
                            1,
                            "sla convert eventId:%s eventType:%s, eventTime:%s success:%s cost:%s from:%s uploadMsg:",
                            eventCode,
                            eventId,
                            eventTime,
                            success,
                            uiEvent.e,
                            uiEvent.f,
                            uiEvent.g
                        )
                        // The stored id is a + "-" + b. deleteBatch matches rows on this combined
                        // id.
                        eventCode = eventCode + "-" + eventId
                        eventBean = k_2()
                        checkNotNull(eventBean).a = eventCode
                        (eventBean as k_2).b = eventTime
                        (eventBean as k_2).c = msg
                    }
                } else {
                    x_2.t(2, "sla convert event is null")
                }
            } else {
                x_2.t(2, "sla convert event is null")
            }
            if (eventBean != null) {
                list.add(eventBean as k_2)
            }
        }
        for (event in list) {
            x_2.t(1, "sla save id:%s time:%s msg:%s", event.a, event.b, event.c)
            // A failed insert is logged, and the loop goes on with the next event. The event is
            // still uploaded.
            try {
                val eventValues = ContentValues()
                eventValues.put("_id", event.a)
                eventValues.put("_tm", event.b)
                eventValues.put("_dt", event.c)
                V_2.r().q("t_sla", eventValues)
            } catch (e: Throwable) {
                x_2.u(3, e)
            }
        }
        // On the main thread the upload is posted to q_2 so the network call runs off the main
        // thread. Otherwise it runs directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // dispatch to child thread
            q_2.a().c(Q0.a_2(list, 5))
        } else {
            uploadBatch(list)
        }
    }

    companion object {
        @JvmField
        var instance: MultiHandler? = null

        @JvmStatic
        fun uploadBatch(allEvents: ArrayList<*>) {
            var allEvents: List<*> = allEvents
            if (allEvents.isEmpty()) {
                x_2.t(1, "sla batch report data is empty")
                return
            }
            x_2.t(1, "sla batch report list size:%s", allEvents.size)
            // A list of 30 is sent whole. A longer list sends only its first 29 entries, and only
            // those are deleted on success. The rest stay in t_sla.
            if (allEvents.size > 30) {
                allEvents = allEvents.subList(0, 29)
            }
            val tmpMsg: MutableList<String?> = ArrayList()
            for (event in allEvents as List<k_2>) {
                tmpMsg.add(event.c)
            }
            var rspCode: Any? = -1
            var rspMsg: Any? = null
            try {
                val headers = HashMap<String?, String?>()
                headers["Atta-Type"] = "batch-report"
                val json = JSONObject()
                json.put("attaid", "ATTA_ID_PLACEHOLDER")
                    .put("token", "ATTA_TOKEN_PLACEHOLDER")
                    .put("type", "batch")
                    .put("version", "v1.0.0")
                val dataArray = JSONArray()
                for (m in tmpMsg) {
                    dataArray.put(m)
                }
                json.put("datas", dataArray)
                val result = x_2.c(json.toString(), headers)
                rspCode = result.first
                rspMsg = result.second
            } catch (e: Throwable) {
                x_2.u(3, e)
                rspMsg = e.message
            }
            x_2.t(
                1,
                "sla batch report result, rspCode:%s rspMsg:%s",
                rspCode,
                rspMsg
            )
            // rspCode stays -1 when the request throws, so rows are deleted only after a 200
            // reply. Any other outcome keeps them for a later batch.
            if (rspCode as Int == 200) {
                deleteBatch(allEvents) // upload success should delete
            }
        }

        @JvmStatic
        fun deleteBatch(succEvents: List<*>) {
            // Returning here also keeps buildIdClause from producing an empty "in ()" list.
            if (succEvents.isEmpty()) {
                x_2.t(1, "sla batch delete list is null")
                return
            }
            x_2.t(1, "sla batch delete list size:%s", succEvents.size)
            try {
                val where = "_id in (" + buildIdClause(succEvents) + ")"
                x_2.t(1, "sla batch delete where:%s", where)
                val db: V_2 = V_2.r()
                db.p("t_sla", where)
            } catch (e: Throwable) {
                x_2.u(3, e)
            }
        }

        // Single quotes inside an id are doubled so the id cannot close the SQL literal.
        @JvmStatic
        fun buildIdClause(values: List<*>): String {
            val iterator = values.iterator()
            if (!iterator.hasNext()) {
                return ""
            }
            val sb = StringBuilder()
            var event: k_2 = iterator.next() as k_2
            // A null id is appended as the text null, giving 'null' in the clause.
            sb.append("'").append(event.a?.replace("'", "''")).append("'")
            while (iterator.hasNext()) {
                event = iterator.next() as k_2
                sb.append(",'").append(event.a?.replace("'", "''")).append("'")
            }
            return sb.toString()
        }
    }

    @Throws(IOException::class)
    fun getDiskSnapshot(): coil.disk.i_2? {
        val editor = value as B.r_2
        val cache = editor.d_3 as coil.disk.g_2
        // commit the edit and read the entry back under the cache lock
        val snapshot = synchronized(cache) {
            editor.b(true)
            cache.c((editor.b as coil.disk.d).a)
        }
        if (snapshot != null) {
            return coil.disk.i_2(snapshot)
        }
        return null
    }

    fun reportCaughtException(thread: Thread, e: Throwable) {
        val context = value as LaunchActivity?
        if (!N_2.a) {
            Log.w("CrashReport", "Can not set tag caught because bugly is disable.")
        } else if (context == null) {
            Log.e("CrashReport", "setTag args context should not be null")
        } else {
            val info = a_2.a(context)
            synchronized(info.a0) {
                val oldTag = info.A
                // info.A is written and logged only when it differs, under the info.a0 lock.
                if (oldTag != 241810) {
                    info.A = 241810
                    x_2.t(0, "user scene tag %d changed to tag %d", oldTag, info.A)
                }
            }
            x_2.t(5, "[param] set user scene tag: %d", 241810)
        }
        val currentThread = Thread.currentThread()
        if (!N_2.a) {
            Log.w("CrashReport", "Can not post crash caught because bugly is disable.")
            return
        }
        val crashState = J0.a_2.d
        crashState.a = 1004
        val initialized = synchronized(crashState) {
            crashState.b
        }
        // The crash is posted only after initialization. Otherwise it is logged and dropped.
        if (!initialized) {
            Log.e("CrashReport", "CrashReport has not been initialed! pls to call method 'initCrashReport' first!")
            return
        }
        val targetThread = currentThread ?: Thread.currentThread()
        val crashHandler = z_2.a()
        (crashHandler.e as q_2).c(N1.d(crashHandler, 1, targetThread, e))
    }

    fun getValue(thisRef: Any?, property: kotlin.reflect.x_2): Any {

        // Reading before any set throws IllegalStateException naming the property. toString for
        // kind 26 reports the same state.
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    }

    fun setValue(thisRef: Any?, property: kotlin.reflect.x_2, value: Any) {
        this.value = value
    }

    override fun v(descriptor: K_2, data: Any?): Any? {
        return s(descriptor,data);
    }

    /**
     * flags counts how many of t and u are non-null, so it is always 0, 1 or 2 and the else
     * branches cannot be reached. f picks between the two sets of three classes.
     */
    override fun w(descriptor: J_2, data: Any?): Any {
        val flags =
            (if (descriptor.t != null) 1 else 0) +
            (if (descriptor.u != null) 1 else 0)
        return if (descriptor.f) {
            when (flags) {
                0 -> kotlin.reflect.jvm.internal.z_2((value as kotlin.reflect.jvm.internal.w), descriptor)
                1 -> kotlin.reflect.jvm.internal.B_2((value as kotlin.reflect.jvm.internal.w), descriptor)
                2 -> kotlin.reflect.jvm.internal.D_2((value as kotlin.reflect.jvm.internal.w), descriptor)
                else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
            }
        } else {
            when (flags) {
                0 -> kotlin.reflect.jvm.internal.J_2((value as kotlin.reflect.jvm.internal.w), descriptor)
                1 -> kotlin.reflect.jvm.internal.L_2((value as kotlin.reflect.jvm.internal.w), descriptor)
                2 -> kotlin.reflect.jvm.internal.N_2((value as kotlin.reflect.jvm.internal.w), descriptor)
                else -> throw KotlinReflectionInternalError("Unsupported property: $descriptor")
            }
        }

    }

    override fun x(script: kotlin.reflect.jvm.internal.impl.descriptors.impl.j_2, data: Any?): Any? {
        return null;
    }

    /**
     * Only kind 9 sets its page back to 1. The other kinds reload without changing their page
     * counters.
     */
    override fun reset() {
        when (kind) {
            9 -> {
                ((value as HomeNewFragment?))!!.let {
                    it.page = 1
                    it.viewModel!!.loadData(it.page)
                }
            }
                19 -> {
                ((value as HotelOrderFragment?))!!.let {
                    it.loadOrders();
                }
            }
            17 -> {
                ((value as OrderSearchActivity?)).let { it!!.loadOrders() }
            }
            10->{
                var hotelCitySelectionActivity = ((value as HotelCitySelectionActivity?))!!
                hotelCitySelectionActivity.performSearch()
            }
            20->{
                var orderHomeFragment = ((value as OrderHomeFragment))!!
                orderHomeFragment.loadOrders()
            }
            else -> {
                ((value as TourOrderFragment?)).let { it!!.loadOrders() }
            }
        }
    }

}
