package com.obsato.location

import android.os.Handler
import android.os.Looper
import com.obsato.base.BaseActivity
import permission.PermissionCallback

// 定位权限获取结果回调
internal class PermissionResultCallback(
    val engine: LocationEngine,
    val activity: BaseActivity,
    val requestCode: Int,
    val action: LocationCallback
) : PermissionCallback {
    /**
     * 权限已授予，开始定位
     */
    override fun onGranted(permissions: ArrayList<String>, all: Boolean) {
        val context = this.activity.applicationContext
        // The application context is passed so the location request does not hold the activity.
        engine.requestLocation(requestCode, context)
    }

    /**
     * 权限被拒绝
     */
    override fun onDenied(permissions: ArrayList<String>, never: Boolean) {
        // The denial is posted to the main thread like other engine callbacks. requestCode lets
        // the caller match it.
        Handler(Looper.getMainLooper()).post {
            action.onError(
                requestCode,
                "You can't use these functions without the necessary permissions."
            )
        }
    }
}
