package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class FundOrder implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * Like the fields below, transDate is a string that starts empty.
     */
    public String transDate = "";
    // 交易金额
    public String transAmt = "";
    // 交易类型(购 赎回 加速)
    public String transType = "";
    // 交易状态（全部 处理中 交易成功 交易失败）
    public String status = "";
}
