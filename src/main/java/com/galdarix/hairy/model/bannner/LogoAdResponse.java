/*
 * Reply envelope for the logo advert; its body holds one LogoAdModel and stays null until set.
 */
package com.galdarix.hairy.model.bannner;

import com.galdarix.hairy.model.BaseResponseModel;

import java.io.Serializable;

public class LogoAdResponse extends BaseResponseModel implements Serializable
{
    private static final long serialVersionUID = 1L;

    public LogoAdModel body;
}
