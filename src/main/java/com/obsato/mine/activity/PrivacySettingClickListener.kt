/*
 * Handles taps on the privacy settings screen, branching on the type fixed at construction. Type 0
 * is the personalised recommendation switch, 1 the privacy agreement switch, 2 opens the
 * permission settings route, and any other value closes the activity. Switching off either option
 * goes through a UniversalDialog whose buttons are handed to separate listener classes.
 */
package com.obsato.mine.activity

import android.view.View
import com.obsato.mine.R
import com.obsato.widget.dialog.UniversalDialog
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter

/**
 * 隐私设置点击事件
 */
class PrivacySettingClickListener(private val activity: PrivacySettingActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 ->{
                // Turning the option off is never done here; the choice is left to the dialog's
                // confirm listener. Turning it on needs no dialog.
                if (activity.individualityOpen) {
                    val dialog = UniversalDialog(activity)
                    dialog.setTitle(activity.getString(R.string.mine_friendly_reminder))
                    dialog.setDesc("关闭后，您看到的推荐内容数量不变，但可能是您不感兴趣的内容")
                    dialog.setCancelButton(activity.getString(R.string.mine_cancel), HintDialogCancelListener(dialog))
                    dialog.setAffirmButton(activity.getString(R.string.mine_confirm), HintDialogConfirmListener(activity))
                    dialog.setCancelable(true)
                    dialog.show()
                }
                else {
                    activity.individualityOpen = true
                    // The flag is written to the "default_id" MMKV instance under
                    // "individuality_open" before the switch icon is updated.
                    MMKV.mmkvWithID("default_id").encode("individuality_open",true)
                    activity.binding.ivIndividualitySwitch.setImageResource(R.drawable.icon_mine_switch_on)
                }
            }

            1 ->{
                // The switch icon already shows off while the dialog is open. The dialog cannot be
                // dismissed by back or an outside tap, so one of its two buttons must be chosen.
                activity.binding.ivPrivacySwitch.setImageResource(R.drawable.icon_mine_switch_off)
                val dialog = UniversalDialog(activity)
                dialog.setTitle(activity.getString(R.string.mine_friendly_reminder))
                dialog.setDesc("关闭隐私协议授权，将无法断续使用APP。确定关闭吗？")
                dialog.setCancelButton("继续使用", ContinueUseListener(activity,dialog))
                dialog.setAffirmButton("关闭授权", CloseAuthListener(activity))
                dialog.setCancelable(false)
                dialog.show()
            }

            2 ->{
                TheRouter.build("lingyou://permission/setting").navigation(activity)
            }

            else ->{
                activity.finish()
            }
        }
    }
}
