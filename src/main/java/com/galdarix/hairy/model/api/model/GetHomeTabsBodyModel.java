/*
 * Describes one tab as a numeric key, zero by default, with a name string.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetHomeTabsBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public long key = 0;
	public String name = "";
}
