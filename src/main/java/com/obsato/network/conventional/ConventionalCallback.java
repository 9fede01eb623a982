/*
 * Subtype of OkHttp's Callback that declares no methods of its own.
 */
package com.obsato.network.conventional;

import okhttp3.Callback;

public interface ConventionalCallback extends Callback {
}
