/*
 * A body carrying the single bankcardId string from a quick-pay card binding.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class BindQuickPayBankBodyModel implements Serializable{
	private static final long serialVersionUID = 1L;
	public String bankcardId;
}
