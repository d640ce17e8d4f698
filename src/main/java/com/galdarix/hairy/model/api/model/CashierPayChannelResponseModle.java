/*
 * Wraps the pay channel body together with the base status and message; body starts as an empty
 * instance.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class CashierPayChannelResponseModle extends BaseResponseModel implements Serializable {

    private static final long serialVersionUID = 1175887362587397575L;

    public CashierPayChannelBodyModle body = new CashierPayChannelBodyModle();

}
