// Stand-in for a minified Bugly internal (com.tencent:bugly crashreport) under another package:
// the crash module's state; d is the module, b says whether the crash report init has run.
package J0;

public final class a_2 {

    public static final a_2 d = new a_2();

    /** Module id. */
    public int a = 1004;
    /** True once the crash report init has run. */
    public boolean b;

    private a_2() {
    }
}
