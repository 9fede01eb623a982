/*
 * Implements a WebView value callback whose kind is fixed at construction and chooses which
 * activity's static member is touched when a value arrives; nothing is stored or returned.
 */
package com.obsato.home.outer;

import android.webkit.ValueCallback;

import com.obsato.web.HTWebViewActivity;
import com.obsato.web.JsBridgeTestActivity;

public final class HomeValueCallback implements ValueCallback {

    public final int kind;

    public HomeValueCallback(int i) {
        this.kind = i;
    }

    // The received value is ignored; each branch only reads a static field of the matching activity.
    @Override
    public final void onReceiveValue(Object value) {
        // Kinds 0 and 1 have their own branches, and every other value, negative ones included,
        // takes the default branch.
        switch (kind) {
            case 0: {
                CarRentalActivity.Companion companion = CarRentalActivity.Companion;
                return;
            }
            case 1: {
                HTWebViewActivity.Companion companion = HTWebViewActivity.Companion;
                return;
            }
            default: {
                int marker = JsBridgeTestActivity.defaultCode;
                return;
            }
        }
    }
}
