package com.obsato.location;

import android.os.Handler;

import com.obsato.base.BaseActivity;

import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.J_2;

import scheduling.CoroutineContexts;
import scheduling.CoroutineDispatcher;

public final class LocationEngine {

    public static final LocationEngine2 registry;

    static {
        // All four maps are created before the coroutine is launched with this engine, so it never
        // sees them unset.
        LocationEngine2 engine = new LocationEngine2();
        engine.ownerCallbacks = new ConcurrentHashMap<>();
        engine.pendingOwnerCallbacks = new ConcurrentHashMap<>();
        engine.fallbackCallbacks = new ConcurrentHashMap<>();
        engine.requestCallbacks = new ConcurrentHashMap<>();
        CoroutineDispatcher io = J_2.a;
        B_2.q(
                B_2.a(CoroutineContexts.DEFAULT_CONTEXT),
                null,
                null,
                new SystemEngine$1(engine, null),
                3);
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
}
