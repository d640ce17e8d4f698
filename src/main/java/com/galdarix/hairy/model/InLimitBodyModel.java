/*
 * Holds an avalAmount and a limitAmount as strings, both null until assigned.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class InLimitBodyModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public String avalAmount;
  public String limitAmount;
}
