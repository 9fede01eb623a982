package com.obsato.widget;

/**
 * Declares no methods, so it serves only as a marker type.
 */
public interface VerificationCallback {
}
