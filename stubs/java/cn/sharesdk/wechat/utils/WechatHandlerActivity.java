package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for ShareSDK's WechatHandlerActivity (not served by any registry here): the activity
 * WeChat opens to hand a message to this app. WeChat is not rebuilt: an intent that stands for
 * WeChat's message carries it in the stand-in's own extras, {@link #EXTRA_EXT_INFO} (a message
 * with an app-extend object, handed to onShowMessageFromWXReq) or {@link #EXTRA_GET_MESSAGE}
 * (WeChat asks for a message, onGetMessageFromWXReq).
 */
public class WechatHandlerActivity extends Activity {

    /** Extra (String) of the stand-in: the extInfo of the app-extend object WeChat shows. */
    public static final String EXTRA_EXT_INFO = "standin.wechat.extInfo";
    /** Extra (boolean) of the stand-in: WeChat asks this app for a message. */
    public static final String EXTRA_GET_MESSAGE = "standin.wechat.getMessage";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getBooleanExtra(EXTRA_GET_MESSAGE, false)) {
            onGetMessageFromWXReq(new WXMediaMessage());
        } else if (intent.hasExtra(EXTRA_EXT_INFO)) {
            WXAppExtendObject ext = new WXAppExtendObject();
            ext.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = ext;
            onShowMessageFromWXReq(msg);
        }
    }

    /** WeChat asks this app for a message to show there. */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    /** WeChat hands this app a message to show. */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
