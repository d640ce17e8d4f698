/*
 * One order that can be accelerated, with its product, amount, rates and expiry, plus an isCheck
 * flag.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class FriendProfitAccelerateItem implements Serializable {
    private static final long serialVersionUID = 7629577936213905980L;

    // 产品id
    public int productId;
    // 产品名称
    public String productName;
    // 单据金额
    public String amount;
    // 年化利率
    public double productRate;
    // 单据id
    public String orderId;
    // 加速利率
    public double acceleratedRate;
    // 产品到期时间
    public String productExpiredTime;
    /**
     * Starts false and is serialized along with the other fields.
     */
    public boolean isCheck;

}
