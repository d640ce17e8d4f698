package com.galdarix.hairy.model;

import java.io.Serializable;

public class CheckUpdateBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public long hasNewVersion;
	public String resource;
	/**
	 * As a double, "1.10" and "1.1" both become 1.1 and compare equal.
	 */
	public double newVersion;
	public String note;
	public long forceUpdate;
}
