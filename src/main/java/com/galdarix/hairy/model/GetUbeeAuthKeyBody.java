/*
 * Holds an authKey string, null by default, for a response body.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class GetUbeeAuthKeyBody
  implements Serializable
{
  public String authKey;
}
