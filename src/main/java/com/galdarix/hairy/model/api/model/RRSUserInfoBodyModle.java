/*
 * Body with the sale organization name and code, user name and uid, and a list of RRSPayInfoList
 * payment options. The strings default to empty and the list to an empty ArrayList.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RRSUserInfoBodyModle implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String saleOrgName = "";
	public String saleOrgCode = "";
	public String uName = "";
	public String uid = "";
	public List<RRSPayInfoList> rrsPayInfoList = new ArrayList<RRSPayInfoList>();

}
