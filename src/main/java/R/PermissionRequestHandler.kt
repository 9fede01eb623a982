package R

import android.app.Activity

/**
 * Intercepts a permission request (stand-in shape of XXPermissions' OnPermissionInterceptor): it
 * starts the system request itself (normally through [PermissionRequest.launch]), then gets the
 * results before the callback does, and is told when the request is over.
 */
interface PermissionRequestHandler {
    fun requestPermissions(activity: Activity, permissions: ArrayList<String>, callback: PermissionCallback?)

    fun onPermissionGranted(
        activity: Activity,
        permissions: ArrayList<String>,
        grantedList: ArrayList<String>,
        all: Boolean,
        callback: PermissionCallback?
    )

    fun onPermissionDenied(
        activity: Activity,
        permissions: ArrayList<String>,
        deniedList: ArrayList<String>,
        never: Boolean,
        callback: PermissionCallback?
    )

    fun dismissDialog(activity: Activity, inputPermissions: ArrayList<String>)
}
