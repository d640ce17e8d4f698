/*
 * Pair of denomination and price strings, both empty by default.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class Type implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String denomination = "";
	public String price = "";	
	
}
