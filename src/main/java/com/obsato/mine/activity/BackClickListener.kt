/*
 * Closes the screen this listener is attached to. caseId picks which activity type to cast to
 * before calling finish().
 */
package com.obsato.mine.activity

import android.view.View
import com.obsato.base.BaseActivity

class BackClickListener(private val activity: BaseActivity, private val caseId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // caseIds 0 to 4 map to fixed screens, and any other value means SettingActivity. A
        // mismatched activity throws ClassCastException.
        when (caseId) {
            0 -> (activity as AboutUsActivity).finish()
            1 -> (activity as AccountRemoveActivity).finish()
            2 -> (activity as CollectHomeActivity).finish()
            3 -> (activity as PermissionSetActivity).finish()
            4 -> (activity as PersonalInfoActivity).finish()
            else -> (activity as SettingActivity).finish()
        }
    }
}
