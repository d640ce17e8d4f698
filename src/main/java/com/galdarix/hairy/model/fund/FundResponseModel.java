package com.galdarix.hairy.model.fund;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

public class FundResponseModel extends BaseResponseModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Null until assigned; each entry is one fund.
     */
    public List<FundBodyModel> body;

    /** The funds of the requested page, as the fund list reply sends them. */
    public List<FundBodyModel> data;

}
