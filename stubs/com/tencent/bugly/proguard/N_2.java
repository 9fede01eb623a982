// Stand-in for a minified Bugly internal (com.tencent:bugly crashreport): the "Bugly is enabled"
// switch. False until the crash report init (com.bumptech.glide.c_2.y) has run.
package com.tencent.bugly.proguard;

public final class N_2 {

    public static volatile boolean a = false;

    private N_2() {
    }
}
