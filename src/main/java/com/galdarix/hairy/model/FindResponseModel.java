/*
 * Wraps the find body with the base status and message.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FindResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public FindResponseBodyModel body;
}
