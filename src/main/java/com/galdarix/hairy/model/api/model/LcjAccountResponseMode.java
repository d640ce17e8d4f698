/*
 * Carries the Lcj account summary body over BaseResponseModel and creates it eagerly.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;

public class LcjAccountResponseMode extends BaseResponseModel implements Serializable{

	private static final long serialVersionUID = 1L;

	public LcjAccountBodyMode body =new LcjAccountBodyMode();
}
