package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk, not served by any registry here):
 * a request WeChat sends to this app.
 */
public abstract class BaseReq {
}
