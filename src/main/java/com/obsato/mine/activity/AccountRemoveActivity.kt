/*
 * Runs a two-step account removal page: the user ticks the removal agreement and requests a
 * verification code, then enters the code and confirms removal in a dialog. The phone number is
 * read once in onCreate from the "login" MMKV store and passed to every code request made through
 * MineViewModel. Results come back through the view model's LiveData observers. A true
 * footprintListResult moves the page to the code-entry step, and a true imageUpdateResult clears
 * stored login data, posts a logout event and routes to the home page. One CountDownTimer field is
 * replaced on each code request and cancelled in onDestroy.
 */
package com.obsato.mine.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obsato.base.BaseActivity
import com.obsato.design.R as DesignR
import com.obsato.mine.R
import com.obsato.mine.databinding.ActivityAccountRemoveBinding
import com.obsato.mine.vm.MineViewModel
import com.obsato.utils.CommonUtils
import com.obsato.utils.EventBusHelper
import com.obsato.utils.PhoneUtils
import com.obsato.utils.entity.ClickablePart
import com.obsato.widget.R as WidgetR
import com.obsato.widget.dialog.UniversalDialog
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import proxy.TextLinkUtils
import com.obsato.widget.VerificationCallback
import login.LoginService
import app.webdata.WebUrls
import java.util.ServiceLoader

class AccountRemoveActivity : BaseActivity(), View.OnClickListener {
    val binding: ActivityAccountRemoveBinding by lazy {
        ActivityAccountRemoveBinding.inflate(layoutInflater)
    }

    /**
     * Stays STEP_INIT (0) until a code has been sent; any other value makes btn_step open the
     * removal confirmation dialog instead of requesting a code.
     */
    private var step = STEP_INIT
    private val viewModel: MineViewModel by viewModels()
    /**
     * Assigned in onCreate before any click listener is attached, so onClick can always read it.
     */
    lateinit var phone: String
    var countDownTimer: CountDownTimer? = null

    /**
     * Cancels the previous timer before starting a new VerifyCodeTimer, so repeated requests never
     * leave two countdowns running against the same view.
     */
    fun startCountdown() {
        countDownTimer?.cancel()
        countDownTimer = VerifyCodeTimer(this).start()
    }

    // Switches the page from the notice step to the verification-code step.
    private fun handleOperatingSteps() {
        binding.btnStep.text = getString(R.string.mine_affirm_remove)
        binding.tvNoticeItemInfo.visibility = View.GONE
        binding.codeLayout.visibility = View.VISIBLE
        binding.clAgreement.visibility = View.GONE
        binding.tvRemoveHint.visibility = View.VISIBLE
        binding.stepOneLayout.setBackgroundResource(R.drawable.mine_step_normal_bg)
        binding.iconOneBg.setBackgroundResource(R.drawable.mine_step_icon_normal_bg)
        binding.tvStepOne.setTextColor(ContextCompat.getColor(this, DesignR.color.design_primary))
        binding.tvNotice.setTextColor(ContextCompat.getColor(this, DesignR.color.design_gray_primary))
        binding.stepTwoLayout.setBackgroundResource(R.drawable.mine_step_selected_bg)
        binding.iconTwoBg.setBackgroundResource(R.drawable.mine_step_icon_selected_bg)
        binding.tvStepTwo.setTextColor(ContextCompat.getColor(this, DesignR.color.design_white))
        binding.tvAuthentication.setTextColor(ContextCompat.getColor(this, DesignR.color.design_white))
        binding.codeInputBox.requestInputFocus()
        binding.tvCountdown.isEnabled = false
        startCountdown()
    }

