package com.obsato.widget;

/**
 * Told the code once all its digits are typed.
 */
public interface VerificationCallback {
	void onComplete(String code);
}
