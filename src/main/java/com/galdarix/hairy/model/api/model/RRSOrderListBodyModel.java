/*
 * Body holding a list of RRSOrderModel entries; the list starts empty, so callers can iterate it
 * without a null check.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RRSOrderListBodyModel implements Serializable {

    private static final long serialVersionUID = 1L;
    public ArrayList<RRSOrderModel> orderList = new ArrayList<>();
}
