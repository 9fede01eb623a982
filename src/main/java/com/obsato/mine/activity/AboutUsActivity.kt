/*
 * Shows an about screen with the app version, an update button, and rows that open legal and
 * licence pages. On create it asks the shared MineViewModel for version info. A success observer
 * stores the returned app info and shows the update button when the online version code is higher
 * than the local one. A failure observer shows the message as a toast. The update button routes to
 * the update screen only after that info has arrived, passing it as JSON.
 */
package com.obsato.mine.activity

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.webdata.WebUrls
import com.obsato.aitour.BuildConfig
import com.obsato.base.BaseActivity
import com.obsato.mine.R
import com.obsato.mine.databinding.ActivityAboutUsBinding
import com.obsato.mine.entity.AppVersionEntity.AppInfoEntity
import com.obsato.mine.entity.FailEntity
import com.obsato.mine.vm.MineViewModel
import com.obsato.utils.CommonUtils
import com.obsato.utils.GsonUtils
import com.therouter.TheRouter

class AboutUsActivity : BaseActivity(), View.OnClickListener {
    private val viewModel: MineViewModel by viewModels()
    internal val binding by lazy { ActivityAboutUsBinding.inflate(layoutInflater) }

    /**
     * Set only by the verifyCodeError observer. onClick checks isInitialized before reading it, so
     * tapping update before the response does nothing.
     */
    private lateinit var appInfo: AppInfoEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // enableEdgeToEdge lets content draw behind the system bars, so the root view is padded by
        // the bar insets to keep the layout clear of them. The insets are returned rather than
        // consumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setElevation(0f)
        binding.toolbar.setNavigationIcon(com.obsato.widget.R.drawable.icon_back_black)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // For VERSION_NAME "1.2.0", a debug build gives "v1.2.0_" followed by PKG_TYPE, and a
        // release build gives "v1.2.0". An empty name leaves this empty, so the label shows only
        // the prefix added below.
        var versionName = ""
        if (BuildConfig.VERSION_NAME.isNotEmpty()) {
            versionName =
                if (BuildConfig.DEBUG) "v${BuildConfig.VERSION_NAME}_${BuildConfig.PKG_TYPE}" else "v${BuildConfig.VERSION_NAME}"
        }

        versionName = "版本$versionName"
        binding.tvVersion.setText(versionName)
        binding.btnUpdate.setOnClickListener(this)
        binding.tvUserAgreement.setOnClickListener(this)
        binding.tvPrivacyAgreement.setOnClickListener(this)
        binding.tvChildrenAgreement.setOnClickListener(this)
        binding.tvThirdList.setOnClickListener(this)
        binding.tvBusiness.setOnClickListener(this)
        viewModel.getVersionInfo()

        // Delivers the fetched AppInfoEntity. Every delivery replaces appInfo, so the update
        // button always forwards the latest response.
        viewModel.verifyCodeError.observe(this) { info: AppInfoEntity ->
            appInfo = info
            val versionCode = info.onlineVersionCode
            // A null online code skips the comparison, so the button keeps its layout visibility.
            if (versionCode != null) {
                // Local version code the online one is compared against
                val localVersionCode = BuildConfig.VERSION_CODE
                // With an online code "12" and a local VERSION_CODE of 11, the button becomes
                // visible. With equal codes nothing changes, and this observer never hides the
                // button.
                if (versionCode.toInt() > localVersionCode) {
                    binding.btnUpdate.visibility = View.VISIBLE
                }
            }

        }
        viewModel.versionInfoError.observe(this) { errorInfo: FailEntity ->
            showToast(
                errorInfo.message
            )
        }
    }

    override fun onClick(v: View?) {
        // Taps that CommonUtils.isFastClick() reports as fast are dropped before any routing.
        if (CommonUtils.isFastClick()) return
        when (v?.id) {
            R.id.btn_update -> {
                if (::appInfo.isInitialized) {
                    // The update route receives the whole entity as a JSON string under the
                    // "appInfo" key.
                    val jsonStr = GsonUtils.toJson(appInfo)
                    TheRouter.build("lingyou://update/version")
                        .withString("appInfo", jsonStr)
                        .navigation(this)
                }
            }

            // This row and the four below it use the same web page route and the same call shape.
            // They differ only in the "title" and "url" extras, each taking its URL from a WebUrls
            // constant.
            R.id.tv_user_agreement -> {
                TheRouter.build("lingyou://web/page").withString(
                    "title",
                    "用户服务协议"
                ).withString(
                    "url",
                    WebUrls.USER_AGREEMENT
                ).navigation(this, 2)
            }

            R.id.tv_privacy_agreement -> {
                TheRouter.build("lingyou://web/page").withString(
                    "title",
                    "个人信息保护政策"
                ).withString(
                    "url",
                    WebUrls.PRIVACY_POLICY
                ).navigation(this, 2)
            }

            R.id.tv_children_agreement -> {
                TheRouter.build("lingyou://web/page").withString(
                    "title",
                    "儿童隐私保护声明"
                ).withString(
                    "url",
                    WebUrls.CHILDREN_AGREEMENT
                ).navigation(this, 2)
            }

            R.id.tv_third_list -> {
                TheRouter.build("lingyou://web/page").withString(
                    "title",
                    "第三方信息收集清单"
                ).withString(
                    "url",
                    WebUrls.SDK_AGREEMENT
                ).navigation(this, 2)
            }

            R.id.tv_business -> {
                TheRouter.build("lingyou://web/page").withString(
                    "title",
                    "营业执照"
                ).withString(
                    "url",
                    WebUrls.BUSINESS_AGREEMENT
                ).navigation(this, 2)
            }
        }
    }
}
