/*
 * Entry holding a loginName and hryId, both empty strings by default.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class UnAcceleratedItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String loginName = "";
	public String hryId = "";
}
