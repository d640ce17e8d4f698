package com.galdarix.hairy.model;

import java.io.Serializable;

/**
 * Unlike other responses, body starts as an empty HomeBodyModel rather than null.
 */
public class HomeResponseModel extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public HomeBodyModel body = new HomeBodyModel();
  /** Whether funds are recommended to this user (shown by HRRecommendFundView). */
  public boolean hasRecommeendFund;
}
