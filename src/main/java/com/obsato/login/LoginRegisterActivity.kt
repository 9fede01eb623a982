/*
 * Runs a phone-number and SMS-code login screen over a looping background video. onCreate wires
 * the views, builds an ExoPlayer for a bundled asset and subscribes to the LoginViewModel live
 * data. The SurfaceHolder callbacks attach and detach the video output as the SurfaceView's
 * surface appears and goes away, while onResume and onPause start and stop playback. attemptLogin
 * checks the input and the agreement before calling viewModel.authCodeLogin. A loginData emission
 * stores the encrypted token and phone in MMKV, posts an account event and closes the screen.
 */
package com.obsato.login

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import R.MultiHandler
import com.obsato.base.BaseActivity
import com.obsato.hotel.HotelTouchListener
import com.obsato.login.databinding.ActivityLoginRegisterBinding
import com.obsato.login.dialog.PrivacyAgreementDialog
import com.obsato.login.vm.LoginViewModel
import com.obsato.utils.CommonUtils
import com.obsato.utils.EventBusHelper
import com.obsato.utils.entity.ClickablePart
import com.obsato.widget.PhoneNumberWatcher
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import app.dispatch.SwitchListener
import proxy.ConstantInvocationHandler
import proxy.TextLinkUtils
import app.webdata.WebUrls
import java.lang.reflect.Proxy

class LoginRegisterActivity : BaseActivity(), SurfaceHolder.Callback {

    /**
     * Created in onCreate, then released and set to null in onDestroy, so any later callback that
     * uses player?. does nothing.
     */
    private var player: ExoPlayer? = null
    private var surface: Surface? = null
    /**
     * This class only reads this value. attemptLogin accepts it only at 11 characters starting
     * with '1', so "13800000000" passes while "23800000000" or a 10-digit value fails.
     */
    var phoneNumber: String? = null

    /**
     * Replaced on every successful code send after the old one is cancelled, so two countdowns
     * never run together.
     */
    private var countdownTimer: CountDownTimer? = null

    // 空实现的回调代理，surfaceChanged 转发给它
    private val surfaceCallbackProxy = Proxy.newProxyInstance(
        SurfaceHolder.Callback::class.java.classLoader,
        arrayOf(SurfaceHolder.Callback::class.java),
        ConstantInvocationHandler()
    ) as SurfaceHolder.Callback

    /**
     * Lazy, so the layout is inflated on first access in onCreate, when layoutInflater is ready.
     */
    val binding: ActivityLoginRegisterBinding by lazy {
        ActivityLoginRegisterBinding.inflate(
            layoutInflater
        )
    }

    private val phoneTextWatcher = PhoneNumberWatcher()

    /**
     * Any playback error, such as the asset failing to load, closes the activity.
     */
    private val playerListener = object : Player.Listener {
        // 空实现的监听器代理
        private val listenerProxy = Proxy.newProxyInstance(
            Player.Listener::class.java.classLoader,
            arrayOf(Player.Listener::class.java),
            ConstantInvocationHandler()
        ) as Player.Listener

        override fun onPlayerError(error: PlaybackException) {
            finish()
        }

    }

