/*
 * Builds shared TLS defaults once, at class initialization: a hostname verifier and the platform's
 * default X509 trust manager.
 */
package com.obsato.network.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public abstract class SslDefaults {
    public static final PlatformHostnameVerifier hostnameVerifier = new PlatformHostnameVerifier();
    public static final X509TrustManager trustManager = platformTrustManager();

    /** The platform's default trust manager, which checks server chains against the system's CAs. */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            // Only the first trust manager is taken, and it must be an X509TrustManager or the
            // cast fails.
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            // Rethrown unchecked, so the failure surfaces as an error while initializing this
            // class.
            throw new IllegalStateException(e);
        }
    }
}
