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
  /** 1: the card needs its branch (开户支行) for amounts from branchLowLimit on; 0: never. */
  public int isShowBranch;
  public String branchLowLimit;
}
