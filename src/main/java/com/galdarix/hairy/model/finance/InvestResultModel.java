/*
 * Reply envelope whose body is the investment result, which is itself also a reply base subtype.
 */
package com.galdarix.hairy.model.finance;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

/**
 * 投资成功
 * */
public class InvestResultModel extends BaseResponseModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    public InvestResultBean body;
}
