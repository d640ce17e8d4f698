/*
 * Reply envelope whose body field carries a single banner entry.
 */
package com.galdarix.hairy.model.bannner;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

public class BannerResponseModel extends BaseResponseModel implements Serializable
{
    public BannerModel body;

}
