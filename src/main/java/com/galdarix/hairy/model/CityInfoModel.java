/*
 * One city record with numeric city and province ids; areaInfos is a single string.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class CityInfoModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public String cityName;
	public String cityShortName;
	public long cityId;
	public String areaInfos;
	public long provId;
}
