/*
 * Pairs a FundInBodyModel body with the fields inherited from BaseResponseModel.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FundInResponseModel extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public FundInBodyModel body;
}
