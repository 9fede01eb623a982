// Stand-in for a minified Bugly internal (com.tencent:bugly crashreport) under another package:
// the task that reports a caught exception (kind 1). Crash reporting is an outside service, so
// the report is logged.
package N1;

import android.util.Log;

public final class d implements Runnable {

    private final Object handler;
    private final int kind;
    private final Thread thread;
    private final Throwable throwable;

    public d(Object handler, int kind, Thread thread, Throwable throwable) {
        this.handler = handler;
        this.kind = kind;
        this.thread = thread;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        Log.e("CrashReport", "caught exception (kind " + kind + ") on thread "
                + (thread != null ? thread.getName() : "?"), throwable);
    }
}
