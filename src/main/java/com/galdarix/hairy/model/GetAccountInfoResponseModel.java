package com.galdarix.hairy.model;

import java.io.Serializable;

/**
 * Body is null until assigned, so check it before reading account fields.
 */
public class GetAccountInfoResponseModel extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public GetAccountInfoBodyModel body;
}
