/*
 * Response wrapper whose body is a list of InvestInfoEntity rows; the list is null until it is
 * set.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;
import java.util.List;

public class InvestListModel extends BaseResponseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	public List<InvestInfoEntity> body;
	
	public InvestListModel() {
		super();
		
	}

}
