/*
 * Connects a WebView's JavaScript to native handlers. The constructor enables JavaScript and
 * exposes a JsInterface under the name jsBridge. Each page call is parsed on the WebView's JS
 * thread into params and a JsRequest, then posted through the given Handler to the registered
 * JsCallback. A handler answers later by passing that JsRequest and a JSON result to the static
 * respond, which evaluates the page's callback function in the same WebView. Calls that arrive
 * before registerCallback are dropped.
 */
package com.garlanix.shop.ui.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.garlanix.shop.util.zLog;

import org.json.JSONObject;

/**
 * WebView与页面JS的桥
 * 页面调用 window.jsBridge.call('{"callbackId":"1","params":{...}}')，
 * 请求在宿主主线程交给 JsCallback；JsBridge.respond 再执行页面的 jsBridgeCallback(callbackId, json)
 */
public class JsBridge {
    private static final String TAG = "JsBridge";
    /** 页面里的接口对象名 */
    private static final String INTERFACE_NAME = "jsBridge";
    /** 页面里接收应答的JS函数 */
    private static final String JS_CALLBACK = "jsBridgeCallback";

    private WebView webView;
    private Activity host;
    /**
     * Requests are posted to this handler, and its looper decides which thread runs the callback.
     */
    private Handler handler;
    private JsCallback callback;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public JsBridge(Context context, WebView webView, Activity host, Handler handler) {
        this.webView = webView;
        this.host = host;
        this.handler = handler;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(), INTERFACE_NAME);
    }

    /**
     * 注册JS请求的回调
     */
    public void registerCallback(Activity host, JsCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    /**
     * 加载页面或执行 javascript: 语句
     */
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 应答一次JS请求（主线程调用）
     */
    public static void respond(JsRequest request, JSONObject result) {
        if (request == null || request.webView == null) {
            return;
        }
        // Example: callbackId 1 and result {"ok":true} produce
        // javascript:jsBridgeCallback("1",{"ok":true}). quote escapes the ID, and the result's
        // string form supplies the JSON literal.
        request.webView.loadUrl("javascript:" + JS_CALLBACK + "("
                + JSONObject.quote(request.callbackId) + "," + result + ")");
    }

    /**
     * 交给页面的接口对象（在WebView的JS线程被调用）
     */
    private class JsInterface {
        @JavascriptInterface
        public void call(String json) {
            final JSONObject params;
            final JsRequest request;
            try {
                JSONObject obj = new JSONObject(json);
                JSONObject p = obj.optJSONObject("params");
                // Missing params become an empty object, so handlers never receive null.
                params = p != null ? p : new JSONObject();
                request = new JsRequest(webView, obj.optString("callbackId"));
            } catch (Exception e) {
                zLog.e(TAG, "JS请求格式错误: " + json);
                return;
            }
            // 回到宿主主线程
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the post runs, not when it is queued, so a host that finishes
                    // in between drops the request.
                    if (callback != null && !host.isFinishing()) {
                        callback.onCall(params, request);
                    }
                }
            });
        }
    }
}
