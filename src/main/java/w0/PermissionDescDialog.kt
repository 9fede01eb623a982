package w0

import android.app.Activity
import android.app.Dialog

/**
 * The "permission denied, go to settings" dialog. [listener] is the action its settings button
 * runs.
 */
class PermissionDescDialog(activity: Activity, themeResId: Int) : Dialog(activity, themeResId) {
    var listener: Runnable? = null
}
