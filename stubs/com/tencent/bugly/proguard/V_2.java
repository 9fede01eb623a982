// Stand-in for a minified Bugly internal (com.tencent:bugly crashreport), a merged "kind" class:
// used as a plain lock object (any kind), and through r() as Bugly's local event database,
// which here only logs since crash reporting is an outside service.
package com.tencent.bugly.proguard;

import android.content.ContentValues;
import android.util.Log;

public class V_2 {

    private static V_2 database;

    public final int kind;

    public V_2(int kind) {
        this.kind = kind;
    }

    /** The event database. */
    public static synchronized V_2 r() {
        if (database == null) {
            database = new V_2(0);
        }
        return database;
    }

    /** Insert: logged, nothing stored; returns -1 (no row id). */
    public long q(String table, ContentValues values) {
        Log.d("CrashReport", "db insert skipped " + table + " " + values);
        return -1;
    }

    /** Delete: logged; returns 0 rows. */
    public int p(String table, String where) {
        Log.d("CrashReport", "db delete skipped " + table + " where " + where);
        return 0;
    }
}
