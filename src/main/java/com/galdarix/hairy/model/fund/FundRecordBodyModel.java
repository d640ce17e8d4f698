package com.galdarix.hairy.model.fund;

import java.io.Serializable;

/**
 * type holds "invest", "transfer" or "draw"; equals() is case-sensitive, so match exactly. The
 * fields are null when unset.
 */
public class FundRecordBodyModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * 订单ID
     */
    public String orderId;

    /**
     * 交易类别
     */
    public String action;

    /**
     * 申请日期
     */
    public String actionTime;

    /**
     * 交易状态
     */
    public String statusDesc;

    /**
     * 交易状态码
     */
    public String status;

    /**
     * 申请金额
     */
    public String amount;

    /**
     * 剩余份额
     */
    public String navigation;

    /**
     * 记录类型 (投资 : invest, 转换 :
     * transfer, 提现 : draw)
     */
    public String type;

}
