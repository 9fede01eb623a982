package com.obsato.bridge;

import com.google.gson.annotations.SerializedName;

/**
 * Gson leaves either field null when its key is missing from the JSON.
 */
public final class BridgeMessage {
    // JSON keys are the short ones Gson matched against the field names
    @SerializedName("b")
    public String data;
    @SerializedName("a")
    public String handlerName;
}
