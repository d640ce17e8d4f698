/*
 * A free-draw response whose body is a raw string, not the empty body type.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FreeDrawResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public String body;
}
