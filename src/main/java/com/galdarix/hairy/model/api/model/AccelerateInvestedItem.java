/*
 * One invested order that can be accelerated, giving its product, its order amount, the original
 * rate and the current extra acceleration rate.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class AccelerateInvestedItem implements Serializable {
    private static final long serialVersionUID = 1L;

    // 产品id
    public int productId;
    // 产品名称
    public String productName;
    // 原利率
    public double productRate;
    // 订单编号
    public String orderId;
    // 订单金额
    public String orderAmount;
    // 当前额外加速率
    public double accelerationRate;

}
