/*
 * Reply envelope listing linked bank cards; body is null, not empty, until set.
 */
package com.galdarix.hairy.model.fund;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

public class FundBankResponseModel extends BaseResponseModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    public List<FunBankBodyModel> body;
}
