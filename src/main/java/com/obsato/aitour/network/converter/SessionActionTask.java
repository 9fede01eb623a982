/*
 * Runnable whose action code, fixed at construction, picks one session-ending step when run: a
 * router navigation built with the context from HTApplication, or a write to the shared
 * event_account channel.
 */
package com.obsato.aitour.network.converter;

import com.obsato.aitour.HTApplication;
import com.obsato.utils.EventBusHelper;
import com.obsato.utils.LiveDataEventBus;
import com.therouter.TheRouter;
import com.therouter.router.interceptor.NavigationCallback;

/**
 * Action 0 opens the logout route, 1 posts a logout event.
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
            // Any other code makes run do nothing.
            default:
        }
    }

    /* Opens the logout route, flagged as an expired session */
    private void run$routeToAuth() {
        // Navigation uses the context from HTApplication rather than an activity, and its callback
        // is null, so the result is not reported back.
        TheRouter.build("lingyou://account/logout")
                .withBoolean("isExpired", true)
                .navigation(HTApplication.Companion.getContext(), (NavigationCallback) null);
    }

    private void run$eventLogout() {
        LiveDataEventBus.StickyLiveData<Object> live = EventBusHelper.get("event_account");
        live.setStickyValue("event_logout");
        live.setValue("event_logout");
    }
}
