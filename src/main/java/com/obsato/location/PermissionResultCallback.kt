package com.obsato.location

import android.os.Handler
import android.os.Looper
import com.obsato.base.BaseActivity
import R.PermissionCallback

// 定位权限获取结果回调
internal class PermissionResultCallback(
    val engine: LocationEngine2,
    val activity: BaseActivity,
    val requestCode: Int,
    val action: LocationCallback
) : PermissionCallback {
    /**
     * 权限已授予，开始定位
     */
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        val context = this.activity.applicationContext
        // The application context is passed so the location request does not hold the activity.
        engine.requestLocation(requestCode, context)
    }

    /**
     * 权限被拒绝
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // The denial is posted to the main thread like other engine callbacks, with the engine's
        // "no permission" code.
        Handler(Looper.getMainLooper()).post {
            action.onFailure(
                10001,
                "You can't use these functions without the necessary permissions."
            )
        }
    }
}
