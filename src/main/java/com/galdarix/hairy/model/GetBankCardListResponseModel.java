/*
 * Carries a list of bank cards as its body; getBody returns that list itself, which may be null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.List;

public class GetBankCardListResponseModel extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public List<GetBankCardListBodyModel> body;

  public List<GetBankCardListBodyModel> getBody()
  {
    return body;
  }
}
