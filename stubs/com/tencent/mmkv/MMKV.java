// Stand-in for Tencent MMKV (com.tencent:mmkv), whose storage is native code that cannot load on
// the JVM test host: the same calls, kept in one SharedPreferences file per MMKV id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Map;

public class MMKV {

    /** Key read by {@link #c()}: the status bar height in px. */
    private static final String KEY_STATUS_BAR_HEIGHT = "status_bar_height";
    /** Key read by {@link #a()}: the "user info was edited, redraw it" flag of the "mine" store. */
    private static final String KEY_USER_INFO_UPDATED = "user_info_updated";

    private static Context appContext;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Keeps the application context; returns the folder the prefs files live in. */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        synchronized (instances) {
            appContext = app != null ? app : context;
            instances.clear();
        }
        return appContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            if (appContext == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The stored string, or null when the key is absent. */
    public String decodeString(String key) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : null;
    }

    private int decodeInt(String key, int defaultValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    /** A null value removes the key, as the library does. */
    public boolean encode(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            prefs.edit().putString(key, value).apply();
        }
        return true;
    }

    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Key-inlined getter of the status bar height (px) that the toolbars are sized with: the int
     * stored under "status_bar_height", else the system's status_bar_height dimen.
     */
    public int c() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        return decodeInt(KEY_STATUS_BAR_HEIGHT, id > 0 ? system.getDimensionPixelSize(id) : 0);
    }

    /**
     * Key-inlined getter of the boolean under "user_info_updated" (false when absent): MineFragment
     * reads it from the "mine" store to know the cached user info changed.
     */
    public boolean a() {
        return decodeBool(KEY_USER_INFO_UPDATED, false);
    }
}
