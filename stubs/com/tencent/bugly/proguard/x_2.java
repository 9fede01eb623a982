// Stand-in for minified Bugly internals (com.tencent:bugly crashreport): its logger, plus the
// SLA batch upload, which here only logs since crash reporting is an outside service.
package com.tencent.bugly.proguard;

import android.util.Log;
import android.util.Pair;

import java.util.Locale;
import java.util.Map;

public final class x_2 {

    private static final String TAG = "CrashReport";

    private x_2() {
    }

    /** Logs {@code format} filled with {@code args}; level 2 is a warning, 3 an error. */
    public static boolean t(int level, String format, Object... args) {
        String message = format == null ? "null"
                : args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
        switch (level) {
            case 1:
                Log.d(TAG, message);
                break;
            case 2:
                Log.w(TAG, message);
                break;
            case 3:
                Log.e(TAG, message);
                break;
            default:
                Log.i(TAG, message);
                break;
        }
        return true;
    }

    public static boolean u(int level, Throwable throwable) {
        Log.println(level == 3 ? Log.ERROR : Log.WARN, TAG, Log.getStackTraceString(throwable));
        return true;
    }

    /** Nothing is sent: answers code -1 so the caller keeps its events. */
    public static Pair<Integer, String> c(String body, Map<String, String> headers) {
        Log.i(TAG, "sla upload skipped (no reporting service): " + body);
        return Pair.create(-1, "not uploaded");
    }
}
