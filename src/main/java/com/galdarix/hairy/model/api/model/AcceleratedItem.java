/*
 * One accelerated user record; the name and date start as empty strings, and the numeric fields
 * start at zero.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class AcceleratedItem implements Serializable {
    private static final long serialVersionUID = 1L;

    // 收益加速器名字
    public String acceleratorName = "";
    // 日期
    public String date = "";
    // 加速器uid
    public long uId;
    // 收益加速率
    public double accelerationRate;
    // 加速持续时间
    public int duration;

}
