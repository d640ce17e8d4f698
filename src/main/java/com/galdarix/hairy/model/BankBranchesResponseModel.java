/*
 * Returns a list of bank branches alongside the base status and message; the list starts null.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.List;

public class BankBranchesResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public List<BankBranchesBodyModel> body;
}
