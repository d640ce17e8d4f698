/*
 * Adds a GetFundProfitListBodyModel body to the fields of BaseResponseModel.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class GetFundProfitListResponseModel extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public GetFundProfitListBodyModel body;
}
