package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the old WeChat SDK's IWXAPIEventHandler (com.tencent.mm.sdk, not served by any
 * registry here): what IWXAPI.handleIntent calls with a request or answer from WeChat.
 */
public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
