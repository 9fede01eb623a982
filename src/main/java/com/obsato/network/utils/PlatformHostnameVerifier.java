/*
 * Checks a TLS server's hostname by rejecting null inputs and otherwise delegating to the default
 * verifier of HttpsURLConnection.
 */
package com.obsato.network.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // A missing hostname or session fails verification outright and never reaches the default
        // verifier.
        if (hostname == null || session == null) {
            return false;
        }
        // Defer to the platform's standard hostname check.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
