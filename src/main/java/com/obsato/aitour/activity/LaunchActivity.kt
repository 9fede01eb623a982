/*
 * Shows the launch screen and picks the route to the next page. A logged-in user triggers
 * viewModel.refreshToken, and refreshResult later either schedules the page switch or opens the
 * logout route. A logged-out user sees the consent dialog while the "ht_consent" flag in the
 * "default_id" MMKV store is still true. Otherwise the switch is posted after 500 ms. Agreeing
 * runs complianceClick, which initializes the map, analytics and crash-reporting SDKs, clears the
 * flag and posts the switch. Every page switch is a SkipPageRunnable(this, 14) posted on the root
 * view.
 */
package com.obsato.aitour.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import com.amap.api.maps.MapsInitializer
import com.bumptech.glide.c_2
import com.obsato.aitour.BuildConfig
import com.obsato.aitour.R
import com.obsato.aitour.databinding.ActivityLaunchBinding
import com.obsato.aitour.dialog.ComplianceDialog
import com.obsato.aitour.dialog.DialogButtonClickListener
import com.obsato.aitour.vm.MainViewModel
import com.obsato.utils.CommonUtils
import com.therouter.TheRouter
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler
import com.tencent.bugly.proguard.N_2
import com.tencent.bugly.proguard.x_2
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import app.config.CrashLooperTask
import app.config.Globals
import app.config.UncaughtCrashHandler
import R.MultiHandler
import login.LoginService
import route.RouteArgument
import startup.LaunchInitializer
import task.SkipPageRunnable
import java.util.ServiceLoader

@SuppressLint("CustomSplashScreen")
class LaunchActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    // 使用 lazy 延迟初始化绑定视图
    private val binding: ActivityLaunchBinding by lazy {
        ActivityLaunchBinding.inflate(layoutInflater)
    }

    // 获取 MainViewModel 实例
    private val viewModel: MainViewModel by viewModels()

    // Activity 创建时调用
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 启用边到边的全屏效果（让内容填充整个屏幕）
        enableEdgeToEdge()

        // 如果 Activity 是被带到前台的（已存在于任务栈中），则直接结束当前 Activity
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            // An instance that is only being brought to the front is closed so a second launch
            // screen does not stack on the existing task.
            finish() // 如果是，直接结束当前 Activity
            // Returning here skips setContentView and every step below, including the
            // refreshResult observer.
            return
        }

        // 设置布局为绑定视图对象的根视图，即 activity_launch.xml 中的内容
        setContentView(binding.root)

        // 处理系统窗口的边界适配
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { _, insets ->
            return@setOnApplyWindowInsetsListener insets
        }

// 获取 LoginService 实例的 ServiceLoader
        val loginServices = ServiceLoader.load(LoginService::class.java)
// 获取第一个登录服务实例
        val loginService = loginServices.firstOrNull()
// 检查用户是否已登录，如果有登录服务并且用户已登录，则将 isLoggedIn 设置为 true
        val isLoggedIn = loginService?.isLoggedIn() == true

