/*
 * Holds a category, a sessionId and an update flag for a response body.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class HomeActivityUpdateBodyModel
  implements Serializable
{
  public int category;
  public String sessionId;
  public boolean update;
}
