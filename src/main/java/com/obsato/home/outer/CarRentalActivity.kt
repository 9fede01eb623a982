/*
 * Shows a web page in a WebView under a native toolbar, and hides that toolbar when the loaded
 * page has its own header element. The `url` and `title` fields must be set before `onCreate`
 * runs. `ActivityWebViewClient` and `ActivityChromeClient` share state with the activity through
 * its private fields: `needsHeaderCheck`, `firstLoad`, `currentUrl` and the loading dialog. Page
 * start arms a header probe. The chrome client runs that probe once mid-load, and page finish runs
 * it again. Back navigation walks the WebView history until the home URL is reached, and then
 * closes the screen.
 */
package com.obsato.home.outer

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.obsato.base.BaseActivity
import com.obsato.home.R
import com.obsato.home.databinding.ActivityCarRentalBinding
import com.obsato.widget.dialog.LoadingDialog

/**
 * 车辆租借
 */
class CarRentalActivity : BaseActivity() {

    /**
     * Shown in the toolbar title view. It is filled by the router injector, which skips it when no
     * resolver yields a value.
     */
    var title: String? = ""
    /**
     * Page to open. If it is still empty when `onCreate` runs, the activity finishes without
     * loading anything.
     */
    var url: String = ""
    /**
     * URL of the last finished page. `goBackOrFinish` compares it with `HOME_URL`.
     */
    private var currentUrl: String? = null
    /**
     * Set on every page start and cleared as soon as the mid-load header probe fires, so that
     * probe runs at most once per page start.
     */
    private var needsHeaderCheck = false
    /**
     * Makes the loading dialog appear only for the first page. Later navigations load without it.
     */
    private var firstLoad = true

    private val binding by lazy {
        ActivityCarRentalBinding.inflate(layoutInflater)
    }

    /**
     * Not cancelable, so it closes only when progress reaches 100 or a load error is reported.
     */
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var webSettings: WebSettings

    companion object {
        const val HOME_URL = "https://m.zuzuche.com/"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Pads the root view by the system bar insets, because edge-to-edge drawing would
        // otherwise put content under the status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(left = systemBars.left, top = systemBars.top, right = systemBars.right, bottom = systemBars.bottom)
            insets
        }
        loadingDialog = LoadingDialog(this).apply { setNotCancelable() }

        binding.toolbar.apply {
            this.title = ""
            setSupportActionBar(this)
            elevation = 0f
            setNavigationIcon(com.obsato.widget.R.drawable.icon_back_black)
        }
        binding.toolbarTitle.text = title
        binding.toolbar.setNavigationOnClickListener { goBackOrFinish() }

        webSettings = binding.webView.settings
        // Appends a marker to the default user agent. The version text is added only when that
        // field is non-null; otherwise the marker ends with a trailing space.
        val userAgent = webSettings.userAgentString + " obsato appVersion " +
            (if (com.bumptech.glide.d.b_4 != null) "1.1.0" else "")
        webSettings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true
            loadsImagesAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            javaScriptCanOpenWindowsAutomatically = true
            allowFileAccess = false
            defaultTextEncodingName = "utf-8"
            setUserAgentString(userAgent)
        }
        binding.webView.apply {
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webChromeClient = ActivityChromeClient(this@CarRentalActivity)
            webViewClient = ActivityWebViewClient(this@CarRentalActivity)
        }
        if (!TextUtils.isEmpty(url)) {
            binding.webView.loadUrl(url)
        } else {
            finish()
        }
        // The system back gesture gets the same handling as the toolbar navigation icon.
        this.onBackPressedDispatcher.addCallback(this) { goBackOrFinish() }
    }

    /**
     * Once the current page is `HOME_URL`, back closes the screen even if the WebView still has
     * history. For example, with history start → home, a back press on home finishes instead of
     * returning to start.
     */
    private fun goBackOrFinish() {
        if (binding.webView.canGoBack() && currentUrl != HOME_URL) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    // 页面自带标题栏时隐藏原生 Toolbar
    private class HeaderCheckCallback(
        private val activity: CarRentalActivity
    ) : ValueCallback<String> {
        /**
         * `evaluateJavascript` delivers the result as a JSON value, so the boolean true arrives as
         * the string "true". Any other result, including null, shows the toolbar.
         */
        override fun onReceiveValue(hasHeader: String?) {
            if (hasHeader == "true") {
                activity.binding.toolbar.visibility = View.GONE
            } else {
                activity.binding.toolbar.visibility = View.VISIBLE
            }
        }
    }

    private class ActivityChromeClient(
        private val activity: CarRentalActivity
    ) : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Closes the loading dialog when the page is fully loaded.
            if (newProgress >= 100) activity.loadingDialog.dismiss()
            
            // Waits for some progress so that part of the DOM exists before probing. With progress
            // updates of 10, 40 and 70, the probe fires only at 40, because the flag is cleared
            // then.
            if (newProgress > 30 && activity.needsHeaderCheck) {
                activity.needsHeaderCheck = false
                activity.binding.webView.evaluateJavascript(
                    """
                    (function() {
                        var hasHeader1 = document.querySelector('header');
                        var hasHeader2 = document.getElementById('header');
                        return !!hasHeader1 || !!hasHeader2;
                    })();
                    """.trimIndent(),
                    HeaderCheckCallback(activity)
                )
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    private class ActivityWebViewClient(
        private val activity: CarRentalActivity
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request?.url != null) {
                val url = request.url.toString()
                // Hands these URL schemes to an external app through a VIEW intent. Returning true
                // stops the WebView from trying to load them itself. A failure, such as no app
                // handling the intent, is only printed.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.setData(Uri.parse(url))
                        activity.startActivity(intent)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Arms the mid-load header probe for this navigation.
            activity.needsHeaderCheck = true
            if (activity.firstLoad) {
                activity.firstLoad = false
                activity.loadingDialog.show()
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Records the URL before the probes run, so back handling sees the finished page.
            activity.currentUrl = url
            
            // Probes again on the complete DOM, since the mid-load probe may have run before a
            // header element existed.
            activity.binding.webView.evaluateJavascript(
                """
                (function() {
                    var hasHeader1 = document.querySelector('header');
                    var hasHeader2 = document.getElementById('header');
                    return !!hasHeader1 || !!hasHeader2;
                })();
                """.trimIndent(),
                HeaderCheckCallback(activity)
            )

            // 隐藏页面中的下载广告
            activity.binding.webView.evaluateJavascript(
                """
                (function() {
                    var ad1 = document.getElementById('share_remove_box');
                    var ad2 = document.querySelector('.app-down');
                    if (ad1 !== null) {
                        ad1.style.display = 'none';
                        const blankH = document.querySelector('.kong_h');
                        if (blankH !== null) {
                            blankH.style.marginBottom = '0';
                        }
                    }
                    if (ad2 != null) {
                        ad2.style.display = 'none';
                    }
                })();
                """.trimIndent()
            ) { }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Closes the dialog here too; otherwise a failed load would leave the non-cancelable
            // dialog on screen.
            activity.loadingDialog.dismiss()
        }
    }
}
