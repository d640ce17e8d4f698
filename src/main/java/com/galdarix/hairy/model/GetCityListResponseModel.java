package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.List;

/**
 * Body lists provinces, and each one holds its own cities.
 */
public class GetCityListResponseModel extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public List<GetCityListBodyModel> body;
}
