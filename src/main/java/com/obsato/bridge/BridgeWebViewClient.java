package com.obsato.bridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

public final class BridgeWebViewClient extends WebViewClient {

    /**
     * Set by BridgeWebView right after construction; onPageFinished reads its gson and
     * pendingMessages, so a null here fails there with NullPointerException.
     */
    public BridgeWebView webView;

    /**
     * Outer client; while null, each callback falls back to the default WebViewClient behavior.
     */
    public WebViewClient delegate;

    public BridgeWebViewClient() {
        super();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (null != delegate) {
            delegate.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The delegate sees the finished page before the bridge script is injected.
        if (null != delegate) {
            delegate.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }

        BridgeWebView bridgeWebView = webView;
        // The script text from BridgeUtil runs in the current page as a javascript: URL, on every
        // finished load.
        view.loadUrl("javascript:" + BridgeUtil.assetFile2Str(view.getContext(), BridgeUtil.BRIDGE_JS));
        ArrayList pending = bridgeWebView.pendingMessages;
        if (pending != null) {
            for (Object message : pending) {
                Gson gson = bridgeWebView.gson;
                // Without Gson the message is skipped, yet the queue is still nulled below, so it
                // is not retried.
                if (gson == null) {
                    continue;
                }
                // JSONObject.quote makes the JSON a JavaScript string literal, e.g. {"a":"x"} is
                // passed as "{\"a\":\"x\"}".
                String script = "javascript:WebViewJavascriptBridge._handleMessageFromNative("
                        + JSONObject.quote(gson.toJson(message)) + ");";
                // Queued messages are only sent from the main thread; very long scripts go through evaluateJavascript
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    // The cutoff is 2,097,152 characters (2 × 1024 × 1024); a script of exactly
                    // that length already takes evaluateJavascript.
                    if (script.length() >= 2097152) {
                        bridgeWebView.evaluateJavascript(script, null);
                        continue;
                    }
                    bridgeWebView.loadUrl(script);
                }
            }
            // With the queue nulled, later page loads inject the script but skip this flush.
            bridgeWebView.pendingMessages = null;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decodedUrl;
        try {
            // Decoding first lets an encoded scheme such as yy%3A%2F%2F match below; UTF-8 is
            // always supported in Java, so the catch only keeps the raw URL.
            decodedUrl = URLDecoder.decode(url,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            decodedUrl = url;
        }
        Log.i("BridgeWebViewClient", "shouldOverrideUrlLoading, url = " + decodedUrl);
        if (decodedUrl.startsWith("yy://return/") || decodedUrl.startsWith("yy://")) {
            return true;
        }
        if (null != delegate) {
            // The delegate receives the original undecoded url.
            return delegate.shouldOverrideUrlLoading(view, url);
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * The request form is forwarded too, so a delegate that overrides either form is reached.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // The check runs on the undecoded URL, so with a delegate set an encoded yy%3A%2F%2F
        // request reaches the delegate; without one, the string form decodes and consumes it.
        if (null != delegate && !url.startsWith("yy://")) {
            return delegate.shouldOverrideUrlLoading(view, request);
        }
        return shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (null != delegate) {
            delegate.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (null != delegate) {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (null != delegate) {
            delegate.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // The delegate decides whether the WebView skips the key; the default returns false, so
        // the WebView handles it.
        if (null != delegate) {
            return delegate.shouldOverrideKeyEvent(view, event);
        }
        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        // Without a delegate the default sends dontResend, so the form is not posted again.
        if (null != delegate) {
            delegate.onFormResubmission(view, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (null != delegate) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A null result, as the default gives, lets the WebView fetch the resource itself.
        if (null != delegate) {
            return delegate.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (null != delegate) {
            return delegate.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // Without a delegate the default cancels the certificate request.
        if (null != delegate) {
            delegate.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg,
                                   Message continueMsg) {
        if (null != delegate) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view,
                                          HttpAuthHandler handler, String host, String realm) {
        // Without a delegate the default cancels the authentication request.
        if (null != delegate) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Without a delegate the default cancels the load on an SSL error.
        if (null != delegate) {
            delegate.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view,
                                    WebResourceRequest request, WebResourceResponse errorResponse) {
        if (null != delegate) {
            delegate.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // The boolean tells the WebView whether the loss of the render process was handled; the
        // default returns false.
        if (null != delegate) {
            return delegate.onRenderProcessGone(view, detail);
        }
        return super.onRenderProcessGone(view, detail);
    }

    @Override
    public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        // onSafeBrowsingHit exists from API 27 (O_MR1); on older versions the delegate is bypassed
        // and only the default runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (null != delegate) {
                delegate.onSafeBrowsingHit(view, request, threatType, callback);
            } else {
                super.onSafeBrowsingHit(view, request, threatType, callback);
            }
        } else {
            super.onSafeBrowsingHit(view, request, threatType, callback);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (null != delegate) {
            delegate.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        // The older int-code form is forwarded separately, so a delegate overriding only that form
        // is still reached when the WebView calls it.
        if (null != delegate) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Forwarded for every resource the page requests, with no bridge handling.
        if (null != delegate) {
            delegate.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (null != delegate) {
            delegate.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

}
