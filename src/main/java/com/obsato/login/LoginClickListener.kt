/*
 * Handles a click for LoginRegisterActivity according to clickAction. A value of 0 checks the
 * phone number and then requests a verification code with the device id from CommonUtils. A value
 * of 1 starts login, and any other value finishes the activity.
 */
package com.obsato.login

import android.view.View
import com.obsato.utils.CommonUtils

class LoginClickListener(val activity: LoginRegisterActivity, val clickAction: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickAction) {
            0 -> {
                // Accept only 11-digit numbers starting with '1'
                if (activity.phoneNumber.isNullOrEmpty() || activity.phoneNumber.isNullOrEmpty() || activity.phoneNumber!!.length != 11 ||
                 activity.phoneNumber!!.first() != '1') {
                    activity.showToast("请输入正确的手机号码")
                    return
                }
                // This check comes after the phone test, so an invalid number such as "2380000000"
                // still shows the toast even while tvSendCode is disabled.
                if (!activity.binding.tvSendCode.isEnabled) {
                    return
                }
                activity.viewModel.getVerifyCode(
                    activity.phoneNumber!!,
                    CommonUtils.getUniqueId(activity)
                )
            }

            1 -> {
                activity.attemptLogin()
            }

            else -> {
                activity.finish()
            }
        }
    }
}
