/*
 * Loads URLs into a WebView that is held weakly through WeakHolder. loadEncodedUrl converts its
 * input with UrlUtils.toUrl first, and both methods do nothing once the WebView has been
 * collected.
 */
package com.app.sdk.internal.core.webview;

import android.webkit.WebView;

import com.app.sdk.internal.core.util.UrlUtils;

public final class WebViewLoader
        extends WeakHolder<WebView> {
    public WebViewLoader(WebView webView) {
        super(webView);
    }

    public final void loadEncodedUrl(String encodedUrl) {
        this.loadUrl(UrlUtils.toUrl(encodedUrl));
    }

    public final void loadUrl(String url) {
        WebView webView = reference.get();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
