/*
 * Extends BaseResponseModel with the Lcj details body, which exists from construction with an
 * empty list.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class LcjDetailsResponseModel extends BaseResponseModel implements Serializable{

	private static final long serialVersionUID = 1L;

	public LcjDetailsBodyModel body =new LcjDetailsBodyModel();
}
