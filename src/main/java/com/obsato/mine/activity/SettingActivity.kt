/*
 * Shows the settings menu: after padding the toolbar for edge-to-edge system bars, it sends taps
 * on five entries through one onClick that navigates with TheRouter by URI. Taps are dropped when
 * CommonUtils.isFastClick reports a rapid repeat. Personal info and account removal pass needLogin
 * "true" with the route. Logout first asks a LoginService found through ServiceLoader whether a
 * user is logged in: logged-in users get a confirmation dialog before the logout action runs, and
 * anyone else is sent to the login route.
 */
package com.obsato.mine.activity

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obsato.base.BaseActivity
import com.obsato.mine.R
import com.obsato.mine.databinding.ActivitySettingBinding
import com.obsato.utils.AppUtils
import com.obsato.utils.CommonUtils
import com.obsato.utils.ScreenUtils
import com.obsato.widget.dialog.UniversalDialog
import com.therouter.TheRouter
import login.LoginService
import java.util.ServiceLoader

class SettingActivity: BaseActivity(), View.OnClickListener {
    internal val binding by lazy {
        ActivitySettingBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Same inset handling as the privacy screen: side insets are halved for the toolbar's left
        // margin, e.g. 0 and 60 give 30, and only with a top inset does the toolbar move down by
        // the status bar height while toolbar_view takes the rest of the top inset plus 8dp.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val toolbarParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
            val lparams = findViewById<View>(R.id.toolbar_view).layoutParams
            val horizontal =  systemBars.left + systemBars.right
            val poporizontal = if (horizontal > 0){
                horizontal / 2
            }else{
                horizontal
            }
            if (systemBars.top > 0) {
                val height = ScreenUtils.getStatusBarHeight()
                val layoutHeight = systemBars.top - height + AppUtils.dp2px(context = this@SettingActivity, 8f)
                toolbarParams.setMargins(poporizontal, height, 0, 0)
                lparams.height = layoutHeight
            }
            binding.toolbar.layoutParams = toolbarParams
            // 更新 lParams
            findViewById<View>(R.id.toolbar_view).layoutParams = lparams
            // Insets are passed on unconsumed.
            insets
        }
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        // 取消标题栏的阴影
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(com.obsato.widget.R.drawable.icon_back_black)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The activity itself is the listener for all five views, so every tap is dispatched by id
        // in onClick.
        binding.tvPersonalInfo.setOnClickListener(this)
        binding.tvAboutUs.setOnClickListener(this)
        binding.tvRemoveAccount.setOnClickListener(this)
        binding.tvPrivacySetting.setOnClickListener(this)
        binding.btnLogout.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // Guarding here covers all entries at once; a tap judged too fast does nothing.
        if (!CommonUtils.isFastClick()) {
            // The view is nullable in the interface; a null view or an unlisted id matches no
            // branch and is ignored.
            when (v?.id) {
                R.id.tv_personal_info -> {
                    // 跳转到个人信息页面
                    TheRouter.build("lingyou://mine/personal")
                        .withString("needLogin", "true")
                        .navigation(context = this)
                }
                R.id.tv_about_us -> {
                    // 跳转到关于我们页面
                    TheRouter.build("lingyou://mine/about").navigation(context = this)
                }
                R.id.tv_remove_account -> {
                    // 跳转到注销账号页面
                    TheRouter.build("lingyou://account/remove")
                        .withString("needLogin", "true")
                        .navigation(context = this)
                }
                R.id.tv_privacy_setting -> {
                    // 跳转到隐私设置页面
                    TheRouter.build("lingyou://privacy/setting").navigation(context = this)
                }
                R.id.btn_logout -> {
                    // 退出登录
                    val loginService = ServiceLoader.load(LoginService::class.java).firstOrNull()
                    val logged =
                        loginService?.isLoggedIn()
                    // Compared with true because logged is a nullable Boolean: a missing service
                    // yields null and falls into the login branch, the same as a logged-out user.
                    if (logged == true) {
                        // 已登录，确认是否退出
                        val d = UniversalDialog(this)
                        d.setTitle(getString(R.string.mine_friendly_reminder))
                        d.setDesc(getString(R.string.mine_confirm_logout_tips))
                        d.setCancelButton(getString(R.string.mine_cancel)) {
                            d.dismiss()
                        }
                        // Runs the logout route as an action with this activity instead of
                        // navigating to a page.
                        d.setAffirmButton(getString(R.string.mine_confirm)) {
                            // 执行退出登录
                            TheRouter.build("lingyou://account/logout")
                                .action(this)
                        }
                        // Unlike the privacy exit dialog, this one can be closed by a back press
                        // or an outside tap, which leaves the user logged in.
                        d.setCancelable(true)
                        d.show()
                    } else {
                        // 用户未登录，跳转到登录页面
                        TheRouter.build("lingyou://account/login")
                            .navigation(context = this)
                    }
                }
            }
        }
    }
}
