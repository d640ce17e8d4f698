/*
 * Stand-in for the Umeng share SDK's SocializeEntity (4.x), which is not served: the share
 * service's descriptor and the content it last shared.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMediaObject;

public class SocializeEntity {

    private final String descriptor;
    private UMediaObject shareContent;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }

    public UMediaObject getShareContent() {
        return shareContent;
    }

    public void setShareContent(UMediaObject shareContent) {
        this.shareContent = shareContent;
    }
}
