/*
 * Stand-in for the Umeng share SDK's share content base (4.x), which is not served: title, text,
 * target link and attached media of one share.
 */
package com.umeng.socialize.media;

public class BaseShareContent implements UMediaObject {

    private String title;
    private String shareContent;
    private String targetUrl;
    private UMediaObject shareMedia;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareMedia(UMediaObject shareMedia) {
        this.shareMedia = shareMedia;
    }
}
