// Stand-in for Bugly's NativeCrashHandler (com.tencent:bugly crashreport), whose native library
// cannot load on the JVM: keeps the key-values and settings it is given, and logs them.
package com.tencent.bugly.crashreport.crash.jni;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class NativeCrashHandler {

    private static NativeCrashHandler instance;

    private final Map<String, String> keyValues = new HashMap<>();
    private final Map<Integer, String> settings = new HashMap<>();

    private NativeCrashHandler() {
    }

    public static synchronized NativeCrashHandler d() {
        if (instance == null) {
            instance = new NativeCrashHandler();
        }
        return instance;
    }

    /** Puts a user key-value for native crash reports. */
    public synchronized boolean f(String key, String value) {
        keyValues.put(key, value);
        Log.d("CrashReport", "native key-value " + key + "=" + value);
        return true;
    }

    /** Sets a native handler setting by id. */
    public synchronized boolean b(int id, String value) {
        settings.put(id, value);
        Log.d("CrashReport", "native setting " + id + "=" + value);
        return true;
    }
}
