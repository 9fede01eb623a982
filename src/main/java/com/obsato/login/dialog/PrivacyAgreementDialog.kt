/*
 * Builds the privacy agreement alert dialog. The constructor inflates its layout, makes the window
 * transparent and full width, and turns two labels in the description text into links. Each link
 * routes to an in-app web page. The dialog is exposed as a property, and dismiss closes it.
 */
package com.obsato.login.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import app.webdata.WebUrls
import com.obsato.login.LoginRegisterActivity
import com.obsato.login.R
import com.obsato.utils.entity.ClickablePart
import com.therouter.TheRouter
import proxy.TextLinkUtils

/**
 * 隐私协议弹窗
 */
class PrivacyAgreementDialog(val activity: LoginRegisterActivity) {
    val dialog: AlertDialog = AlertDialog.Builder(activity).create()
    /**
     * This is a Lazy, inflated on the first .value read in init. The window's root is passed only
     * for layout params: attachToRoot is false, so setView attaches it.
     */
    val dialogView = lazy {
        LayoutInflater.from(activity)
            .inflate(R.layout.login_dialog_privacy_agreement, dialog.window?.decorView?.rootView as? ViewGroup, false)
    }

    init {
        dialog.setView(dialogView.value)

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.attributes?.apply {
            // -1 is MATCH_PARENT, so the dialog spans the width; -2 is WRAP_CONTENT for height.
            width = -1
            height = -2
        }

        // The !! throws at construction if the layout has no tv_desc.
        val tvDesc = dialogView.value.findViewById<AppCompatTextView>(R.id.tv_desc)!!
        val descText = activity.getString(R.string.account_dialog_agreement_info)

        val agreementParts = listOf(
            ClickablePart(activity.getString(R.string.account_login_agreement_user_label)) {
                // Both links use the same web route and differ only in their title and url extras.
                TheRouter.build("lingyou://web/page").withString("title", "用户服务协议")
                    .withString("url", WebUrls.USER_AGREEMENT).navigation(activity)
            },
            ClickablePart(activity.getString(R.string.account_login_agreement_policy_label)) {
                TheRouter.build("lingyou://web/page")
                    .withString("title", "个人信息保护政策").withString("url", WebUrls.PRIVACY_POLICY)
                    .navigation(activity)
            }
        )

        TextLinkUtils.setClickableText(tvDesc, descText, agreementParts)
    }

    fun dismiss() {
        dialog.dismiss()
    }

}
