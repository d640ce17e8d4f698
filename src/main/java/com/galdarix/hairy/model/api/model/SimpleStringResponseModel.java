/*
 * Response whose body is a single string, empty by default, instead of a nested body object.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class SimpleStringResponseModel extends BaseResponseModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public String body = "";
}
