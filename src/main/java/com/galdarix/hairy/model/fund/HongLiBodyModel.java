/*
 * Body of a dividend method change, holding the order id, its times, and the new and old dividend
 * methods, all as strings.
 */
package com.galdarix.hairy.model.fund;

import java.io.Serializable;

public class HongLiBodyModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * 交易类型
     */
    public String orderId;
    
    /**
     * 订单创建时间
     */
    public String orderCreatedOn;

    /**
     * 预计产生时间
     */
    public String orderExpectedConfirmDate;
    
    /**
     * 新-分红方式
     */
    public String newDividendMethod;
    
    /**
     * 老-分红方式
     */
    public String oldDividendMethod;
    
}
