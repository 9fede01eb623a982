package com.obsato.location;

import android.os.Handler;

import com.obsato.base.BaseActivity;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocationEngine {

    public static final LocationEngine2 registry;

    static {
        // All four maps are created before the looper thread is started with this engine, so it
        // never sees them unset.
        LocationEngine2 engine = new LocationEngine2();
        engine.setOwnerCallbacks(new ConcurrentHashMap<>());
        engine.setPendingOwnerCallbacks(new ConcurrentHashMap<>());
        engine.setFallbackCallbacks(new ConcurrentHashMap<>());
        engine.setRequestCallbacks(new ConcurrentHashMap<>());
        // The engine's messages (the 15 s timeout) run on a looper thread of their own, which
        // sets the engine's handler once its looper is prepared. The class waits for that, so a
        // request made right after it loads never reads the handler unset. The thread runs an
        // inner class, not a lambda: a lambda's body is a method of this class, which no other
        // thread can call until this block ends.
        Thread looperThread = new Thread(new Runnable() {
            @Override
            public void run() {
                LooperThreadKt.startLooperThread(engine);
            }
        }, "location-engine");
        looperThread.setDaemon(true);
        looperThread.start();
        while (!engine.getHasHandler()) {
            Thread.yield();
        }
        registry = engine;
    }

    public static void postCallback(
            BaseActivity activity,
            LocationCallback callback
    ) {
        // The callback is posted to the activity's main looper, so it runs later on that thread,
        // never inside this call.
        Handler handler = new Handler(activity.getMainLooper());
        handler.post(new androidx.constraintlayout.motion.widget.
                a_2(
                21,
                activity,
                callback));
    }

    /**
     * Locates once for the activity: the block gets the info, or null when locating failed.
     */
    public static void startLocation(
            BaseActivity activity,
            Function1<? super LocationInfo, Unit> block
    ) {
        postCallback(activity, new LocationCallback() {
            @Override
            public void onSuccess(LocationInfo info, String locationString) {
                block.invoke(info);
            }

            @Override
            public void onFailure(int code, String message) {
                block.invoke(null);
            }
        });
    }
}
