/*
 * Holds accumulatedProfit, exceedPercent, memberCount and tradeAmout as strings, each null until
 * assigned.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class HryStatBodyModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String accumulatedProfit;
  public String exceedPercent;
  public String memberCount;
  public String tradeAmout;
}
