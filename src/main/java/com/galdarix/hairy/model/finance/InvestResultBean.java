/*
 * Outcome of one investment bid; only investStatus is numeric and defaults to 0, while the amount,
 * ids and time are kept as strings.
 */
package com.galdarix.hairy.model.finance;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

/**
 * 投资结果
 */

public class InvestResultBean  extends BaseResponseModel  implements Serializable
{
    private static final long serialVersionUID = 1L;

    public int investStatus;//投标状态
    public String investAmount;//投标金额
    public String investTitle;//投标名称
    public String statusDesc;//状态
    public String bidRecordId;//标记录ID
    public String transTime;//时间
}
