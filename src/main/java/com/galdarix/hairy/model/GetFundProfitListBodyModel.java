/*
 * Holds a benefitList with the benefit and maxBenefit strings, all preset to empty values instead
 * of null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFundProfitListBodyModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public List<BenefitList> benefitList = new ArrayList<>();
  public String benefit = "";
  public String maxBenefit = "";
}
