// Stand-in for a minified Bugly internal (com.tencent:bugly crashreport): the app/device info
// holder, with the user data map, the user scene tag and the values the reports carry.
package com.tencent.bugly.proguard;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {

    private static a_2 instance;

    /** Lock of the user data map {@link #B}. */
    public final Object Y = new Object();
    /** User data (key to value) attached to reports. */
    public final Map<String, String> B = new HashMap<>();
    /** Lock of the user scene tag {@link #A}. */
    public final Object a0 = new Object();
    /** User scene tag. */
    public int A;
    /** App version. */
    public String s;
    /** App name. */
    public String t;
    /** Package name. */
    public String e;
    /** SDK version. */
    public String g = "stand-in";
    /** Debug mode of the init call. */
    public boolean J;
    /** Extra report field (the app channel). */
    public String u;

    private a_2(Context context) {
        e = context.getPackageName();
        t = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    /** The holder, made on first use. */
    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The holder, or null before {@link #a(Context)} made it. */
    public static synchronized a_2 f() {
        return instance;
    }

    public void c(String key, String value) {
        synchronized (Y) {
            B.put(key, value);
        }
    }

    /** Reads the device info; there is nothing to load here. */
    public void i() {
    }

    /** Device id reported with events. */
    public String j() {
        synchronized (Y) {
            String id = B.get("deviceId");
            return id != null ? id : "unknown";
        }
    }
}
