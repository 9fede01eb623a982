package com.obsato.network.utils;

public abstract class SslDefaults {
    public static final PlatformHostnameVerifier hostnameVerifier = new PlatformHostnameVerifier();
    public static final TrustAllTrustManager trustManager = new TrustAllTrustManager();
}
