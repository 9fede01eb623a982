/*
 * Test screen that hosts a WebView showing the local bridge_test.html asset and exposes a JsBridge
 * object to its scripts as WebViewJavascriptBridge. Page calls arrive through the BridgeCallbacks
 * methods, and those that change views are posted with runOnUiThread. Title and token updates go
 * through JsBridgeTestRunnable, page jumps through TaskRunnable. The two evaluateJavascript
 * helpers inject the bridge script and alias window.App to its callHandler.
 */
package com.obsato.web

import R.TaskRunnable
import android.os.Bundle
import android.util.Log
import android.webkit.ValueCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.obsato.home.outer.ActivityWebViewClient
import com.obsato.home.outer.HomeValueCallback
import com.obsato.web.databinding.ActivityJsBridgeTestBinding
import web.BridgeCallbacks
import web.JsBridge

class JsBridgeTestActivity : AppCompatActivity(), BridgeCallbacks {

    companion object{
        const val defaultCode = 0
    }

    val binding by lazy { ActivityJsBridgeTestBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        enableEdgeToEdge()
        setContentView(binding.root);
        // Only the top system-bar inset becomes padding, so content starts below the status bar
        // and the bottom edge is left unpadded.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                top = systemBars.top
            )
            insets
        }

        //初始化view
        binding.toolbar.apply {
            // Clearing the default title leaves toolbarTitle as the only visible title.
            title = ""
            setSupportActionBar(this)
            elevation = 0f;
            setNavigationIcon(com.obsato.widget.R.drawable.icon_back_black)
            binding.toolbarTitle.text = "JSBridge测试"
            setNavigationOnClickListener{
                finish()
            }
        }

        //设置webView
        binding.webView.apply {
            val jsBridge = JsBridge(callbacks, this)
            jsBridge.activity = this@JsBridgeTestActivity
            // The interface name must match the object the page's scripts call. It is registered
            // before loadUrl so that the first page load can see it.
            addJavascriptInterface(jsBridge, "WebViewJavascriptBridge")

            setWebViewClient(ActivityWebViewClient(this@JsBridgeTestActivity, 3))
            loadUrl("file:///android_asset/bridge_test.html")
        }
    }

    // 从 assets 读取 JsBridge.js 并注入页面，读取失败时注入空脚本
    fun injectJs() {
        val js = try {
            assets.open("JsBridge.js").bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        binding.webView.evaluateJavascript(js, HomeValueCallback(2) as ValueCallback<String>)
    }

    // 将 window.App 指向 WebViewJavascriptBridge.callHandler
    fun replaceOldJavascriptBridge() {
        binding.webView.evaluateJavascript(
            "// 将 window.App 指向 window.WebViewJavascriptBridge.callHandler\nif (window.WebViewJavascriptBridge && window.WebViewJavascriptBridge.callHandler) {\n    window.App = window.WebViewJavascriptBridge.callHandler;\n} else {\n    // 如果不存在，可以打印错误或者等待，这里我们尝试重新检查\n    console.error('WebViewJavascriptBridge not found');\n}",
            HomeValueCallback(2) as ValueCallback<String>
        )
    }

    override fun onCloseWeb() {
        finish()
    }

    /**
     * Null or empty titles are ignored. Otherwise the view change is posted with runOnUiThread, so
     * it runs on the main thread whichever thread calls this.
     */
    override fun onSetTitle(title: String?) {
        title?.let {
            if (it.isEmpty()){
                return
            }
            runOnUiThread(JsBridgeTestRunnable(this, title))
        }
    }

    override fun onPayment(params: String?, callbackId: String?) {
        Log.e("--xx--", "--------> :params $params")
    }

    override fun onJumpPage(url: String?, htNavBar: String?) {
        url?.let {
            if (it.isEmpty()){
                return
            }
            // The URL, the number 8 and htNavBar are handed to TaskRunnable along with this
            // activity; a null or empty URL posts nothing.
            runOnUiThread(TaskRunnable(url, 8, htNavBar, this))
        }
    }

    /**
     * Unlike the other callbacks, this posts even a null or empty callbackId; JsBridgeTestRunnable
     * then drops it.
     */
    override fun onCallbackToken(callbackId: String?) {
        Log.e("--xx--", "--------> callbackId: $callbackId")
        runOnUiThread(JsBridgeTestRunnable(callbackId, this))
    }
}
