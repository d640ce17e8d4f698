/*
 * Wraps a tip body together with the base status and message; body starts as an empty instance.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class AcceleratedTipResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public AcceleratedTipBodyModel body = new AcceleratedTipBodyModel();
}
