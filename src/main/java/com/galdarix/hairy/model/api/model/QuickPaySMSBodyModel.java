/*
 * Body of a quick-pay SMS response with four string fields, each defaulting to an empty string
 * rather than null.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class QuickPaySMSBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public String fundsChannel = "";
	public String instOrderNo = "";
	public String payToken = "";
	public String merOrderNo = "";
}
