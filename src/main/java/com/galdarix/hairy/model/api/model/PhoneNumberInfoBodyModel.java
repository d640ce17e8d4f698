/*
 * Describes phone number information: a success flag, the number, message, address and province,
 * and a list of Type entries that starts empty.
 */
package com.galdarix.hairy.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhoneNumberInfoBodyModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean success;
	public String mobile = "";
	public String message = "";
	public String address = "";
	public String province = "";
	public List<Type> types = new ArrayList<Type>();

}
