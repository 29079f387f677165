package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk, not served by any registry
 * here): WeChat's answer to a request of this app, with its kind and error code (0 = success).
 * IWXAPI.handleIntent builds one from the stand-in's extras.
 */
public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
