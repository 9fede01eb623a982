// Stand-in for a minified Bugly internal (com.tencent:bugly crashreport): one stored SLA event
// (id, time, message).
package com.tencent.bugly.proguard;

public class k_2 {

    public String a;
    public long b;
    public String c;
}
