// Stand-in for a minified Bugly internal (com.tencent:bugly crashreport): its background task
// runner, one daemon worker thread.
package com.tencent.bugly.proguard;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class q_2 {

    private static q_2 instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BUGLY_THREAD");
        thread.setDaemon(true);
        return thread;
    });

    private q_2() {
    }

    public static synchronized q_2 a() {
        if (instance == null) {
            instance = new q_2();
        }
        return instance;
    }

    /** Runs the task on the worker thread. */
    public boolean c(Runnable task) {
        if (task == null) {
            return false;
        }
        executor.execute(task);
        return true;
    }
}
