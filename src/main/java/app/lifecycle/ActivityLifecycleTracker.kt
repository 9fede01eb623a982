/*
 * Tracks whether the app is in the foreground by counting activities between onActivityStarted and
 * onActivityStopped. isBackground turns true when the count drops below one and false on the next
 * start. Both transitions evaluate callback!!, so callback must be set before the first switch, or
 * a NullPointerException is thrown.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tencent.bugly.proguard.V_2

/**
 * 前后台切换监听
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    var mStartedCount: Int = 0
    var callback: V_2? = null
    var isBackground = false

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        mStartedCount++
        if (isBackground) {
            isBackground = false
            // 回调须已设置
            callback!!
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        mStartedCount--
        if (mStartedCount < 1) {
            isBackground = true
            // 回调须已设置
            callback!!
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
