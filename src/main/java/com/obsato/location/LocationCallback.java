/*
 * Callback for one locating attempt: success gives the info and its text, failure a code and a
 * message.
 */
package com.obsato.location;

public interface LocationCallback {
    void onSuccess(LocationInfo info, String locationString);

    void onFailure(int code, String message);
}
