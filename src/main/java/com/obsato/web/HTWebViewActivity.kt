/*
 * Hosts one web page in a WebView and links it to native code through a JavaScript bridge.
 * onCreate sets up the toolbar, the user agent, cookies and whether the navigation bar is shown,
 * then loads the decoded url. The page then calls back through BridgeCallbacks to set the title,
 * open pages, close, fetch tokens or pay. A payment goes from onPayment through startPayments to
 * the view model, and its payInfoData result reaches paymentInfoSuccess, which hands off to
 * another app and sets isPaying. On return, onResume sees isPaying and runs its follow-up once.
 */
package com.obsato.web

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import animation.AlphaUpdateListener
import backpress.BackPressHelper
import web.BridgeCallbacks
import web.JsBridge
import com.obsato.aitour.BuildConfig
import com.obsato.base.BaseActivity
import com.obsato.home.outer.ActivityChromeClient
import com.obsato.home.outer.ActivityWebViewClient
import com.obsato.pay.entity.PayInfoEntity
import com.obsato.pay.entity.PaymentParams
import com.obsato.utils.CommonUtils
import com.obsato.utils.GsonUtils
import com.obsato.web.databinding.ActivityHtWebviewBinding
import com.obsato.web.entity.PayParams
import com.obsato.web.vm.WebVm
import com.obsato.widget.dialog.LoadingDialog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import dispatch.ActivityRunnable
import app.layout.ContentResizeListener
import app.layout.TaskHolder
import app.text.StringHelper
import login.LoginService
import R.TaskRunnable
import java.net.URLDecoder
import kotlin.math.ceil

class HTWebViewActivity : BaseActivity(), BridgeCallbacks {

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later use
     * of binding gets the same views.
     */
    val binding by lazy {
        ActivityHtWebviewBinding.inflate(layoutInflater)
    }
    private lateinit var webSettings: WebSettings // H5及JS配置
    private var wxApi: IWXAPI? = null // 微信客户端API

    var title: String = ""  // 标题
    var url: String = ""   // 需要打开的URL

    /**
     * When non-empty, this overrides any htNavBar parameter in the URL; only "1" shows the bar and
     * any other value hides it.
     */
    var htNavBar: String? = null // 导航栏设置: "1" -> 显示


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Edge-to-edge drawing puts content behind the system bars, so the root is padded by their
        // insets to keep the toolbar and page visible.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f // 去掉阴影
        binding.toolbar.setNavigationIcon(com.obsato.widget.R.drawable.icon_back_black)// 设置自己的图标
        binding.toolbarTitle.text = title
        binding.toolbar.setNavigationOnClickListener {
            onBack() // 关闭返回
        }
        // Status bar height in dp for the user agent, rounded to the nearest dp. Example: 72 px at
        // density 3.0 gives 72 / 3 + 0.5 = 24.5, which becomes 24. With no system resource it
        // falls back to ceil(24 × density) px, which also converts back to about 24.
        val statusBarHeight1: Int = Resources.getSystem().run {
            val resourceId = getIdentifier("status_bar_height", "dimen", "android")
            val value = if (resourceId > 0) {
                getDimensionPixelSize(resourceId)
            } else (ceil(24 * displayMetrics.density)).toInt()
            (value / resources.displayMetrics.density + 0.5f).toInt()
        }

        // The bridge is exposed to page scripts as window.WebViewJavascriptBridge, the name that
        // replaceOldJavascriptBridge looks for.
        val jsCallbackEntity = JsBridge(
            binding.webView.callbacks,
            binding.webView
        )
        jsCallbackEntity.activity = this
        // 添加 js 接口
        binding.webView.addJavascriptInterface(
            jsCallbackEntity,
            "WebViewJavascriptBridge",
        )

