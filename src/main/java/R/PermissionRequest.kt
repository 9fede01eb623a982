package R

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat

/**
 * A runtime permission request (stand-in for XXPermissions, which no registry here serves):
 * `PermissionRequest(activity).apply { permission(..); interceptor = ..; request(callback) }`.
 * Permissions already held are answered at once; the others go to the system prompt through a
 * headless fragment. Built with a handler, a callback and the denied permissions, it is instead
 * the "go to settings" action: [run] opens the app's settings page and checks again on return.
 */
class PermissionRequest(val activity: Activity) : Runnable {

    val permissions = ArrayList<String>()

    var interceptor: PermissionRequestHandler? = null

    private var settingsCallback: PermissionCallback? = null

    constructor(
        handler: PermissionRequestHandler?,
        callback: PermissionCallback?,
        deniedList: ArrayList<String>,
        activity: Activity
    ) : this(activity) {
        interceptor = handler
        settingsCallback = callback
        permissions.addAll(deniedList)
    }

    fun permission(vararg names: String): PermissionRequest {
        for (name in names) {
            if (!permissions.contains(name)) permissions.add(name)
        }
        return this
    }

    fun request(callback: PermissionCallback?) {
        if (activity.isFinishing || activity.isDestroyed) return
        val all = ArrayList(permissions)
        if (isGranted(activity, all)) {
            val handler = interceptor
            if (handler != null) {
                handler.onPermissionGranted(activity, all, ArrayList(all), true, callback)
                handler.dismissDialog(activity, all)
            } else {
                callback?.onGranted(ArrayList(all), true)
            }
            return
        }
        val handler = interceptor
        if (handler != null) {
            handler.requestPermissions(activity, all, callback)
        } else {
            launch(activity, all, callback, null)
        }
    }

    /**
     * Opens the app's settings page; on return the permissions are checked again and the result
     * goes to the callback (through the handler when there is one).
     */
    override fun run() {
        val all = ArrayList(permissions)
        PermissionFragment.add(activity, all, settingsCallback, interceptor, true)
    }

    companion object {

        @JvmStatic
        fun isGranted(context: Context, permissions: List<String>): Boolean =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String): Boolean = isGranted(context, permissions.toList())

        /**
         * Shows the system prompt for [permissions]; the results go to [handler] (when given) and
         * to [callback], then the handler is told the request is over.
         */
        @JvmStatic
        fun launch(
            activity: Activity,
            permissions: ArrayList<String>,
            callback: PermissionCallback?,
            handler: PermissionRequestHandler?
        ) {
            PermissionFragment.add(activity, permissions, callback, handler, false)
        }

        internal fun deliver(
            activity: Activity,
            permissions: ArrayList<String>,
            callback: PermissionCallback?,
            handler: PermissionRequestHandler?
        ) {
            val granted = ArrayList<String>()
            val denied = ArrayList<String>()
            for (name in permissions) {
                if (ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(name)
                } else {
                    denied.add(name)
                }
            }
            if (denied.isEmpty()) {
                if (handler != null) handler.onPermissionGranted(activity, permissions, granted, true, callback)
                else callback?.onGranted(granted, true)
            } else {
                // Denied for good: the system will no longer show its prompt for it.
                val never = denied.any { !activity.shouldShowRequestPermissionRationale(it) }
                if (handler != null) handler.onPermissionDenied(activity, permissions, denied, never, callback)
                else callback?.onDenied(denied, never)
                if (granted.isNotEmpty()) {
                    if (handler != null) handler.onPermissionGranted(activity, permissions, granted, false, callback)
                    else callback?.onGranted(granted, false)
                }
            }
            handler?.dismissDialog(activity, permissions)
        }
    }

    /**
     * Headless fragment that asks the system (or, for [settings], the settings page) and hands the
     * results back once.
     */
    @Suppress("DEPRECATION")
    class PermissionFragment : Fragment() {
        private var names = ArrayList<String>()
        private var callback: PermissionCallback? = null
        private var handler: PermissionRequestHandler? = null
        private var settings = false
        private var started = false
        private var done = false

        override fun onResume() {
            super.onResume()
            val host = activity ?: return
            if (started) {
                // Back from the settings page.
                if (settings) finish(host)
                return
            }
            started = true
            if (settings) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + host.packageName))
                startActivityForResult(intent, REQUEST_CODE)
            } else {
                requestPermissions(names.toTypedArray(), REQUEST_CODE)
            }
        }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode == REQUEST_CODE) activity?.let { finish(it) }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == REQUEST_CODE) activity?.let { finish(it) }
        }

        private fun finish(host: Activity) {
            if (done) return
            done = true
            host.fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            deliver(host, names, callback, handler)
        }

        companion object {
            private const val REQUEST_CODE = 1024

            fun add(
                activity: Activity,
                names: ArrayList<String>,
                callback: PermissionCallback?,
                handler: PermissionRequestHandler?,
                settings: Boolean
            ) {
                if (activity.isFinishing || activity.isDestroyed) return
                val fragment = PermissionFragment()
                fragment.names = names
                fragment.callback = callback
                fragment.handler = handler
                fragment.settings = settings
                fragment.retainInstance = true
                activity.fragmentManager.beginTransaction().add(fragment, "permission_request").commitAllowingStateLoss()
            }
        }
    }
}
