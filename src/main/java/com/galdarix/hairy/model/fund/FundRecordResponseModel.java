/*
 * Reply envelope listing fund trade records as an ArrayList, which stays null until set.
 */
package com.galdarix.hairy.model.fund;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FundRecordResponseModel extends BaseResponseModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    public ArrayList<FundRecordBodyModel> body;
}
