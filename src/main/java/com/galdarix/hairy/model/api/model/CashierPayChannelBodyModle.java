/*
 * Pay channel data: the available balance and the bank cards. The card list starts empty, so it
 * can be iterated before it is filled.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取支付渠道列表bodyModle
 *
 */
public class CashierPayChannelBodyModle implements Serializable {
    private static final long serialVersionUID = -3251067958943970077L;
    /**
     * 可用余额
     */
    public String payAccount = "";
    /**
     * 卡列表
     */
    public List<GetBankCardListBodyModel> bankCardInfoList = new ArrayList<GetBankCardListBodyModel>();

}
