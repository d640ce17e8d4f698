/*
 * Wraps the fund-out limit body and reads its branch fields, falling back to defaults when there
 * is no body.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class GetFundoutLimitResponseModel extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public GetFundLimitBodyModel body;

  public int getIsShowBranch()
  {
    // A missing body reads as 0, the "never" value.
    return body == null ? 0 : body.isShowBranch;
  }

  public String getBranchLowLimit()
  {
    return body == null ? null : body.branchLowLimit;
  }
}
