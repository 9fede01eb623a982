/*
 * Declares a single callback method that receives a verification code string as its result.
 */
package com.obsato.widget;

public interface ResultCallback {

    void onResult(String verificationCode);

}
