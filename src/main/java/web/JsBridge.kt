/*
 * Exposes page actions to JavaScript in a CustomWebView. Each bridge method takes a JSON string
 * and a callback id, parses the string into a BridgeEntity where needed, and either forwards the
 * request to activity cast to BridgeCallbacks or answers through webView.callbackToken. activity
 * must be assigned before page calls arrive. A null activity is skipped, and one that does not
 * implement BridgeCallbacks throws ClassCastException.
 */
package web

import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.d
import com.obsato.aitour.BuildConfig
import com.obsato.aitour.HTApplication
import com.obsato.bridge.BaseBridge
import com.obsato.utils.CommonUtils
import com.obsato.utils.GsonUtils
import com.obsato.web.CustomWebView
import com.obsato.web.entity.BridgeEntity
import com.tencent.mmkv.MMKV
import org.json.JSONObject

class JsBridge(map: Map<*, *>?, @JvmField val webView: CustomWebView) : BaseBridge() {

    @JvmField
    var activity: AppCompatActivity? = null

    init {
        // The handler map goes to the handlers field inherited from BaseBridge and may be null.
        handlers = map
    }

    @JavascriptInterface
    fun jumpPage(data: String?, callbackId: String?) {
        if (d.b_4 != null) {
            if (BuildConfig.DEBUG) {
                Log.e("--xx--", "-------> jumpPage data: $data")
            }
        }
        val entity = data?.let { GsonUtils.fromJson3(it, BridgeEntity::class.java) }

        // Nothing happens unless activity is set, data parsed to an entity, and that entity has a
        // url.
        if (activity != null && entity != null) {
            val url = entity.url
            if (url != null) {
                (activity as BridgeCallbacks).onJumpPage(url, entity.htNavBar)
            }
        }
    }

    @JavascriptInterface
    fun setPageTitle(data: String?, callbackId: String?) {
        val entity = data?.let { GsonUtils.fromJson3(it, BridgeEntity::class.java) }
        entity?.title?.let {
            (activity as BridgeCallbacks?)?.onSetTitle(it)
        }
    }

    @JavascriptInterface
    fun closePage(data: String?, callbackId: String?) {
        (activity as BridgeCallbacks?)?.onCloseWeb()
    }

    /**
     * Only callbackId is passed on; data is ignored.
     */
    @JavascriptInterface
    fun getUserToken(data: String?, callbackId: String?) {
        (activity as BridgeCallbacks?)?.onCallbackToken(callbackId)
    }

    @JavascriptInterface
    fun getAppVersion(data: String?, callbackId: String?) {
        // The reply is the fixed version string only when d.b_4 is non-null, and an empty string
        // otherwise.
        val version = if (d.b_4 != null) "1.1.0" else ""
        webView.callbackToken(version, callbackId)
    }

    @JavascriptInterface
    fun getDeviceInfo(data: String?, callbackId: String?) {
        val json = JSONObject()
        // With no stored ht_consent value, the default true applies and deviceId is left out.
        try {
            // 设备 ID 只在 ht_consent 为 false 时返回
            if (!MMKV.mmkvWithID("default_id").decodeBool("ht_consent", true)) {
                val context: Context? = if (d.b_4 != null) HTApplication.instance else null
                context?.let {
                    val uniqueId = CommonUtils.getUniqueId(it)
                    json.put("deviceId", uniqueId)
                }
            }
            json.put("brand", Build.BRAND)
            // Trims and then removes all whitespace, so a model of " Pixel 7 " is sent as
            // "Pixel7". A null model becomes an empty string.
            json.put("model", Build.MODEL?.trim { it <= ' ' }?.replace("\\s*".toRegex(), "") ?: "")
            json.put("cpuType", Build.CPU_ABI)
            json.put("systemName", Build.VERSION.RELEASE)
            json.put("systemCode", Build.VERSION.SDK_INT)

        } catch (e: Exception) {
            // A failure part-way still sends the keys put so far, since the callback below runs
            // after the catch.
            e.printStackTrace()
        }
        webView.callbackToken(json.toString(), callbackId)
    }

    @JavascriptInterface
    fun makePayment(data: String?, callbackId: String?) {
        if (d.b_4 != null) {
            if (BuildConfig.DEBUG) {
                Log.e("--xx--", "-------> makePayment data: $data")
            }
        }
        (activity as BridgeCallbacks?)?.onPayment(data, callbackId)
    }
}
