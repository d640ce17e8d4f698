package com.galdarix.hairy.model.fund;

import java.io.Serializable;

/**
 * 我的基金锁定记录
 */
public class FundHoldPositionItem implements Serializable
{
    /**
     * 基金代码
     */
    public String fundCode;
    /**
     * 基金名字
     */
    public String fundName;
}
