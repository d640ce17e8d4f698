/*
 * Reply envelope whose body wraps the model holding the bound phone.
 */
package com.galdarix.hairy.model.base;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

public class RealNameStatusResponse extends BaseResponseModel implements Serializable
{
    public RealNameStatusModel body;
}
