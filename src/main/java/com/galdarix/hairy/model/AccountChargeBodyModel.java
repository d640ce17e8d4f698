/*
 * Charge body holding the ssoToken and orderNo strings.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class AccountChargeBodyModel implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String ssoToken;
	public String orderNo;
}
