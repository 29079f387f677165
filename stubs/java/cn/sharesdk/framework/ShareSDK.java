package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's ShareSDK entry class (not served by any registry here): sharing to
 * outside services is not rebuilt, so there is nothing to set up.
 */
public class ShareSDK {

    private ShareSDK() {
    }

    /** Nothing to set up: the stand-in shares to no outside service. */
    public static void initSDK(Context context) {
    }
}
