/*
 * Builds the privacy-compliance dialog for the launch screen. The constructor creates the
 * AlertDialog, inflates its layout and turns the privacy-policy phrase inside the info text into a
 * link that opens a web page through TheRouter. Showing and dismissing are left to the caller
 * through the public dialog field.
 */
package com.obsato.aitour.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import com.obsato.aitour.R
import com.obsato.aitour.activity.LaunchActivity
import com.obsato.utils.entity.ClickablePart
import com.therouter.TheRouter
import proxy.TextLinkUtils
import app.webdata.WebUrls

class ComplianceDialog(val activity: LaunchActivity){
    @JvmField
    val dialog: AlertDialog = AlertDialog.Builder(activity).create()
    val dialogView by lazy {
        // The window's root view is passed only so the layout gets its layout params; attachToRoot
        // is false because setView attaches the view.
        LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_compliance, dialog.window?.decorView?.rootView as? ViewGroup,false)
    }

    init {
        dialog.setView(dialogView)
        // A transparent window background means only the layout's own background shows around the
        // content.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The width fills the screen and the height fits the content.
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT

        //文本描述
        val tvTextView = dialogView.findViewById<AppCompatTextView>(R.id.tv_policy)
        val text = activity.getString(R.string.app_privacy_policy_info);
        val linkPart1 = activity.getString(R.string.app_privacy_policy)
        TextLinkUtils.setClickableText(tvTextView, text, listOf(
            ClickablePart(linkPart1, null,{
                // The route receives the page title and the privacy-policy URL as string extras,
                // and the navigation starts from the launch activity.
                TheRouter.build("lingyou://web/page").run {
                    withString("title","个人信息保护政策")
                    withString("url", WebUrls.PRIVACY_POLICY);
                    navigation(activity)
                }
            })
        ));
    }
}
