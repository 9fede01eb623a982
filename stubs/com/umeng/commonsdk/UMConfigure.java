// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common), an outside analytics service with
// native parts: records the policy answer and the init call, and logs them.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    private static final String TAG = "UMConfigure";

    private static boolean policyGranted;
    private static boolean initialized;

    private UMConfigure() {
    }

    public static synchronized void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static synchronized void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = policyGranted;
        Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType
                + (initialized ? "" : " (ignored: privacy policy not granted)"));
    }
}
