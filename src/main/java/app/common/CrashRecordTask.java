/*
 * Runs one of several unrelated jobs chosen by the integer kind given at construction, casting
 * target to a different type in each case. Kind 0 reads a native crash record file, turns its
 * key/value lines into a crash bean, passes the bean on, deletes the record files, then prunes the
 * record directory by age and total size. Kinds 1 to 6 post a runnable to the main thread, call a
 * Glide manager, run a runnable at lowered priority, drain a reference queue, upload a batch, or
 * set a static field on a game agent class. Any other kind purges old trace files. A caller must
 * pair each kind with the matching target type, or the cast throws ClassCastException.
 */
package app.common;

import disk.ImageOptions;

import R.MultiHandler;
import R.PermissionRequest;

import app.snapshot.SnapshotTask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.crashreport.crash.CrashDetailBean;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;
import com.tencent.bugly.proguard.D_2;
import com.tencent.bugly.proguard.F_2;
import com.tencent.bugly.proguard.u_2;
import com.tencent.bugly.proguard.x_2;
import com.tencent.bugly.proguard.y;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public final class CrashRecordTask implements Runnable {
    /**
     * Payload whose runtime type depends on kind; each case casts it without a type check.
     */
    public final Object target;
    /**
     * Selects the branch in run; any value outside 0 to 6 falls through to the default trace
     * cleanup.
     */
    public final int kind;

    public CrashRecordTask(Object value, int i) {
        this.kind = i;
        this.target = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NativeCrashHandler instance = (NativeCrashHandler) target;
                Context context = instance.a;
                // The rest of case 0 runs only when x_2.v returns true for the native_record_lock
                // key, and the same key is passed to x_2.E at the end; a false result only logs a
                // lock failure and returns.
                if (x_2.v(context, "native_record_lock")) {
                    String recordPath = NativeCrashHandler.l;
                    ImageOptions imageOptions = instance.d;
                    ArrayList pendingFiles = F_2.a;
                    CrashDetailBean bean = null;
                    // If any input is missing, nothing is read and bean stays null, so no report
                    // is made and no file is deleted, but the directory pruning below still runs.
                    if (context != null && recordPath != null && imageOptions != null) {
                        File file = new File(recordPath, "rqd_record.eup");
                        if (file.exists() && file.canRead()) {
                            BufferedInputStream bufferedInputStream = null;
                            try {
                                try {
                                    bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
                                    String header = F_2.c(bufferedInputStream);
                                    // The first line must equal the NATIVE_RQD_REPORT marker;
                                    // otherwise the header is logged and no bean is built.
                                    if (header == null || !header.equals("NATIVE_RQD_REPORT")) {
                                        x_2.t(3, "record read fail! %s", header);
                                    } else {
                                        // The record body is a sequence of key/value lines.
                                        String key = null;
                                        HashMap fields = new HashMap();
                                        while (true) {
                                            String line = F_2.c(bufferedInputStream);
                                            if (line == null) {
                                                break;
                                            } else if (key == null) {
                                                // With no key pending, the line just read becomes
                                                // the next key.
                                                key = line;
                                            } else {
                                                // A repeated key overwrites the earlier value in the
                                                // map.
                                                fields.put(key, line);
                                                key = null;
                                            }
                                        }
                                        // An odd line count leaves a key with no value; for lines
                                        // A, 1, B the key B dangles and the whole record is
                                        // dropped.
                                        if (key != null) {
                                            x_2.t(3, "record not pair! drop! %s", key);
                                        } else {
                                            bean = F_2.a(context, fields, imageOptions);
                                        }
                                    }
                                    try {
                                        bufferedInputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    if (bufferedInputStream != null) {
                                        try {
                                            bufferedInputStream.close();
                                        } catch (IOException closeError) {
                                            closeError.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Throwable error) {
                                // Any other throwable still closes the stream before it is
                                // rethrown to the caller of run.
                                if (bufferedInputStream != null) {
                                    try {
                                        bufferedInputStream.close();
                                    } catch (IOException closeError) {
                                        closeError.printStackTrace();
                                    }
                                }
                                throw error;
                            }
                        }
                    } else {
                        x_2.t(3, "get eup record file args error");
                    }
                    if (bean != null) {
                        x_2.t(0, "[Native] Get crash from native record.");
                        instance.i.getClass();
                        // The bean is passed to instance.i.m only when y.i returns false for it.
                        if (!y.i(bean)) {
                            instance.i.m(bean, false);
                        }
                        String path = NativeCrashHandler.l;
                        ArrayList filesToDelete = F_2.a;
                        // The record file and its three companion files are queued only when the
                        // directory path is known. The list is the static F_2.a, so these entries
                        // join whatever it already holds.
                        if (path != null) {
                            filesToDelete.add(new File(path, "rqd_record.eup"));
                            filesToDelete.add(new File(path, "reg_record.txt"));
                            filesToDelete.add(new File(path, "map_record.txt"));
                            filesToDelete.add(new File(path, "backup_record.txt"));
                        }
                        if (filesToDelete != null && filesToDelete.size() > 0) {
                            Iterator it = filesToDelete.iterator();
                            while (it.hasNext()) {
                                File recordFile = (File) it.next();
                                // Files that are missing or not writable are skipped silently. The
                                // log line is written whether or not delete succeeded.
                                if (recordFile.exists() && recordFile.canWrite()) {
                                    recordFile.delete();
                                    x_2.t(1, "Delete record file %s", recordFile.getAbsoluteFile());
                                }
                            }
                        }
                    }
                    // Keep record files from the last 7 days, up to 200 MB in total (newest first).
                    long maxAge = 604800000;
                    long now = x_2.B();
                    String dirPath = NativeCrashHandler.l;
                    long minTime = now - maxAge;
                    // maxTime is one day (86400000 ms) past the current x_2.B() value, so a file
                    // stamped at or after that point is deleted too.
                    long maxTime = x_2.B() + 86400000;
                    File recordDir = dirPath == null ? null : new File(dirPath);
                    if (recordDir != null && recordDir.exists() && recordDir.isDirectory()) {
                        try {
                            File[] listFiles = recordDir.listFiles();
                            if (!(listFiles == null || listFiles.length == 0)) {
                                // Sorting newest first with comparator kind 0 makes the running
                                // size total reach the cap on older files, so the newest ones are
                                // kept.
                                Arrays.sort(listFiles, new SortingComparator(0));
                                long totalSize = 0;
                                int length = listFiles.length;
                                int deletedCount = 0;
                                int overdueCount = 0;
                                for (int i = 0; i < length; i++) {
                                    File recordFile = listFiles[i];
                                    long lastModified = recordFile.lastModified();
                                    totalSize += recordFile.length();
                                    // totalSize includes files already deleted, so once the cap is
                                    // reached every later file goes too. For example, with files
                                    // of 150 MB and then 60 MB, the second brings the total to 210
                                    // MB, which is at least 209715200 bytes.
                                    if (lastModified < minTime || lastModified >= maxTime || totalSize >= 209715200) {
                                        x_2.t(0, "[Native] Delete record file: %s", recordFile.getAbsolutePath());
                                        overdueCount++;
                                        // overdueCount counts every file selected, while
                                        // deletedCount counts only those whose delete returned
                                        // true.
                                        if (recordFile.delete()) {
                                            deletedCount++;
                                        }
                                    }
                                }
                                x_2.t(1, "[Native] Number of record files overdue: %d, has deleted: %d", Integer.valueOf(overdueCount), Integer.valueOf(deletedCount));
                            }
                        } catch (Throwable error) {
                            // Errors during pruning are only logged, so the x_2.E call below still
                            // runs.
                            x_2.u(2, error);
                        }
                    }
                    x_2.E(context, "native_record_lock");
                    return;
                }
                x_2.t(0, "[Native] Failed to lock file for handling native crash record.");
                return;
            case 1:
                // Wraps this task and the context from the snapshot's contextRef in a u_2 of kind
                // 3, then posts it to the main looper so it runs on the UI thread.
                Runnable runnable = new u_2(3, CrashRecordTask.this, (Context) ((SnapshotTask) target).contextRef.get());
                new Handler(Looper.getMainLooper()).post(runnable);
                return;
            case 2:
                com.bumptech.glide.k_2 manager = (com.bumptech.glide.k_2) target;
                // Calls j on the manager's c field, passing the manager itself.
                manager.c.j(manager);
                return;
            case 3:
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND, so the target runnable runs
                // at background priority on this thread.
                android.os.Process.setThreadPriority(10);
                ((Runnable) target).run();
                return;
            case 4:
                PermissionRequest request = (PermissionRequest) target;
                request.getClass();
                // This loop runs until the thread is interrupted. It blocks until a reference is queued, then hands it to
                // cleanupReference.
                while (true) {
                    try {
                        // remove blocks until the garbage collector enqueues a reference; the
                        // result is cast to the Glide engine type before cleanup.
                        request.cleanupReference((com.bumptech.glide.load.engine.b_2) ((ReferenceQueue) request.referenceQueue).remove());
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag and stops the loop.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }

            case 5:
                MultiHandler.uploadBatch((ArrayList) target);
                return;
            case 6:
                MultiHandler multiHandler = (MultiHandler) target;
                x_2.t(1, "[ExtraCrashManager] Trying to notify Bugly agents.");
                Class cls = null;
                try {
                    // If the agent class cannot be loaded, forName throws and the outer catch logs
                    // that there is no game agent.
                    cls = Class.forName("com.tencent.bugly.agent.GameAgent");
                    ((com.tencent.bugly.proguard.a_2) multiHandler.value).getClass();
                    try {
                        // Sets the static sdkPackageName field through reflection. Any failure
                        // here is ignored, and the notified message is logged anyway.
                        Field declaredField = cls.getDeclaredField("sdkPackageName");
                        declaredField.setAccessible(true);
                        declaredField.set(null, "com.tencent.bugly");
                    } catch (Exception ignored) {
                    }
                    x_2.t(1, "[ExtraCrashManager] Bugly game agent has been notified.");
                    return;
                } catch (Throwable ignored) {
                    x_2.t(0, "[ExtraCrashManager] no game agent");
                    return;
                }
            default:
                // One cutoff value is computed here and shared by all four x_2.p calls, one for
                // each file prefix and suffix pair in the trace.h directory.
                long currentTimeMillis = System.currentTimeMillis() + 604800000 - x_2.B();
                D_2 trace = (D_2) target;
                x_2.p(currentTimeMillis, trace.h, "bugly_trace_", ".txt");
                String traceDir = trace.h;
                x_2.p(currentTimeMillis, traceDir, "manual_bugly_trace_", ".txt");
                x_2.p(currentTimeMillis, traceDir, "main_stack_record_", ".txt");
                x_2.p(currentTimeMillis, traceDir, "main_stack_record_", ".txt.merged");
        }
    }
}
