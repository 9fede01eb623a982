// Stand-in for a minified Bugly internal (com.tencent:bugly crashreport): one SLA UI event
// (code, event id, time, success, cost, source, extra).
package com.tencent.bugly.proguard;

public class l_2 {

    public String a;
    public String b;
    public long c;
    public boolean d;
    public long e;
    public String f;
    public String g;
}
