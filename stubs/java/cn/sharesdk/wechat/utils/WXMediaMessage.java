package cn.sharesdk.wechat.utils;

/**
 * Stand-in for the WXMediaMessage of ShareSDK's WeChat plugin (not served by any registry here):
 * a message from WeChat, carrying one media object.
 */
public class WXMediaMessage {

    /** Any kind of media a message can carry. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
