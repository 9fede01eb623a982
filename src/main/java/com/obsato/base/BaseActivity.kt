/*
 * Base for activities: snackbar-backed toast helpers, a fixed font scale, a portrait lock and
 * router field injection on creation. Orientation goes through lockScreenOrientation, which defers
 * to the overridable onLockScreenOrientation. The lock is set in onCreate and set again on each
 * configuration change delivered here. The Int toast overloads resolve a string resource and then
 * call the String forms.
 */
package com.obsato.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obsato.home.outer.CarRentalActivity__TheRouter__Autowired
import com.obsato.web.HTWebViewActivity__TheRouter__Autowired
import com.obsato.widget.SnackbarHelper
import com.therouter.TheRouter

abstract class BaseActivity : AppCompatActivity(){

    /**
     * 显示一个长提示框
     */
    open fun showLongToast(msg: String) {
        // Passes 0 as the duration argument, while showToast relies on the helper's default
        // duration.
        SnackbarHelper.showSnackbarWithDuration(this, msg, 0)
    }

    open fun showToast(msg: String) {
        SnackbarHelper.showSnackbar(this, msg)
    }

    open fun showLongToast(strId: Int) {
        showLongToast(this.getString(strId))
    }

    open fun  showToast(strId: Int) {
        showToast(this.getString(strId))
    }

    override fun attachBaseContext(newBase: Context) {
        // 固定字体缩放比例，不跟随系统字体大小
        val con = newBase.resources.configuration
        con.fontScale = 1.0f
        // The context must be built before super.attachBaseContext, so that the activity's
        // resources come from the scale-1.0 configuration.
        val context = newBase.createConfigurationContext(con)
        super.attachBaseContext(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sets the lock again, so unlockTemporarily lasts only until the next configuration change
        // delivered here.
        lockScreenOrientation()
    }

    /**
     * 锁定屏幕方向
     */
    fun lockScreenOrientation() {
        onLockScreenOrientation()
    }

    open fun onLockScreenOrientation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ (API 31+): 锁定为竖屏（遵循用户设置）
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        } else {
            // Android 12 以下: 锁定为竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    open fun unlockTemporarily() {
        // 临时解锁屏幕方向
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        lockScreenOrientation()

        // Each injector runs in its own try. A Throwable from one is printed and does not skip the
        // other injector or TheRouter.inject.
        try {
            CarRentalActivity__TheRouter__Autowired.autowiredInject(this)
        } catch ( e:Throwable) {
            e.printStackTrace()
        }
        try {
            HTWebViewActivity__TheRouter__Autowired.autowiredInject(this)
        } catch ( e:Throwable) {
            e.printStackTrace()
        }

        // When asm is false, every inject method keyed by a class this activity is an instance of,
        // including superclasses, is called statically with this activity.
        // TheRouter.inject is the public form of this step (it checks asm itself).
        TheRouter.inject(this)
    }
}
