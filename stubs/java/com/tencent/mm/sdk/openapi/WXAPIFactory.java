package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk, not served by any registry
 * here): makes the link to WeChat. WeChat is not rebuilt, so the link finds no WeChat message in
 * any intent (handleIntent returns false).
 */
public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
