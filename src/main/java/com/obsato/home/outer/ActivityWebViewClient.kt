package com.obsato.home.outer

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.obsato.web.HTWebViewActivity
import com.obsato.web.JsBridgeTestActivity

/**
 * Web-view client of the web screens (the bridge client's delegate). Kind 2 is
 * [HTWebViewActivity], kind 3 [JsBridgeTestActivity]: once a page has finished, the bridge
 * script is injected and `window.App` pointed at it. Links to other apps (alipays:, weixin:, ...)
 * open through the system.
 */
class ActivityWebViewClient(val activity: Any, val kind: Int) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        when (kind) {
            2 -> {
                val page = activity as HTWebViewActivity
                page.injectJs()
                page.replaceOldJavascriptBridge()
            }

            3 -> {
                val page = activity as JsBridgeTestActivity
                page.injectJs()
                page.replaceOldJavascriptBridge()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url != null && !url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("file:")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                (activity as android.app.Activity).startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
