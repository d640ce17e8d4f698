/*
 * Holds four payment strings that each start as an empty string, so reading them yields null only
 * if something assigns null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class QuickPaySMSBodyModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public String fundsChannel = "";
	public String instOrderNo = "";
	public String payToken = "";
	public String merOrderNo = "";
}
