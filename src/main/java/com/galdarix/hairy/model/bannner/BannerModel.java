package com.galdarix.hairy.model.bannner;

import java.io.Serializable;

//＝＝＝＝＝＝＝＝+─推荐理财+投资页Banner===============
public class BannerModel implements Serializable
{
    /**
     * Without a declared serialVersionUID, any field change breaks reading earlier serialized
     * instances.
     */
    public int category;//分类
    public int subCategory;//子分类
    public String title;//标题
    public String content;//内容
    public String amount;//金额
    public String description;//描述
    public String target;//链接地址
    /**
     * Boxed Long, so it can be null; unboxing a missing ID throws NullPointerException.
     */
    public Long recordId;//记录ID
public String image;//图片地址

}