    val viewModel by viewModels<LoginViewModel>()

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), SwitchListener(this, 22))
        binding.toolbar.run {
            setTitle("")
            setSupportActionBar(binding.toolbar)
            setElevation(0f)
            setNavigationIcon(com.obsato.widget.R.drawable.icon_back_white)
            setNavigationOnClickListener(LoginClickListener(this@LoginRegisterActivity, 2))
        }
        // Video shows only after surfaceCreated hands the new surface to the player.
        binding.surfaceView.holder.addCallback(this)
        binding.surfaceView.setOnTouchListener(HotelTouchListener(6))
        val uri = Uri.parse("file:///android_asset/login_bg.mp4")
        // REPEAT_MODE_ALL loops the single item. prepare() only loads it, and playback begins when
        // onResume calls play().
        player = ExoPlayer.Builder(this).build().apply {
            setMediaItem(MediaItem.fromUri(uri))
            addListener(playerListener)
            repeatMode = Player.REPEAT_MODE_ALL
            prepare()
        }
        binding.etInputPhone.run {
            // Turning off long-click keeps long presses from opening the text selection menu on
            // the phone field.
            isLongClickable = false
            addTextChangedListener(phoneTextWatcher)
            phoneTextWatcher.listener = MultiHandler(this@LoginRegisterActivity, 13)
        }
        // Each ClickablePart pairs a substring of the agreement sentence with an action. The first
        // toggles the checkbox, and the other two open web pages through the router.
        TextLinkUtils.setClickableText(
            binding.tvAgreement,
            getString(R.string.account_login_agreement_info),
            listOf(
                ClickablePart(
                    getString(R.string.account_login_agreement_checkbox_label),
                    ContextCompat.getColor(this, com.obsato.design.R.color.design_white)
                ) {
                    binding.checkAgreement.isChecked = !binding.checkAgreement.isChecked
                },
                ClickablePart(getString(R.string.account_login_agreement_user_label)) {
                    TheRouter.build("lingyou://web/page")
                        .withString("title", "用户服务协议")
                        .withString("url", WebUrls.USER_AGREEMENT)
                        .navigation(this)
                },
                ClickablePart(getString(R.string.account_login_agreement_policy_label)) {
                    TheRouter.build("lingyou://web/page")
                        .withString("title", "个人信息保护政策")
                        .withString("url", WebUrls.PRIVACY_POLICY)
                        .navigation(this)
                },
            )
        )
        viewModel.codeSent.observe(this) {
            // Only a true emission disables the send button and restarts the countdown. The old
            // timer is cancelled first.
            if (it) {
                binding.tvSendCode.isEnabled = false
                countdownTimer?.cancel()
                countdownTimer = VerifyCodeTimer(this).start()
                showToast("验证码已发送")
            }
        }
        viewModel.codeError.observe(this) {
            showToast(it.message)
        }
        // The token and the phone are encrypted with CommonUtils.encryptDes before they are
        // written to the "login" MMKV instance.
        viewModel.loginData.observe(this) {
            val token = it.token.toString()
            MMKV.mmkvWithID("login").encode("user_token", CommonUtils.encryptDes(token))
            MMKV.mmkvWithID("login").encode("login_phone", CommonUtils.encryptDes(phoneNumber!!))
            val accountEvent = EventBusHelper.get<String>("event_account")
            // stickyValue is set before setValue, and only then is the activity finished.
            accountEvent.stickyValue = "event_login"
            accountEvent.setValue("event_login")
            finish()
        }
        viewModel.loginError.observe(this) {
            showToast(it.message)
        }
        binding.btnLoginRegister.setOnClickListener(LoginClickListener(this, 1))
        binding.tvSendCode.setOnClickListener(LoginClickListener(this, 0))
        // The extra defaults to false, so the notice appears only when the caller passes true.
        if (intent.getBooleanExtra("isExpired", false)) {
            showToast("登录已过期，请重新登录！")
        }
    }

    /**
     * Checks run in a fixed order: phone, then code, then agreement. The first failure shows a
     * toast and returns, so the view model is called only when all three pass.
     */
    fun attemptLogin() {
        if (phoneNumber.isNullOrEmpty() || phoneNumber?.length != 11 || phoneNumber?.first() != '1') {
            showToast("请输入正确的手机号码")
            return
        }
        val code = binding.etInputCode.text.toString()
        // Only a code of exactly 6 characters passes. For example, "12345" is rejected.
        if (code.isEmpty() || code.length != 6) {
            showToast("请输入正确的验证码")
            return
        }
        // Confirming ticks the checkbox and calls attemptLogin again, which now gets past this
        // check and logs in. Cancelling only dismisses the dialog.
        if (!binding.checkAgreement.isChecked) {
            PrivacyAgreementDialog(this).run {
                dialogView.value.findViewById<AppCompatButton>(R.id.btn_cancel)
                    .setOnClickListener { dismiss() }
                dialogView.value.findViewById<AppCompatButton>(R.id.btn_affirm)
                    .setOnClickListener {
                        dismiss()
                        binding.checkAgreement.isChecked = true
                        attemptLogin()
                    }
                // Because the dialog is not cancelable, the back key and outside touches don't
                // close it, so the user must press one of the two buttons.
                this.dialog.setCancelable(false)
                this.dialog.show()
                // The width is changed after show() on a copy of the window attributes, set to 80%
                // of the screen. A 1080-pixel screen gives 864.
                this.dialog.window?.run {
                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(attributes)
                    layoutParams.width = (CommonUtils.getScreenWidth(this@LoginRegisterActivity) * 0.8).toInt()
                    attributes = layoutParams
                }
            }
            return
        }
        // The third argument is the value from CommonUtils.getUniqueId for this context.
        viewModel.authCodeLogin(phoneNumber!!, code, CommonUtils.getUniqueId(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops it from ticking after the activity is gone. Setting player to
        // null afterwards turns the surface callbacks into no-ops.
        countdownTimer?.cancel()
        player?.release()
        player = null
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the foreground: it pauses here and resumes in onResume.
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        surfaceCallbackProxy.surfaceChanged(holder, format, width, height)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The surface is kept and handed to the player. If the player is already released, nothing
        // is attached.
        surface = holder.surface
        player?.setVideoSurface(surface)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surface = null
        // The player is detached here so it stops drawing into the surface being destroyed.
        player?.clearVideoSurface()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Read by HotelTouchListener kind 6 to load this class; holds no state. */
        @JvmField
        val initMarker = 0
    }
}
