package com.garlanix.shop.ui.jsbridge;

import org.json.JSONObject;

/**
 * 页面JS请求的回调（在宿主主线程执行）
 */
public interface JsCallback {

    /**
     * @param params  请求参数
     * @param request 请求标识，应答时交回 JsBridge.respond
     */
    void onCall(JSONObject params, JsRequest request);
}
