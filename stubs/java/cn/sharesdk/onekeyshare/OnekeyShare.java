package cn.sharesdk.onekeyshare;

import android.content.Context;

/**
 * Stand-in for ShareSDK's OnekeyShare (not served by any registry here): the share sheet. Sharing
 * to outside services is not rebuilt: it keeps what the app sets, and show() only records this
 * share as the last one shown (lastShown), where a test can read what would have been shared.
 */
public class OnekeyShare {

    /** The share last passed to show(), or null. */
    public static volatile OnekeyShare lastShown;

    private String title;
    private String text;
    private String imageUrl;
    private String imagePath;
    private String url;

    /** Accepted; no sign-in to an outside service happens here. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        lastShown = this;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUrl() {
        return url;
    }
}
