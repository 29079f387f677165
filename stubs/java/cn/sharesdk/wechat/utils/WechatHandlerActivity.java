package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * Stand-in for ShareSDK's WechatHandlerActivity (not served by any registry here): the activity
 * WeChat opens to hand a message to this app. WeChat is not rebuilt, so no message ever comes;
 * the app's subclass overrides the two callbacks.
 */
public class WechatHandlerActivity extends Activity {

    /** WeChat asks this app for a message to show there. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat hands this app a message to show. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
