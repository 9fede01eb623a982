// Stand-in for Bugly's CrashReport.initCrashReport (com.tencent:bugly crashreport) under the
// minified name the code uses, com.bumptech.glide.c_2.y. Crash reporting is an outside service:
// the init records the strategy's app version and the debug flag, turns Bugly on, and logs.
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.proguard.N_2;
import com.tencent.bugly.proguard.a_2;

import route.RouteArgument;

public final class c_2 {

    private c_2() {
    }

    public static void y(Context context, boolean isDebug, RouteArgument.Builder strategy) {
        a_2 info = a_2.a(context);
        if (strategy != null && strategy.getAppVersion() != null) {
            info.s = strategy.getAppVersion();
        }
        info.J = isDebug;
        synchronized (J0.a_2.d) {
            J0.a_2.d.b = true;
        }
        N_2.a = true;
        Log.i("CrashReport", "crash report initialised (stand-in): app version " + info.s + ", debug " + isDebug);
    }

    /** The minified Kotlin ranges helper: the half-open range start until end. */
    public static kotlin.ranges.IntRange P(int start, int end) {
        return kotlin.ranges.RangesKt.until(start, end);
    }
}
