/*
 * Adds a HomeActivityUpdateBodyModel body to the fields of BaseResponseModel.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class HomeActivityUpdateResponsModel extends BaseResponseModel
  implements Serializable
{
  public HomeActivityUpdateBodyModel body;
}
