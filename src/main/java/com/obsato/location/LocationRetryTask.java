/*
 * Runnable that reports a location result to a LocationEngine2. It reads the cached geocoded
 * location text from LocationCache and passes it with the attempt number and the LocationInfo to
 * registry.notifySuccess, with the flag set to true. Any Throwable is caught inside run, so
 * nothing escapes to the thread that runs the task.
 */
package com.obsato.location;

import kotlin.ResultKt;

public final class LocationRetryTask implements Runnable {

    public final LocationEngine2 registry;

    public final int attempt;

    public final LocationInfo info;

    /**
     * Selects a branch in run, but modes 0, 1 and any other value perform the same steps.
     */
    public final int mode;

    public LocationRetryTask(
            LocationInfo info,
            LocationEngine2 registry,
            int attempt
    ) {
        // The three-argument constructor always uses mode 0.
        mode = 0;
        this.info = info;
        this.registry = registry;
        this.attempt = attempt;
    }

    public LocationRetryTask(
            LocationEngine2 registry,
            int attempt,
            LocationInfo info,
            int mode
    ) {
        this.mode = mode;
        this.registry = registry;
        this.attempt = attempt;
        this.info = info;
    }

    @Override
    public void run() {
        int attempt;
        LocationInfo info;
        LocationEngine2 registry;
        String value;
        // Fields are copied into locals first, and each branch then calls notifySuccess with the
        // same four values.
        switch (mode) {
            case 0:
                attempt = this.attempt;
                info = this.info;
                registry = this.registry;
                try {
                    // The text may be null when nothing geocoded was ever saved, and notifySuccess
                    // then gets null as the location string.
                    value = LocationCache.getLocationString(true);
                    registry
                            .notifySuccess(
                                    attempt,
                                    true,
                                    info,
                                    value
                            );
                } catch (Throwable e) {
                    // The Throwable is wrapped by ResultKt.createFailure and the result is not
                    // kept, so a failure in the cache read or in notifySuccess ends run silently.
                    ResultKt.createFailure(e);
                }
                break;
            case 1:
                attempt = this.attempt;
                info = this.info;
                registry = this.registry;
                try {
                    value = LocationCache.getLocationString(true);
                    registry
                            .notifySuccess(
                                    attempt,
                                    true,
                                    info,
                                    value
                            );
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                break;
            default:
                attempt = this.attempt;
                info = this.info;
                registry = this.registry;
                try {
                    value = LocationCache.getLocationString(true);
                    registry
                            .notifySuccess(
                                    attempt,
                                    true,
                                    info,
                                    value
                            );
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                break;
        }
    }
}
