/*
 * Holds the title, content, h5Url, counts, rate, promotionCode and userName of an invest-career
 * body, all as strings that start null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class InvestCareerBodyModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String content;
  public String h5Url;
  public String investCount;
  public String maxInterestRate;
  public String promotionCode;
  public String title;
  public String totalDays;
  public String userName;
}
