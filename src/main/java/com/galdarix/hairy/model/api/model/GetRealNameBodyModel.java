/*
 * Holds one name string, empty until a value is assigned.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetRealNameBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public String name = "";
}
