/*
 * Adds a FriendProfitAccelerateBodyModel body to whatever BaseResponseModel already carries, and
 * stays serializable.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FriendProfitAccelerateResponseModel extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 7629577936213905980L;
  public FriendProfitAccelerateBodyModel body;
}
