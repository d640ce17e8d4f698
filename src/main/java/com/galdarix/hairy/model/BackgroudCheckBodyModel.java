/*
 * Version-check fields: a numeric new-version flag, the version text, a note and a resource
 * string.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class BackgroudCheckBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public long hasNewVersion;
	public String newVersion;
	public String note;
	public String resource;
}
