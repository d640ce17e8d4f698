/*
 * Registration response body carrying a token and an auth string, both empty by default.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class RegisterResponseBody implements Serializable {
	private static final long serialVersionUID = 1L;

	public String token = "";
	public String auth = "";
}
