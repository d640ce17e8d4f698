/*
 * One payment option with code, name, type, type name and balance, all strings defaulting to
 * empty. RRSUserInfoBodyModle keeps a list of these.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class RRSPayInfoList implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String payCode = "";
	public String payName = "";
	public String payType = "";
	public String payTypeName = "";
	public String balance = "";
}
