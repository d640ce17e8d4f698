/*
 * Holds one province with its id, its names, a selection flag and its list of CityInfoModel
 * cities.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.List;

public class GetCityListBodyModel
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public List<CityInfoModel> cityInfos;
  public boolean isSelected;
  public long provId;
  public String provName;
  public String provShorName;
}
