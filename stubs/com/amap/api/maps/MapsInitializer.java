// Stand-in for the AMap SDK's MapsInitializer (com.amap.api:3dmap): records the privacy answers
// and the init call; there is no native map engine to start.
package com.amap.api.maps;

import android.content.Context;
import android.util.Log;

public final class MapsInitializer {

    private static final String TAG = "MapsInitializer";

    private static boolean privacyShown;
    private static boolean privacyAgreed;
    private static boolean initialized;

    private MapsInitializer() {
    }

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static synchronized void initialize(Context context) {
        initialized = true;
        Log.i(TAG, "initialize: privacy shown=" + privacyShown + " agreed=" + privacyAgreed
                + " initialized=" + initialized);
    }
}
