/*
 * Keeps one shared, mutable network status that starts as NONE; the setter skips the assignment
 * when the value is unchanged.
 */
package com.obsato.network.utils;

public final class NetworkStatusUtils {
    public static NetWorkStatus networkStatus = NetWorkStatus.NONE;

    public static final void setNetworkStatus(NetWorkStatus netWorkStatus) {
        if (networkStatus == netWorkStatus) {
            return;
        }
        networkStatus = netWorkStatus;
    }
}
