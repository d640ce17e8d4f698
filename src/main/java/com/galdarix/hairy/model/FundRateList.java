/*
 * Has the same three fields as FundRate, but each starts as an empty string instead of null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FundRateList
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String benefitDate = "";
  public String benefitPerMillon = "";
  public String ratePerWeek = "";
}
