package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

/**
 * Reply of the promoter order query of the "mine" tab: the order whose steps lead to the
 * accelerator privilege.
 */
public class PromoterAccPortion2ResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public PromoterAccOrderBodyModel body;
}
