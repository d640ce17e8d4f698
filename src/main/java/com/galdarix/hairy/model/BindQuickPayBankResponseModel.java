/*
 * A binding response whose body starts as an empty instance, so body.bankcardId reads null instead
 * of throwing.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class BindQuickPayBankResponseModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public BindQuickPayBankBodyModel body = new BindQuickPayBankBodyModel();
}
