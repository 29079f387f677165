package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk, not served by any registry here):
 * the link to the WeChat app. WeChat is not rebuilt: an intent that stands for WeChat's answer
 * carries its type and errCode in the stand-in's own extras {@link #EXTRA_RESP_TYPE} and
 * {@link #EXTRA_ERR_CODE}, and handleIntent hands that answer to the handler's onResp.
 */
public interface IWXAPI {

    /** Extra (int) of the stand-in: the type of WeChat's answer (5 = a payment's result). */
    String EXTRA_RESP_TYPE = "standin.wechat.respType";
    /** Extra (int) of the stand-in: the answer's errCode (0 = success, -2 = cancelled). */
    String EXTRA_ERR_CODE = "standin.wechat.errCode";

    /** Passes a WeChat answer in the intent to the handler; true if there was one. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
