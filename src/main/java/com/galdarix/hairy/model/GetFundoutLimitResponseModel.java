package com.galdarix.hairy.model;

import java.io.Serializable;

/**
 * Reuses GetFundLimitBodyModel for its body, which is null until assigned.
 */
public class GetFundoutLimitResponseModel extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public GetFundLimitBodyModel body;
}
