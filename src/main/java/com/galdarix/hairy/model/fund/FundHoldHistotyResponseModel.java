/*
 * Reply envelope whose body carries the count and the list of held fund items.
 */
package com.galdarix.hairy.model.fund;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

/**
 * 我的基金锁定记录
 */
public class FundHoldHistotyResponseModel extends BaseResponseModel implements Serializable
{
    public FundHoldHistoryBody body;
}