        webSettings = binding.webView.settings
        // 标记User-Agent
        val mmkv = MMKV.mmkvWithID("default_id")
        // A missing key counts as pending (default true), so the device id is added to the user
        // agent only after the flag has been stored as false.
        val consentPending = mmkv.decodeBool(
            "ht_consent",
            true
        )
        val userAgent = if (consentPending) {
            "${webSettings.userAgentString} obsato appVersion ${if (com.bumptech.glide.d.b_4 == null) "" else "1.1.0"} statusBarHeight $statusBarHeight1"
        } else {
            "${webSettings.userAgentString} obsato appVersion ${if (com.bumptech.glide.d.b_4 == null) "" else "1.1.0"} deviceId ${CommonUtils.getUniqueId(this)} statusBarHeight $statusBarHeight1"
        }
        if (com.bumptech.glide.d.b_4 != null && BuildConfig.DEBUG) {
            Log.e("--xx--", "------> resultUA: $userAgent")
        }
        webSettings.apply {
            javaScriptEnabled = true // 允许JS执行
            cacheMode = WebSettings.LOAD_DEFAULT
            domStorageEnabled = true // 允许DOM存储
            loadsImagesAutomatically = true // 设置自动加载图片
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // 以兼容模式加载非安全域的内容
            javaScriptCanOpenWindowsAutomatically = true // 允许JS打开新窗口
            allowFileAccess = true // 允许文件访问
            defaultTextEncodingName = "utf-8" // 设置编码格式
            setUserAgentString(userAgent)
        }
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        binding.webView.webChromeClient = ActivityChromeClient(this, 1)
        binding.webView.webViewClient = ActivityWebViewClient(this, 2)
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
            setCookie(
                if (com.bumptech.glide.d.b_4 != null) "https://webapp.example/" else "",
                "HT-Token=${if (StringHelper.loadService(LoginService::class.java, "load(...)") != null) com.bumptech.glide.d.k0() else null}"
            )
        }
        // The URL is decoded before the checks, so an encoded parameter such as htNavBar%3D1 still
        // matches NEED_NAVBAR.
        if (!TextUtils.isEmpty(url)) {
            // 设置: true -> 显示；false -> 隐藏
            var needNavBar = true
            val tempUrl = URLDecoder.decode(url, "utf-8")
            if (!htNavBar.isNullOrEmpty()) {
                needNavBar = htNavBar == "1"
            } else {
                // An explicit htNavBar=1 wins over the host checks. For example,
                // "webapp.example/a?htNavBar=1" shows the bar, and the same URL without the
                // parameter hides it.
                if (!tempUrl.contains(NEED_NAVBAR)) {
                    if (tempUrl.contains(HIDE_NAVBAR) ||
                        tempUrl.contains("webapp.test.example") ||
                        tempUrl.contains("webapp.example") ||
                        tempUrl.contains("webapp.prod.example")
                    ) {
                        needNavBar = false
                    }
                }
            }
            binding.toolbar.visibility = if (needNavBar) View.VISIBLE else View.GONE
            binding.toolbarView.visibility = if (needNavBar) View.VISIBLE else View.GONE
            binding.webView.loadUrl(tempUrl)
        } else {
            // url无效时，关闭页面
            finish()
        }

        // The observers are registered here, but the loading dialog they dismiss is only assigned
        // a few lines below; LiveData delivers values only once the activity is started, which is
        // after onCreate returns.
        viewModel.payInfoData.observe(this, this::paymentInfoSuccess)
        viewModel.failData.observe(this) {
            loadingDialog.dismiss()
            showToast(it.message)
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        loadingDialog = LoadingDialog(this)
        loadingDialog.setNotCancelable()
        // 监听软键盘弹出/收起的事件
        addSoftInputHeightListener()
        // The system back gesture and the toolbar arrow both go through onBack, so both step back
        // through the page history first.
        BackPressHelper.register(this) {
            onBack() // 调用activity返回
        }
    }

    /**
     * Goes back one page in the WebView while it has history, and closes the activity only when no
     * history is left.
     */
    private fun onBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish() // 关闭web页面
        }
    }

    /**
     * Bridge calls can arrive off the main thread, so view work is posted with runOnUiThread,
     * which runs at once when already on the main thread.
     */
    override fun onSetTitle(title: String?) {
        runOnUiThread(HtPageRunnable(this, title))
    }

    /**
     * An empty or null url is ignored, so nothing opens.
     */
    override fun onJumpPage(url: String?, htNavBar: String?) {
        if (!url.isNullOrEmpty()) {
            runOnUiThread(TaskRunnable(url, 7, htNavBar, this))
        }
    }

    override fun onCloseWeb() {
        finish()
    }

    override fun onCallbackToken(callbackId: String?) {
        runOnUiThread(HtPageRunnable(callbackId, this))
    }

    var payChannel: String? = null
    var payCallbackId: String? = null
    /**
     * The callback id is stored before validation, so a rejected request still replaces the
     * previous id. Parsed params need a non-empty orderNo and orderPayMoney.
     */
    override fun onPayment(params: String?, callbackId: String?) {
        if (!params.isNullOrEmpty()) {
            payCallbackId = callbackId
            val payParams = GsonUtils.fromJson3(params, PayParams::class.java)
            if (payParams == null || payParams.orderNo.isNullOrEmpty() || payParams.orderPayMoney.isNullOrEmpty()) {
                showToast("支付参数错误，请稍后重试！")
            } else {
                runOnUiThread(androidx.constraintlayout.motion.widget.a_2(25, this, payParams))
            }
        } else {
            showToast("未获取到支付信息，请稍后重试！")
        }
    }

    private val viewModel: WebVm by viewModels()
    private lateinit var loadingDialog: LoadingDialog
    /**
     * The channel is saved here because the view-model result carries only the pay info, and
     * paymentInfoSuccess needs the channel to choose a branch. Calling this before onCreate
     * assigns loadingDialog throws.
     */
    fun startPayments(channel: String, payParams: PayParams) {
        loadingDialog.show()
        // 保存当前渠道
        this.payChannel = channel
        viewModel.getPayInfo(
            PaymentParams(
                channel, payParams.orderNo, payParams.orderPayMoney, payParams.goodsName,
                payParams.platformCode
            )
        )
    }

    private var isPaying = false
    /**
     * The WECHAT branch needs a parsed payload with an appid and a token, then opens the release
     * mini program using gh_appid and a path that carries the token. ALIPAY opens gatewayUrl in a
     * view intent, and a null gatewayUrl becomes an empty Uri. UNIONPAY and unknown channels
     * launch nothing.
     */
    private fun paymentInfoSuccess(data: PayInfoEntity.DataEntity) {
        val channel = payChannel ?: ""
        when (channel) {
            "UNIONPAY" -> {}
            "WECHAT" -> {
                val wxPayInfo = data.payload?.let {
                    GsonUtils.fromJson3(it, PayInfoEntity.WXPayInfo::class.java)
                }
                if (wxPayInfo == null || wxPayInfo.appid.isNullOrEmpty() || data.token.isNullOrEmpty()) {
                    showToast("支付参数错误，请稍后重试！")
                } else {
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = wxPayInfo.gh_appid
                    req.path = "/pages/pay/index?token=${data.token}&pkg_name=com.obsato.aitour"
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    isPaying = true
                    wxApi?.sendReq(req)
                }
            }
            "ALIPAY" -> {
                isPaying = true
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.gatewayUrl ?: ""))
                startActivity(intent)
            }
        }
        isPaying = true
        loadingDialog.dismiss()
    }

    /**
     * The flag is cleared before the runnable is posted, so returning from a payment app triggers
     * the follow-up only once.
     */
    override fun onResume() {
        super.onResume()
        if (!isPaying) return
        isPaying = false

        runOnUiThread(ActivityRunnable(this, 17))
    }

    /**
     * 若页面中存在 window.WebViewJavascriptBridge.callHandler，则将 window.App 指向它，否则在控制台输出错误
     */
    fun replaceOldJavascriptBridge() {
        binding.webView.evaluateJavascript(
            """
// 将 window.App 指向 window.WebViewJavascriptBridge.callHandler
if (window.WebViewJavascriptBridge && window.WebViewJavascriptBridge.callHandler) {
    window.App = window.WebViewJavascriptBridge.callHandler;
} else {
    // 如果不存在，可以打印错误或者等待，这里我们尝试重新检查
    console.error('WebViewJavascriptBridge not found');
}""".trimIndent()
        ) { value: String? ->
            // 此处为 js 返回的结果
        }
    }

    /**
     * If the JsBridge.js asset cannot be read, an empty script is evaluated instead, so the page
     * loads without the injected code.
     */
    fun injectJs() {
        val result = try {
            assets.open("JsBridge.js").bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        binding.webView.evaluateJavascript(result) { value: String? ->
            // 此处为 js 返回的结果
        }
    }

    /**
     * The first child of the content frame is the binding root set in onCreate, so this must run
     * after setContentView. Its params can be cast to FrameLayout.LayoutParams because its parent
     * is a FrameLayout. The listener is called on a later layout pass, after data is filled in.
     */
    private fun addSoftInputHeightListener() {
        val layoutHolder = TaskHolder(0)
        val contentLayout = findViewById<FrameLayout>(android.R.id.content)
        val childView = contentLayout.getChildAt(0)
        layoutHolder.values = childView
        childView.viewTreeObserver.addOnGlobalLayoutListener(ContentResizeListener(layoutHolder, this))
        layoutHolder.data = childView.layoutParams as FrameLayout.LayoutParams
    }

    /**
     * Animates a value from 1 to 0 over 300 ms and passes each frame to the update listener.
     */
    fun animateProgressBarGone() {
        // 使用属性动画让进度条逐渐淡出
        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            addUpdateListener(AlphaUpdateListener(this@HTWebViewActivity, 3))
        }
        fadeOutAnimator.start()

    }

    /**
     * Matched as plain substrings of the decoded URL, so they can appear anywhere in it, including
     * in a fragment.
     */
    companion object {
        // URL中的导航栏参数: 1 -> 显示；0 -> 隐藏
        const val NEED_NAVBAR = "htNavBar=1"
        const val HIDE_NAVBAR = "htNavBar=0"
    }
}
