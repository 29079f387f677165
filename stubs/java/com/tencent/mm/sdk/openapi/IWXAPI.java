package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk, not served by any registry here):
 * the link to the WeChat app. WeChat is not rebuilt: no intent ever carries a WeChat message, so
 * handleIntent calls nothing and returns false.
 */
public interface IWXAPI {

    /** Passes a WeChat message in the intent to the handler; true if there was one. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
