/*
 * Adds an InLimitBodyModel body to the fields of BaseResponseModel.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class InLimitResponseModel extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public InLimitBodyModel body;
}
