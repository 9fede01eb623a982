package com.obsato.web

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import com.obsato.bridge.BridgeWebView
import org.json.JSONObject

/**
 * The bridge WebView of the web screens: sends a value back to the page for the callback id the
 * page passed with its call.
 */
class CustomWebView : BridgeWebView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Hands [data] to the page's callback registered under [callbackId] (as the injected bridge
     * script's `_handleMessageFromNative({responseId, responseData})`), on the main thread. Nothing
     * is sent without a callback id.
     */
    fun callbackToken(data: String?, callbackId: String?) {
        if (callbackId.isNullOrEmpty()) return
        val message = JSONObject()
        message.put("responseId", callbackId)
        message.put("responseData", data ?: "")
        val script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");"
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null)
        } else {
            post { evaluateJavascript(script, null) }
        }
    }
}
