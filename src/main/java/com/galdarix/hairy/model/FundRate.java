/*
 * Holds a benefitDate, benefitPerMillon and ratePerWeek as strings, each null until assigned.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FundRate
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String benefitDate;
  public String benefitPerMillon;
  public String ratePerWeek;
}
