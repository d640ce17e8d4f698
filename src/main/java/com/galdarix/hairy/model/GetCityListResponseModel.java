/*
 * Holds the provinces as its body and can index each province's cities by province id.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class GetCityListResponseModel extends BaseResponseModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public List<GetCityListBodyModel> body;

  /**
   * The provinces (the body).
   */
  public List<GetCityListBodyModel> getProvList()
  {
    return body;
  }

  /**
   * Each province's cities, keyed by the province id.
   */
  public HashMap<Long, List> getCityListMap()
  {
    // With no body there is no map at all: null is returned, not an empty map.
    if (body == null)
      return null;
    HashMap<Long, List> map = new HashMap<Long, List>();
    for (GetCityListBodyModel prov : body)
      map.put(prov.provId, prov.cityInfos);
    return map;
  }
}
