package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.List;

/**
 * No empty defaults here, so fundOrders and maxOrder are null until set.
 */
public class GetFundBillBodyModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String avgAmt;
  public List<FundOrder> fundOrders;
  public MaxOrder maxOrder;
  public String orderName;
  public String totalAmt;
  public String totalBenifit;
  /** Paging of the bill query: the page's rows, their count and the number of pages. */
  public List<FundOrder> vecResultList;
  public int rowNum;
  public int totalPages;
}
