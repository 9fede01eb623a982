package com.obsato.network.utils;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class NetworkStatusUtils {
    public static NetWorkStatus networkStatus = NetWorkStatus.NONE;

    static {
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        LazyKt.lazy(lazyThreadSafetyMode, NetworkStatusUtils$lowVersionNetworkReceiver$2.INSTANCE);
        LazyKt.lazy(lazyThreadSafetyMode, NetworkStatusUtils$networkStatusCallback$2.INSTANCE);
    }

    public static final void setNetworkStatus(NetWorkStatus netWorkStatus) {
        if (networkStatus == netWorkStatus) {
            return;
        }
        networkStatus = netWorkStatus;
    }
}
