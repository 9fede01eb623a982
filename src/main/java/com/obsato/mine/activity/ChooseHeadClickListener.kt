/*
 * Handles the avatar picker's buttons. caseId 0 confirms the choice, and any other value closes
 * the screen.
 */
package com.obsato.mine.activity

import android.view.View

class ChooseHeadClickListener(private val activity: ChooseHeadActivity, private val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                if (activity.selectedUrl == null) {
                    activity.showToast("请选择头像！")
                } else if (!activity.selectedUrl.equals(activity.initialHeadUrl)) {
                    activity.getViewModel().modifyUserInfo(avatarUrl = activity.selectedUrl)
                } else {
                    activity.finish()
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
