/*
 * Response wrapper that adds a PromoterAccOrderBodyModel body to BaseResponseModel. The body is
 * created up front, so it is not null by default.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class PromoterAccOrderResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public PromoterAccOrderBodyModel body = new PromoterAccOrderBodyModel();
}
