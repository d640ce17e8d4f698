/*
 * Reply envelope whose body holds the trade result and its action steps.
 */
package com.galdarix.hairy.model.fund;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

public class FundResultResponseModel extends BaseResponseModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    public FundResultBodyModel body;
}
