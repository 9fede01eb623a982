/*
 * Decodes a JSON array into bridge messages and walks them in order. Each message that names a
 * handler passes its data string to the helper registered under that name, and that helper's
 * dispatchMessages decodes it the same way.
 */
package com.obsato.bridge;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public final class BridgeHelper {

    public final com.tencent.bugly.proguard.f_2 host;

    public BridgeHelper(com.tencent.bugly.proguard.f_2 host) {
        this.host = host;
    }

    public final void dispatchMessages(String msg) {
        List<BridgeMessage> list;
        try {
            Gson gson = new Gson();
            list = gson.fromJson(msg, new MessageListTypeToken().getType());
        } catch (Exception e) {
            Log.w("BridgeHelper", e);
            return;
        }
        // Gson returns null for null input, so that case ends here too.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            final BridgeMessage m = list.get(i);
            String responseId = m.handlerName;
            // With a handlerName, the helper stored under that name in host.b gets the data. Its
            // entry is then removed, so it fires once. A missing entry is skipped.
            if (!TextUtils.isEmpty(responseId)) {
                BridgeHelper function = (BridgeHelper) ((HashMap) host.b).get(responseId);
                if (function != null) {
                    // The nested call treats m.data as another message array; data that is not
                    // such JSON is logged there and ignored.
                    function.dispatchMessages(m.data);
                }
                ((HashMap) host.b).remove(responseId);
            } else {
                String callbackId = null;
                Object handler;
                if (!TextUtils.isEmpty(callbackId)) {
                    handler = (BridgeHandler) ((HashMap) host.c).get(callbackId);
                } else {
                    handler = host.d;
                }
            }
        }
    }
}
