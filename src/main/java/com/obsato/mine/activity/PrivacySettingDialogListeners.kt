package com.obsato.mine.activity

import com.obsato.mine.R
import com.obsato.widget.dialog.UniversalDialog
import com.tencent.mmkv.MMKV

/**
 * The dialog buttons of PrivacySettingClickListener.
 */
class HintDialogCancelListener(private val dialog: UniversalDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}

/**
 * Confirms turning personalised recommendations off, stored like the switch's own handler does.
 */
class HintDialogConfirmListener(private val activity: PrivacySettingActivity) : () -> Unit {
    override fun invoke() {
        activity.individualityOpen = false
        MMKV.mmkvWithID("default_id").encode("individuality_open", false)
        activity.binding.ivIndividualitySwitch.setImageResource(R.drawable.icon_mine_switch_off)
    }
}

/**
 * Keeps the privacy authorisation: the switch shows on again.
 */
class ContinueUseListener(private val activity: PrivacySettingActivity, private val dialog: UniversalDialog) : () -> Unit {
    override fun invoke() {
        activity.binding.ivPrivacySwitch.setImageResource(R.drawable.icon_mine_switch_on)
        dialog.dismiss()
    }
}

/**
 * Withdraws the privacy authorisation, which exits the app.
 */
class CloseAuthListener(private val activity: PrivacySettingActivity) : () -> Unit {
    override fun invoke() {
        activity.exitApp()
    }
}
