package com.obsato.aitour.network.converter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.obsato.aitour.AppPropertyRefs;
import com.obsato.aitour.HTApplication;
import com.obsato.utils.LiveDataEventBus$StickyLiveData;
import com.obsato.utils.EventBusHelper;
import com.obsato.utils.process.ProcessLifecycleOwner;
import com.therouter.router.e_2;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Action 0 opens the logout route, 1 posts a logout event, 2 sends pause and stop, and any other
 * value runs the queued route actions.
 */
public final class SessionActionTask implements Runnable {

    public final int action;

    public SessionActionTask(int action) {
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                run$routeToAuth();
                return;
            case 1:
                run$eventLogout();
                return;
            case 2:
                run$dispatchPauseAndStop();
                return;
            default:
                run$runPendingRouteActions();
        }
    }

    /* Opens the logout route, flagged as an expired session */
    private void run$routeToAuth() {
        LinkedList pendingTasks = com.therouter.c_2.a;
        com.therouter.router.c_2 request = new com.therouter.router.c_2("lingyou://account/logout");
        request.c.putBoolean("isExpired", true);
        AppPropertyRefs companion = HTApplication.Companion;
        request.c((Context) HTApplication.contextDelegate.getValue(companion, AppPropertyRefs.delegatedProperties[1]));
    }

    private void run$eventLogout() {
        LiveDataEventBus$StickyLiveData live = EventBusHelper.get("event_account");
        // The sticky copy is stored before setValue notifies observers, so it already holds the
        // event while they run.
        live.stickyValue = "event_logout";
        live.setValue("event_logout");
    }

    private void run$dispatchPauseAndStop() {
        // Pause goes out only when no activity is resumed. pauseSent then gates stop below, so
        // stop never comes before pause.
        if (ProcessLifecycleOwner.resumedCount == 0) {
            ProcessLifecycleOwner.pauseSent = true;
            // The registry may be null; the flags are updated either way.
            if (ProcessLifecycleOwner.registry != null) {
                LifecycleRegistry lifecycleRegistry = ProcessLifecycleOwner.registry;
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
        }
        // Stop needs both zero started activities and a pause already sent.
        if (ProcessLifecycleOwner.startedCount == 0 && ProcessLifecycleOwner.pauseSent) {
            if (ProcessLifecycleOwner.registry != null) {
                LifecycleRegistry lifecycleRegistry2 = ProcessLifecycleOwner.registry;
                lifecycleRegistry2.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
            ProcessLifecycleOwner.stopSent = true;
        }
    }

    private void run$runPendingRouteActions() {
        LinkedList routeStack = com.therouter.router.d.a;
        Iterator it = routeStack.iterator();
        e_2 action = null;
        while (it.hasNext()) {
            action = (e_2) it.next();
            action.b.invoke();
        }
        // The list is cleared only after the loop, so each action runs once. An exception from one
        // action leaves later ones unrun and the list uncleared.
        routeStack.clear();
    }
}
