/*
 * Item for an accelerating friend. Names, ids and product name are strings with no default, and
 * accelerationRate is a double that starts at 0.0.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class TodayAccelerateFriendItem implements Serializable {
   private static final long serialVersionUID = 1L;
   public String acceleratorName;
   public String hryId;
   public String loginName;
   public String productName;
   public double accelerationRate;
}
