/*
 * Response wrapper carrying an LcjDetailsBodyModel as its body, which is null until set.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class LcjDetailsResponseModel extends BaseResponseModel implements
		Serializable {
	private static final long serialVersionUID = 1L;
	public LcjDetailsBodyModel body;
}
