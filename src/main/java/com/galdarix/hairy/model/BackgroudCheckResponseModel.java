/*
 * Adds a version-check body to the base status and message; the body starts null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class BackgroudCheckResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public BackgroudCheckBodyModel body;
}
