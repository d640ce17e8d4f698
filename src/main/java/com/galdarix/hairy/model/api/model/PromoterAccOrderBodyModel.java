/*
 * Serializable body for a promoter's accelerate orders. It holds the list of orders and the
 * promoter's id, user name, step strings and status as strings. The order list starts empty rather
 * than null.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromoterAccOrderBodyModel implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<FriendProfitAccelerateItem> orders = new ArrayList<FriendProfitAccelerateItem>();
    public String promoterHryId;
    public String promoterUserName;
    public String steps;
    public String moreSteps;
    public String status;
}