// 如果用户已登录
        if (isLoggedIn) {
            // No page switch is posted in this branch; the result arrives through the
            // refreshResult observer registered below.
            viewModel.refreshToken()
        } else {
// 如果用户未登录，获取 MMKV（键值存储），检查是否需要显示合规性对话框
            val mmkv = MMKV.mmkvWithID("default_id") // 获取默认的 MMKV 实例

            // A missing key reads as true, so a fresh install shows the dialog; in this file only
            // complianceClick writes false.
            val firstIn = mmkv.decodeBool("ht_consent", true) // 获取合规性对话框标志位

// 如果是第一次进入应用，则显示合规性对话框
            if (firstIn) {
// 创建并显示合规性对话框
                ComplianceDialog(this).apply {
                    // 设置“同意”按钮点击事件
                    dialogView.findViewById<AppCompatButton>(R.id.btn_consent)
                        .setOnClickListener(DialogButtonClickListener({
                            complianceClick()
                        }, this, 1))

                    // 设置“不同意”按钮点击事件，点击后结束当前 Activity
                    dialogView.findViewById<AppCompatTextView>(R.id.tv_disagree)
                        .setOnClickListener(DialogButtonClickListener({
                            // Disagreeing finishes without writing the flag, so the dialog appears
                            // again on the next logged-out launch.
                            finish() // 结束当前 Activity
                        }, this, 0))

                    // 设置对话框为不可取消，不能点击外部取消
                    dialog.setCancelable(false)
                    // With both set to false, the back key and taps outside the window do not
                    // close the dialog.
                    dialog.setCanceledOnTouchOutside(false)
                }.apply {
                    // 显示对话框
                    dialog.show()
                    // This runs after show(); copyFrom keeps the window's existing attributes, and
                    // only the width is overridden. For example, a screen width of 1080 gives
                    // (1080 * 0.8).toInt() = 864.
                    val layoutParams = WindowManager.LayoutParams()
                    // 将当前的对话框窗口的布局属性复制到新建的 layoutParams 对象中
                    // 此时 layoutParams 包含了对话框窗口的所有属性（如大小、位置等）
                    layoutParams.copyFrom(dialog.window?.attributes)
                    // 对话框宽度设为屏幕宽度的 80%
                    layoutParams.width = (CommonUtils.getScreenWidth(this@LaunchActivity) * 0.8).toInt()
                    dialog.window?.attributes = layoutParams
                }
            } else {
                // 如果不是第一次进入应用，则延时跳转页面
                binding.root.postDelayed(SkipPageRunnable(this, 14), 500)
            }
        }

        // A true result schedules the page switch after 500 ms. A false result opens the logout
        // route with isExpired = true instead of the next page.
        viewModel.refreshResult.observe(this) {
            if (it) {
                skipPage(500)
            } else {
                TheRouter.build("lingyou://account/logout").apply {
                    this.withBoolean("isExpired", true)
                }.navigation(this)
            }
        }

        LaunchInitializer.init(this) {

        }
    }

    // 延时跳转页面
    private fun skipPage(delay: Long) {
        binding.root.postDelayed(SkipPageRunnable(this, 14), delay)
    }

    // 合规性对话框的点击事件（同意按钮点击）
    private fun complianceClick() {
        // 设置高德地图的隐私协议，用户同意后才会更新隐私信息
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
        // 初始化高德地图 SDK
        MapsInitializer.initialize(this)
        // 提交隐私政策授权结果给友盟 SDK，授权成功
        UMConfigure.submitPolicyGrantResult(this, true)
        UMConfigure.init(
            this,
            "YOUR_UMENG_APPKEY",
            "ai-tour",
            1,
            null
        )
        // The builder with appVersion set is handed to c_2.y below, together with the debug flag.
        val crashBuilder = RouteArgument.Builder(0).apply {
            synchronized(this) {
                this.appVersion = "1.1.0"
            }
        }
        // 将设备 ID 作为用户数据上报给 Bugly
        var deviceId: String? = CommonUtils.getUniqueId(this)
        // There are three outcomes. When N_2.a is false, only a warning is logged. A null id is
        // logged and not stored. Any other id continues to the size checks.
        if (!N_2.a) {
            Log.w("CrashReport", "Can not put user data because bugly is disable.")
        } else if (deviceId == null) {
            x_2.t(2, "putUserData args value should not be null")
        } else {
            // Longer ids are cut to their first 200 characters, so a 250-character id keeps
            // characters 0 to 199.
            if (deviceId.length > 200) {
                x_2.t(2, "user data value length over limit %d, it will be cutted!", 200)
                deviceId = deviceId.substring(0, 200)
            }
            val buglyInfo = com.tencent.bugly.proguard.a_2.a(this)
            // The keys are read while holding buglyInfo.Y.
            val userDataKeys = synchronized(buglyInfo.Y) { buglyInfo.B.keys }
            // An existing "deviceId" key is replaced even when the collection is full. A new key
            // is added only while buglyInfo.B holds fewer than 50 entries; at 50 entries it is
            // dropped with a log line.
            if (userDataKeys.contains("deviceId")) {
                NativeCrashHandler.d()?.f("deviceId", deviceId)
                com.tencent.bugly.proguard.a_2.a(this).c("deviceId", deviceId)
                x_2.t(1, "replace KV %s %s", "deviceId", deviceId)
            } else if (synchronized(buglyInfo.Y) { buglyInfo.B.size } >= 50) {
                x_2.t(2, "user data size is over limit %d, it will be cutted!", 50)
            } else {
                NativeCrashHandler.d()?.f("deviceId", deviceId)
                com.tencent.bugly.proguard.a_2.a(this).c("deviceId", deviceId)
                x_2.t(5, "[param] set user data: %s - %s", "deviceId", deviceId)
            }
        }
        c_2.y(this, BuildConfig.DEBUG, crashBuilder)
        // The block below runs only in release builds.
        if (!BuildConfig.DEBUG) {
            val sharedProvider = MultiHandler(this, 8)
            // The check and the assignment share Globals.lock. The looper task and the replacement
            // handler are therefore installed only while Globals.enabled is still false, even if
            // complianceClick runs again.
            synchronized(Globals.lock) {
                if (!Globals.enabled) {
                    Globals.enabled = true
                    Globals.sharedProvider = sharedProvider
                    val mainHandler = Handler(Looper.getMainLooper())

                    // CrashLooperTask(0) is queued on the main looper rather than run inline.
                    mainHandler.post(CrashLooperTask(0))

                    // 替换默认的未捕获异常处理器
                    Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(UncaughtCrashHandler())
                }
            }

        }
        // The flag is written only after all SDK setup above. Later logged-out launches then skip
        // the dialog and take the 500 ms delayed switch.
        MMKV.mmkvWithID("default_id").encode("ht_consent", false)
        // 跳转页面
        binding.root.postDelayed(SkipPageRunnable(this, 14), 0)
    }
}
