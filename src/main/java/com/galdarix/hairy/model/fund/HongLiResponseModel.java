/*
 * Reply envelope whose body carries the dividend method change with its order details.
 */
package com.galdarix.hairy.model.fund;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

public class HongLiResponseModel extends BaseResponseModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    public HongLiBodyModel body;
    
}
