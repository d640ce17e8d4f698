/*
 * Holds a fund holding's share and its yesterday, week, month and total benefit as strings, each
 * starting empty rather than null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FundAsset
  implements Serializable
{
  private static final long serialVersionUID = -5099669622482725373L;
  public String fundShare = "";
  public String monthTotalBenift = "";
  public String totalBenifit = "";
  public String weekTotalBenift = "";
  public String yesterdayBenifit = "";
}
