/*
 * Response wrapper whose body is a list of AcceleratedItem entries, alongside the base response
 * fields.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AcceleratedUsrResponseModel extends BaseResponseModel implements
		Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<AcceleratedItem> body;


}
