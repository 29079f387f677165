/*
 * Pairs the requesting WebView with the page's callback ID; only code in this package can
 * construct one.
 */
package com.garlanix.shop.ui.jsbridge;

import android.webkit.WebView;

/**
 * 一次JS请求：记住发起请求的WebView和页面的回调id
 */
public class JsRequest {
    final WebView webView;
    final String callbackId;

    JsRequest(WebView webView, String callbackId) {
        this.webView = webView;
        this.callbackId = callbackId;
    }
}
