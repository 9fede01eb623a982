/*
 * WebView that turns on JavaScript and a no-cache policy and installs a BridgeWebViewClient, which
 * injects the bridge script after page loads and flushes pendingMessages once. A client passed in
 * by callers becomes that client's delegate instead of replacing it. Two maps keep helpers by name
 * until destroy.
 */
package com.obsato.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

/**
 * 交互Webview，使用的时候注意自己的js写的是否正确
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {

    public final ArrayMap<String, BridgeHelper> callbacks = new ArrayMap();
    public final ArrayMap<String, BridgeHelper> persistentCallbacks = new ArrayMap();

    /**
     * onPageFinished serializes queued messages with this; while it is null, those messages are
     * skipped.
     */
    public Gson gson;
    public BridgeWebViewClient client;

    /**
     * Messages queued until the page has finished loading.
     */
    public ArrayList pendingMessages = new ArrayList();

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public final void initWebView() {
        clearCache(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        client = new BridgeWebViewClient();
        client.webView = this;

        // Goes to super because this class's own setWebViewClient only records a delegate.
        super.setWebViewClient(client);
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }


    @Override
    public final void destroy() {
        super.destroy();
        callbacks.clear();
        persistentCallbacks.clear();
    }


    public Map<String, BridgeHelper> getCallbacks() {
        return callbacks;
    }

    public Map<String, BridgeHelper> getPersistentCallbacks() {
        return persistentCallbacks;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The bridge client stays installed; the given client, or null to clear it, receives the
        // forwarded callbacks.
        this.client.delegate = client;
    }
}
