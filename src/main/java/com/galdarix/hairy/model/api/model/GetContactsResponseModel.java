/*
 * Adds a body list of contact records to BaseResponseModel. It starts empty, so iterating a fresh
 * instance finds no items instead of failing.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetContactsResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;

	public List<GetContactsBodyModel> body = new ArrayList<GetContactsBodyModel>();
}
