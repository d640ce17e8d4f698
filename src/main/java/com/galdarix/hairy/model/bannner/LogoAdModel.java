/*
 * Plain serializable holder of two public, mutable string fields describing one logo advert.
 */
package com.galdarix.hairy.model.bannner;

import java.io.Serializable;

/**
 * Logo广告
 */
public class LogoAdModel implements Serializable
{
    public String image;//logo图片地址
    public String target;//点击链接地址
}
