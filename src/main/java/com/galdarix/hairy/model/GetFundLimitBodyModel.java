package com.galdarix.hairy.model;

import java.io.Serializable;

/**
 * Both limits are strings and stay null until set.
 */
public class GetFundLimitBodyModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String leftCount;
  public String leftLimit;
}
