package w0

import android.app.Activity
import android.app.Dialog
import android.view.Gravity

/**
 * The "why we ask" tips shown at the top of the screen while the system permission prompt is up.
 */
class PermissionTipsDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {
    init {
        window?.setGravity(Gravity.TOP)
    }
}
