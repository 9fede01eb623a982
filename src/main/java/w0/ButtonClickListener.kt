package w0

import android.view.View

/**
 * Buttons of [PermissionDescDialog]: index 0 (cancel) only dismisses it; index 1 (settings)
 * dismisses it and runs its listener, which opens the settings page.
 */
class ButtonClickListener(private val dialog: PermissionDescDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (index == 1) {
            dialog.listener?.run()
        }
    }
}
