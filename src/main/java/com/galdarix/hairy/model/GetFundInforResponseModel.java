/*
 * Adds a GetFundInforBodyModel body to the fields of BaseResponseModel.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class GetFundInforResponseModel extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public GetFundInforBodyModel body;
}
