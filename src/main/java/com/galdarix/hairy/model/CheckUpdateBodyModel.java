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

	/**
	 * True when the update must be installed (forceUpdate 1).
	 */
	public boolean getForce() {
		return forceUpdate == 1;
	}

	/**
	 * What the update brings.
	 */
	public String getContent() {
		return note;
	}

	/**
	 * Where the update is downloaded from.
	 */
	public String getUrl() {
		return resource;
	}
}
