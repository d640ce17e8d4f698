/*
 * Bank card information; cardLength is the only numeric field, and the rest are strings that start
 * empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * 获取银行卡信息body
 *
 */
public class GetBankCardInfoBodyModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public String bankCode = "";
    public String bankName = "";
    public String cardType = "";
    public String cardTypeName = "";
    public String cardName = "";
    public String binNo = "";
    public String bankNo = "";
    public long cardLength;
}
