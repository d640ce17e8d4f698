/*
 * Holds login results: auth, email, mobile and the upgrade flag as strings, and accountStatus as
 * an int defaulting to zero.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class LoginBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public String auth = "";
	public String email = "";
	public String mobile = "";
	public String isAccountUpgrading = "";
	public int accountStatus;
	
	
}
