/*
 * Captures List<BridgeMessage> as a runtime type so Gson builds typed message lists.
 */
package com.obsato.bridge;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MessageListTypeToken extends TypeToken<List<BridgeMessage>> {
    public MessageListTypeToken() {
    }
}
