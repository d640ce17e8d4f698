/*
 * Groups a fund's assets, its fundCorp and its rate list, with every field preset so that none
 * starts null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetFundInforBodyModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public FundAsset fundAsset = new FundAsset();
  public String fundCorp = "";
  public List<FundRateList> fundRateList = new ArrayList<>();
}
