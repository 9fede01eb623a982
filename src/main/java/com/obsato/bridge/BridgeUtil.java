package com.obsato.bridge;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the bridge script that is injected into every finished page.
 */
public final class BridgeUtil {

    /** The bridge script in assets; the web screens inject the same file. */
    public static final String BRIDGE_JS = "JsBridge.js";

    private BridgeUtil() {
    }

    /**
     * The asset's text with its lines joined (a javascript: URL is one line), or "" when it cannot
     * be read.
     */
    public static String assetFile2Str(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Whole-line comments would swallow the rest of a one-line script.
                if (!line.trim().startsWith("//")) {
                    sb.append(line).append(' ');
                }
            }
        } catch (IOException e) {
            return "";
        }
        return sb.toString();
    }
}
