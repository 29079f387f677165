package cn.sharesdk.wechat.utils;

/**
 * Stand-in for the WXAppExtendObject of ShareSDK's WeChat plugin (not served by any registry
 * here): the media of a message meant for this app, with its extra information.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;
}
