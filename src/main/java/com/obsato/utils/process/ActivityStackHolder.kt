/*
 * Tracks created activities in a deque with the newest at the front. Creation pushes an activity
 * first, and destruction removes it wherever it sits. The other lifecycle callbacks do nothing, so
 * the order is creation order, not which activity is in the foreground.
 */
package com.obsato.utils.process

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Deque
import java.util.concurrent.LinkedBlockingDeque

/**
 * Keeps the created activities, the newest first. The application registers [tracker] as its
 * activity lifecycle callbacks.
 */
object ActivityStackHolder {

    val tracker = ActivityStackTracker()

    class ActivityStackTracker : Application.ActivityLifecycleCallbacks {

        // A LinkedBlockingDeque lets lifecycle callbacks and readers on other threads use it
        // concurrently.
        val activityStack: Deque<Activity> = LinkedBlockingDeque()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityStack.addFirst(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            // remove drops the first equal entry; an activity that was never added leaves the
            // deque unchanged.
            activityStack.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
