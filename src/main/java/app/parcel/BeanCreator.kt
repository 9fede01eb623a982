/*
 * Rebuilds objects of eight types from a Parcel, with kind choosing the type that both
 * createFromParcel and newArray produce. Kinds 0 to 6 give SavedState, UserInfoBean, PlugInBean,
 * StrategyBean, CrashDetailBean, ParcelableMMKV and ResultReceiver, and every other kind gives
 * MemoryCache.Key. Each branch reads its values in one fixed sequence, because a Parcel is read
 * front to back. One read too many or too few shifts every value after it, so whatever writes a
 * given kind must write in exactly this sequence.
 */
package app.parcel

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.support.v4.os.ResultReceiver
import coil.memory.MemoryCache
import com.jaygoo.widget.SavedState
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.crashreport.common.info.PlugInBean
import com.tencent.bugly.crashreport.common.strategy.StrategyBean
import com.tencent.bugly.crashreport.crash.CrashDetailBean
import com.tencent.bugly.proguard.x_2
import com.tencent.mmkv.ParcelableMMKV
import remote.RemoteCallback
import remote.RemoteCallbackProxy
import java.util.UUID

class BeanCreator : Parcelable.Creator<Any?> {
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun createFromParcel(parcel: Parcel): Any? {

        return when(kind){
            0->{
                // The SavedState constructor receives the parcel before the six reads below, so
                // any values it takes come before the float, float, float, int, float, float
                // sequence here.
                val state = SavedState(parcel)
                state.a = parcel.readFloat()
                state.b = parcel.readFloat()
                state.c = parcel.readFloat()
                state.d = parcel.readInt()
                state.e = parcel.readFloat()
                state.f = parcel.readFloat()
                state
            }
            1->{
                val bean = UserInfoBean()
                bean.k = 0L
                bean.l = false
                bean.m = "unknown"
                bean.p = -1
                bean.q = -1
                bean.r = null
                bean.s = null
                // Read order for this kind: an int, two strings, five longs, a string, a long, a
                // byte, a string, two ints, two values through x_2.D, a string and an int.
                bean.b = parcel.readInt()
                bean.c = parcel.readString()
                bean.d = parcel.readString()
                bean.e = parcel.readLong()
                bean.f = parcel.readLong()
                bean.g = parcel.readLong()
                bean.h = parcel.readLong()
                bean.i = parcel.readLong()
                bean.j = parcel.readString()
                bean.k = parcel.readLong()
                // A byte of exactly 1 reads as true; 0 or any other byte reads as false.
                bean.l = parcel.readByte() == 1.toByte()
                bean.m = parcel.readString()
                bean.p = parcel.readInt()
                bean.q = parcel.readInt()
                bean.r = x_2.D(parcel)
                bean.s = x_2.D(parcel)
                bean.n = parcel.readString()
                bean.o = parcel.readInt()
                bean
            }
            // The whole read sequence for this kind is left to the PlugInBean constructor.
            2->{PlugInBean(parcel)}
            3->{
                val bean = StrategyBean(0)
                bean.a = -1L
                bean.b = true
                bean.c = true
                bean.d = true
                bean.e = true
                bean.f = false
                bean.g = true
                bean.h = true
                bean.i = true
                bean.j = true
                bean.l = 30000L
                bean.m = StrategyBean.t
                bean.n = StrategyBean.u
                bean.q = 10
                bean.r = 5 * 60 * 1000L
                bean.s = -1L

                // If a read throws, the stack trace is printed and the bean is still returned.
                // Fields read before the failure hold parcel values, and the rest keep the values
                // set above or by the constructor. For example, a stream that ends after the first
                // long returns that long with every other field at its default.
                try{
                    bean.a = parcel.readLong()
                    bean.b = parcel.readByte() == 1.toByte()
                    bean.c = parcel.readByte() == 1.toByte()
                    bean.d = parcel.readByte() == 1.toByte()
                    bean.m = parcel.readString()
                    bean.n = parcel.readString()
                    bean.o = parcel.readString()
                    bean.p = x_2.D(parcel)
                    bean.e = parcel.readByte() == 1.toByte()
                    bean.f = parcel.readByte() == 1.toByte()
                    bean.i = parcel.readByte() == 1.toByte()
                    bean.j = parcel.readByte() == 1.toByte()
                    bean.l = parcel.readLong()
                    bean.g = parcel.readByte() == 1.toByte()
                    bean.h = parcel.readByte() == 1.toByte()
                    bean.k = parcel.readLong()
                    bean.q = parcel.readInt()
                    bean.r = parcel.readLong()
                    bean.s = parcel.readLong()
                }
                catch (e:Exception){
                    e.printStackTrace()
                }
                bean
            }
            4->{
                // Of the defaults set here, only a and U keep their values, because every other
                // field is read from the parcel below; the random UUID in c is replaced by the
                // string read next.
                val bean = CrashDetailBean(0)
                bean.a = -1L
                bean.b = 0
                bean.c = UUID.randomUUID().toString()
                bean.d = false
                bean.e = ""
                bean.f = ""
                bean.g = ""
                bean.h = null
                bean.i = null
                bean.j = false
                bean.k = false
                bean.l = 0
                bean.m = ""
                bean.n = ""
                bean.o = ""
                bean.p = ""
                bean.q = ""
                bean.r = -1L
                bean.s = null
                bean.t = 0
                bean.u = ""
                bean.v = ""
                bean.w = null
                bean.x = null
                bean.y = null
                bean.z = null
                bean.A = ""
                bean.B = ""
                bean.C = -1L
                bean.D = -1L
                bean.E = -1L
                bean.F = -1L
                bean.G = -1L
                bean.H = -1L
                bean.I = -1L
                bean.J = -1L
                bean.K = -1L
                bean.L = ""
                bean.M = ""
                bean.N = ""
                bean.P = ""
                bean.Q = ""
                bean.R = -1L
                bean.S = false
                bean.T = null
                bean.U = null
                bean.V = -1
                bean.W = -1
                bean.X = null
                bean.Y = null
                bean.Z = null
                bean.a0 = null
                bean.b0 = null
                // The read order does not follow the field names: h and i come after T, y comes
                // after Z, x comes after b0, and I, J and K are read last.
                bean.b = parcel.readInt()
                bean.c = parcel.readString()
                bean.d = parcel.readByte() == 1.toByte()
                bean.e = parcel.readString()
                bean.f = parcel.readString()
                bean.g = parcel.readString()
                bean.j = parcel.readByte() == 1.toByte()
                bean.k = parcel.readByte() == 1.toByte()
                bean.l = parcel.readInt()
                bean.m = parcel.readString()
                bean.n = parcel.readString()
                bean.o = parcel.readString()
                bean.p = parcel.readString()
                bean.q = parcel.readString()
                bean.r = parcel.readLong()
                bean.s = parcel.readString()
                bean.t = parcel.readInt()
                bean.u = parcel.readString()
                bean.v = parcel.readString()
                bean.w = parcel.readString()
                bean.z = x_2.D(parcel)
                bean.A = parcel.readString()
                bean.B = parcel.readString()
                bean.C = parcel.readLong()
                bean.D = parcel.readLong()
                bean.E = parcel.readLong()
                bean.F = parcel.readLong()
                bean.G = parcel.readLong()
                bean.H = parcel.readLong()
                bean.L = parcel.readString()
                bean.M = parcel.readString()
                bean.N = parcel.readString()
                bean.P = parcel.readString()
                bean.Q = parcel.readString()
                bean.R = parcel.readLong()
                bean.S = parcel.readByte() == 1.toByte()
                bean.T = x_2.D(parcel)
                bean.h = x_2.n(parcel)
                bean.i = x_2.n(parcel)
                bean.V = parcel.readInt()
                bean.W = parcel.readInt()
                bean.X = x_2.D(parcel)
                bean.Y = x_2.D(parcel)
                // createByteArray reads a length and then that many bytes; a length of -1 yields
                // null.
                bean.Z = parcel.createByteArray()
                bean.y = parcel.createByteArray()
                bean.a0 = parcel.readString()
                bean.b0 = parcel.readString()
                bean.x = parcel.readString()
                bean.I = parcel.readLong()
                bean.J = parcel.readLong()
                bean.K = parcel.readLong()
                bean
            }
            5->{
                val _admem_mmapId: String? = parcel.readString()
                val _admem_readFd: ParcelFileDescriptor? = ParcelFileDescriptor.CREATOR.createFromParcel(parcel)
                val _admem_writeFd: ParcelFileDescriptor? = ParcelFileDescriptor.CREATOR.createFromParcel(parcel)
                val _admem_dataType: String? = parcel.readString()
                // detachFd hands the raw descriptor numbers to ParcelableMMKV, after which the
                // ParcelFileDescriptor objects no longer own them.
                if (_admem_readFd != null && _admem_writeFd != null) {
                    ParcelableMMKV(
                        _admem_mmapId,
                        _admem_readFd.detachFd(),
                        _admem_writeFd.detachFd(),
                        _admem_dataType
                    )
                } else {
                    // If either descriptor is missing, this kind yields null.
                    null
                }
            }
            6->{
                val receiver = ResultReceiver()
                // A null binder leaves callback null, so the receiver is returned with a set to
                // null.
                val binder: IBinder? = parcel.readStrongBinder()
                var callback: RemoteCallback? = null
                if (binder != null) {
                    // reuse a local implementation when the binder lives in this process
                    val localInterface: IInterface? = binder.queryLocalInterface(RemoteCallback.DESCRIPTOR)
                    if (localInterface is RemoteCallback) {
                        callback = localInterface
                    } else {
                        // A binder from another process is wrapped in a proxy that holds it in
                        // remote.
                        val proxy = RemoteCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                receiver.a = callback
                receiver
            }
            else->{
                // The first string and every key and value must be non-null; a null one throws
                // NullPointerException through the !! operator.
                val current = parcel.readString()!!
                val count = parcel.readInt()
                // count only sizes the map. A negative count throws IllegalArgumentException from
                // LinkedHashMap, and zero gives an empty map.
                val hashMap: MutableMap<String, String> = LinkedHashMap<String, String>(count)
                for(i in 0 until count){
                    val key = parcel.readString()!!
                    val value = parcel.readString()!!
                    // A repeated key replaces its earlier value but keeps its first position. For
                    // example, count 2 with keys w and w leaves one entry holding the second
                    // value.
                    hashMap.put(key,value)
                }
                MemoryCache.Key(current, hashMap)
            }
        }
    }

    /**
     * Each array keeps its element type at runtime despite the cast, so storing an object of
     * another kind in it throws ArrayStoreException. Kinds outside 0 to 6 get MemoryCache.Key
     * arrays, matching createFromParcel.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when(kind) {
            0 -> arrayOfNulls<SavedState>(size)
            1 -> arrayOfNulls<UserInfoBean>(size)
            2 -> arrayOfNulls<PlugInBean>(size)
            3 -> arrayOfNulls<StrategyBean>(size)
            4 -> arrayOfNulls<CrashDetailBean>(size)
            5-> arrayOfNulls<ParcelableMMKV>(size)
            6-> arrayOfNulls<ResultReceiver>(size)
            else -> arrayOfNulls<MemoryCache.Key>(size)
        } as Array<Any?>
    }
}
