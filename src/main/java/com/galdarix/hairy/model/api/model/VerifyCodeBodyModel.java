/*
 * Body carrying a single token string, empty by default.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class VerifyCodeBodyModel implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String token= "";
}
