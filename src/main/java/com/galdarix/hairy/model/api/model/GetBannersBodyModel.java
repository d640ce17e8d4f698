/*
 * Holds one banner entry as serializable fields: strings default to empty, and the numeric type
 * and sort fields default to zero.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class GetBannersBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public String title = "";
	public String description = "";
	public String image = "";
	public String target = "";
	public long type = 0;
	public long sort = 0;

}
