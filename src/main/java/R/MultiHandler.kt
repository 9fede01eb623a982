/*
 * Routes callbacks from several interfaces (trailing paging, date range, text result, permissions,
 * OkHttp responses and payment selection) to one screen or view model held in value, with the
 * integer kind choosing the target type wherever one callback serves several screens. The target
 * is passed to the two-argument constructor, while the kind-only constructor fills value with a
 * formatter or builder instead. The companion sends a batch of queued events as one JSON request
 * and, on a 200 code, deletes those same rows from the t_sla table by their ids.
 * reportCaughtException sets a fixed scene tag and then hands the throwable to the crash handler
 * when reporting is enabled and initialized.
 */
package R

import android.util.Log
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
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
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject
import okhttp3.Callback
import okhttp3.Response

/**
 * Each callback casts value to the type its kind or interface expects, so a value of another type
 * makes the cast throw ClassCastException.
 */
class MultiHandler(val kind:Int,unused:Boolean):
    TrailingLoadStateAdapter.OnTrailingListener,
    OnDateRangeSelectListener,
    ResultCallback,
    VerificationCallback,
    PermissionCallback,
    Callback,
    PaymentSelectionListener {


    /**
     * Set after the primary constructor runs; the two-argument constructor stores the callback
     * target here.
     */
    var value:Any? = null
    constructor(value: Any?,kind:Int):this(kind,false){
        this@MultiHandler.value = value
    }

    /**
     * Kind 23 gets a SimpleDateFormat with a millisecond pattern in the US locale; every other
     * kind gets an empty StringBuilder.
     */
    constructor(kind: Int):this(kind,false){
        when(kind){
            23->{
                value = SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.US)
            }
            else->{
                value = StringBuilder()
            }
        }
    }

    /**
     * Returns the inverse of the target's loading flag, so the trailing adapter requests more only
     * while no load is running; kind 10 never allows it, and unlisted kinds are treated as
     * TourOrderFragment.
     */
    override fun isAllowLoading(): Boolean {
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

    /**
     * Writes false under the camera key in the "mine" MMKV store, then asks FeedbackActivity to
     * request the image permission again.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        MMKV.mmkvWithID("mine").encode("camera_permission_reject", false)
        ((value)as FeedbackActivity)!!.requestImagePermission();
    }

    /**
     * Each paging kind increments its page counter before reloading, so the next page is fetched;
     * for example, page 2 becomes 3 and getArticleList(3) runs. Kind 10 fetches nothing and sets
     * the search list's trailing state to NotLoading(true).
     */
    override fun onLoad() {
        when(kind){
            9->{
               ((value as HomeNewFragment?))!!.let {
                   it.page++
                   it.viewModel!!.getArticleList(it.page)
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
                val searchHelper: QuickAdapterHelper = ((value as HotelCitySelectionActivity?))!!.searchHelper
                searchHelper.trailingLoadState = LoadState.NotLoading(true)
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

    /**
     * Stores the returned text as the phone number unchanged, null included.
     */
    override fun onResult(s: String?) {
        var value1 = ((value as LoginRegisterActivity))
        value1.phoneNumber = s;
    }

    override fun onFailure(call: Call, e: IOException) {
    }

    /**
     * OkHttp calls this off the main thread, which is why the body is sent with postValue rather
     * than setValue; a cast or null failure is printed and not rethrown.
     */
    override fun onResponse(call: Call, response: Response) {
        try {
            var en = response.body
            ((value)as DownloadViewModel).liveData!!.postValue(en)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards the chosen pay type unchanged to HotelOrderDetailActivity.
     */
    override fun onPayTypeSelected(payType: String) {
        (value as HotelOrderDetailActivity)!!.startPayments(payType)
    }

    // The complete code of the code box; no kind uses it.
    override fun onComplete(code: String) {
    }

    /**
     * Calls requestImagePermission on every grant, partial or full, after the optional flag write.
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
       // The flag is set only when all were granted.
       if (all){
           MMKV.mmkvWithID("mine").encode("camera_permission_reject",true)
       }
        ((value)as FeedbackActivity).requestImagePermission()
    }

    /**
     * Kind 11 updates HotelDetailActivity with true as the first argument; any other kind shows
     * the dates on HotelEntranceActivity.
     */
    override fun onDateRangeSelected(inDate: DateEntity, outDate: DateEntity) {
        when(kind){
            11->{
                ((value as HotelDetailActivity?))!!.let {
                    it.updateDates(true, inDate, outDate)
                }
            }
            else->{
                ((value as HotelEntranceActivity?))!!.showDates(inDate,outDate)
            }
        }

    }

    /**
     * Kind 26 wraps value in a label, so a value of "abc" gives "NotNullProperty(value=abc)", and
     * null gives "NotNullProperty(value not initialized yet)".
     */
    override fun toString(): String {
        return when(kind){
            26->{
                val value1 = if (value != null) "value=$value" else "value not initialized yet"
                "NotNullProperty($value1)"
            }
            else->super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: MultiHandler? = null

        /**
         * An empty list is logged and ends the call. Otherwise the c field of each event becomes
         * one entry of the datas array, sent with a batch-report header. rspCode starts at -1, so
         * a thrown exception leaves it below 200 and nothing is deleted.
         */
        @JvmStatic
        fun uploadBatch(allEvents: ArrayList<*>) {
            var allEvents: List<*> = allEvents
            if (allEvents.isEmpty()) {
                x_2.t(1, "sla batch report data is empty")
                return
            }
            x_2.t(1, "sla batch report list size:%s", allEvents.size)
            if (allEvents.size > 30) {
                allEvents = allEvents.subList(0, 29)
            }
            val tmpMsg: MutableList<String?> = ArrayList()
            // Each element is read as k_2, so an element of another type throws
            // ClassCastException.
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
            // Deletes exactly the events that were placed in this request.
            if (rspCode as Int == 200) {
                deleteBatch(allEvents) // upload success should delete
            }
        }

        /**
         * Builds a where clause from the ids and deletes matching t_sla rows; for ids 5 and o'k it
         * gives "_id in ('5','o''k')". Errors are logged and swallowed, so an empty list or a
         * failure leaves the rows in place.
         */
        @JvmStatic
        fun deleteBatch(succEvents: List<*>) {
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
            // An empty list yields an empty string, which the caller puts between the parentheses.
            val iterator = values.iterator()
            if (!iterator.hasNext()) {
                return ""
            }
            val sb = StringBuilder()
            var event: k_2 = iterator.next() as k_2
            // A null id passes through the safe call as null, and StringBuilder appends it as
            // 'null'.
            sb.append("'").append(event.a?.replace("'", "''")).append("'")
            while (iterator.hasNext()) {
                event = iterator.next() as k_2
                sb.append(",'").append(event.a?.replace("'", "''")).append("'")
            }
            return sb.toString()
        }
    }

    /**
     * The tag block runs only when N_2.a is true and value is non-null; the tag is written under
     * the lock on info.a0 and logged only when it changes.
     */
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
        // The a field is set before b is read under the crashState lock, and a false b stops the
        // report before the crash handler is reached.
        val crashState = J0.a_2.d
        crashState.a = 1004
        val initialized = synchronized(crashState) {
            crashState.b
        }
        if (!initialized) {
            Log.e("CrashReport", "CrashReport has not been initialed! pls to call method 'initCrashReport' first!")
            return
        }
        val targetThread = currentThread ?: Thread.currentThread()
        val crashHandler = z_2.a()
        (crashHandler.e as q_2).c(N1.d(crashHandler, 1, targetThread, e))
    }

    /**
     * Kind 9 resets page to 1 and fetches from the start. Kinds 17, 19, 20 and the default reload
     * with their current page, and kind 10 runs the search again.
     */
    override fun onFailRetry() {
        when (kind) {
            9 -> {
                ((value as HomeNewFragment?))!!.let {
                    it.page = 1
                    it.viewModel!!.getArticleList(it.page)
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
                hotelCitySelectionActivity.searchPoi()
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
