/*
 * Its body reuses GetFundInforBodyModel rather than a type of its own.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class CreateSpeedResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public GetFundInforBodyModel body = new GetFundInforBodyModel();
}
