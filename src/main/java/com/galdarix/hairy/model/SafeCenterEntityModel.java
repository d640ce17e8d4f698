/*
 * Wraps a security-center reply; the constructor creates an empty SafeCenterEntity, so body is
 * non-null right after construction.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class SafeCenterEntityModel extends BaseResponseModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public SafeCenterEntity body;
	public SafeCenterEntityModel() {
		super();
		body = new SafeCenterEntity();

	}
}
