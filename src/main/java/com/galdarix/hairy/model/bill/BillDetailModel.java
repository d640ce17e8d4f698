/*
 * Reply envelope for one fund-flow detail; body stays null until the reply sets it.
 */
package com.galdarix.hairy.model.bill;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

/**
 * 资金流水详情
 */
public class BillDetailModel extends BaseResponseModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    public BillDetailBean body;
}
