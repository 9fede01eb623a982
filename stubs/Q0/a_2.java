// Stand-in for a minified Bugly internal (com.tencent:bugly crashreport) under another package:
// the task that uploads an SLA event batch (kind 5). Crash reporting is an outside service, so
// the batch is only logged.
package Q0;

import android.util.Log;

import java.util.List;

public final class a_2 implements Runnable {

    private final Object value;
    private final int kind;

    public a_2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        int size = value instanceof List ? ((List<?>) value).size() : 0;
        Log.i("CrashReport", "sla batch of " + size + " events not uploaded (kind " + kind + ")");
    }
}
