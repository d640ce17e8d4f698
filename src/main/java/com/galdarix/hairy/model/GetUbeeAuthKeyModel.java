/*
 * Adds a GetUbeeAuthKeyBody body to the fields of BaseResponseModel.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class GetUbeeAuthKeyModel extends BaseResponseModel
  implements Serializable
{
  public GetUbeeAuthKeyBody body;
}
