package com.galdarix.hairy.model;

import java.io.Serializable;

/**
 * One bill entry; even transAmt and transDate are strings, null until set.
 */
public class FundOrder
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String orderName;
  public String status;
  public String transAmt;
  public String transDate;
  public String transType;
  /** The amount and time as the paged bill query (vecResultList) names them. */
  public String amount;
  public String applyTm;
}
