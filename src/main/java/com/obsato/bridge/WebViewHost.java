/*
 * Lets bridge code reach a host's WebView and Context and load URLs through the host.
 */
package com.obsato.bridge;

import android.content.Context;
import android.webkit.WebView;

public interface WebViewHost {

    /**
     * 为WebView 加载 URL
     */
    void loadUrl(String url);

    /**
     * 获取宿主Context
     */
    Context getContext();

    /**
     * 获取WebView实例
     */
    WebView getWebView();

}
