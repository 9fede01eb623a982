// Stand-in for a minified Bugly internal (com.tencent:bugly crashreport): the crash manager,
// whose field e is the task runner that caught exceptions are posted to.
package com.tencent.bugly.proguard;

public final class z_2 {

    private static z_2 instance;

    /** The task runner ({@link q_2}). */
    public final Object e = q_2.a();

    private z_2() {
    }

    public static synchronized z_2 a() {
        if (instance == null) {
            instance = new z_2();
        }
        return instance;
    }
}