    override fun onClick(v: View?) {
        // Repeated taps reported by isFastClick are dropped, so one tap cannot send two code
        // requests.
        if (CommonUtils.isFastClick()) return
        // A resend asks for a new code and restarts the countdown right away, without waiting for
        // the request's result.
        if (v?.id == R.id.tv_countdown) {
            viewModel.getVerifyCode(phone, CommonUtils.getUniqueId(this))
            startCountdown()
        } else if (v?.id == R.id.btn_step) {
            if (step == STEP_INIT) {
                // The code is only requested once the removal agreement is ticked.
                if (!binding.checkAgreement.isChecked) {
                    showToast(getString(R.string.mine_please_agree_with_the_agreement))
                    return
                }
                // In step 0 this only requests the code; the page switches only when
                // footprintListResult later reports true.
                viewModel.getVerifyCode(phone, CommonUtils.getUniqueId(this))
            } else {
                UniversalDialog(this).apply {
                    setTitle(getString(R.string.mine_friendly_reminder))
                    setDesc(getString(R.string.mine_remove_hint))
                    setCancelButton(getString(R.string.mine_cancel)) {
                        this.dismiss()
                    }
                    setAffirmButton(getString(R.string.mine_confirm)) {
                        val code = binding.codeInputBox.text
                        // Only a six-character code reaches removeAccount. For example, "12345"
                        // shows a toast and returns without calling it.
                        if (code.isEmpty() || code.length != 6) {
                            showToast("请输入正确验证码！")
                            return@setAffirmButton
                        }
                        viewModel.removeAccount(code)
                    }
                    setCancelable(true)
                }.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        // Edge-to-edge drawing puts content under the system bars, so the root view is padded by
        // their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        binding.toolbar.elevation = 0f
        binding.toolbar.setNavigationIcon(WidgetR.drawable.icon_back_black)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The phone is read only when ServiceLoader finds a LoginService implementation. A stored
        // value is decrypted with decryptDes, and a null or empty value stays "".
        phone = if (ServiceLoader.load(LoginService::class.java).firstOrNull() != null) {
            val phone = MMKV.mmkvWithID("login").decodeString("login_phone")
            if (phone.isNullOrEmpty()) "" else CommonUtils.decryptDes(phone)
        } else {
            ""
        }
        // Without a phone number, no code request can be made, so the page shows a toast and
        // finishes.
        if (phone.isEmpty()) {
            showToast("获取用户信息失败，请稍后重试！")
            finish()
        }
        // The masked number is shown in the send notice, so the full phone never appears on
        // screen.
        binding.tvSendDesc.text = getString(R.string.mine_verify_code_send, PhoneUtils.maskPhoneNumber(phone))
        binding.tvCountdown.setOnClickListener(this)
        binding.btnStep.text = getString(R.string.mine_next_step)
        binding.btnStep.setOnClickListener(this)
        binding.codeInputBox.codeCheckListener = VerificationCallback {

        }
        val text = getString(R.string.mine_remove_agreement_info)
        val label = getString(R.string.mine_remove_agreement_label)
        val agreement = getString(R.string.mine_remove_agreement)

        // The label part toggles the agreement checkbox, which gates the first code request; the
        // agreement part opens the web page route with the user agreement URL.
        TextLinkUtils.setClickableText(
            binding.tvAgreement,
            text,
            listOf(
                ClickablePart(
                    text = label,
                    color = ContextCompat.getColor(this, DesignR.color.design_primary),
                    onClick = {
                        binding.checkAgreement.isChecked = !binding.checkAgreement.isChecked
                    }
                ),
                ClickablePart(text = agreement, onClick = {
                    TheRouter.build("lingyou://web/page")
                        .withString("title", "用户服务协议")
                        .withString("url", WebUrls.USER_AGREEMENT)
                        .navigation(this)
                })
            )
        )

        // A true value means the code was sent: step becomes 1 and the layout switches to code
        // entry.
        viewModel.footprintListResult.observe(this) {
            if (it) {
                step = 1
                handleOperatingSteps()
                binding.tvCountdown.isEnabled = false
                startCountdown()
                showToast("验证码已发送")
            }
        }
        viewModel.accountRemovalResult.observe(this) {
            showToast(it.message)
        }
        // On success, the stored user info is removed and the token and phone are overwritten with
        // empty strings. Both stickyValue and the current value of "event_account" are set to
        // "event_logout" before routing home.
        viewModel.imageUpdateResult.observe(this) {
            if (it) {
                showToast("注销成功")
                MMKV.mmkvWithID("mine").remove("user_info")
                MMKV.mmkvWithID("login").encode("user_token", "")
                MMKV.mmkvWithID("login").encode("login_phone", "")
                val accountEvent = EventBusHelper.with<String>("event_account")
                accountEvent.stickyValue = "event_logout"
                accountEvent.setValue("event_logout")
                TheRouter.build("lingyou://home/page")
                    .navigation(this)
            }
        }
        viewModel.modifyUserInfoResult.observe(this) {
            showToast(it.message)
        }
    }

    /**
     * Cancelling stops the countdown from running on after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    companion object {
        /**
         * The value of step before any verification code has been sent.
         */
        const val STEP_INIT = 0
    }
}
