/*
 * Holds what a share action needs (title, text, icon and link) and exposes these values through
 * getters, some of which use other names than the fields.
 */
package com.galdarix.hairy.model.base;

import java.io.Serializable;

public class ShareInfoModel implements Serializable
{
    /**
     * 分享标题
     */
    public String title;
    /**
     * 分享内容
     */
    public String desc;
    /**
     * 图标Url:
     */
    public String imgUrl;
    /**
     * 分享Url
     */
    public String targetLink;

    /** The shared link. */
    public String getUrl()
    {
        // The url and targetLink are the same value, so the link is set through targetLink.
        return targetLink;
    }

    public String getTitle()
    {
        return title;
    }

    /** The shared text. */
    public String getContent()
    {
        // The content getter reads desc, since no field named content exists.
        return desc;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }
}
