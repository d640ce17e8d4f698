/*
 * Captures the full generic type GetBankCardListResponseModel for JsonUtil, so BindCardListener
 * can parse the bound-card list reply.
 */
package com.galdarix.hairy.ui.balance;

import com.galdarix.hairy.model.GetBankCardListResponseModel;

import org.codehaus.jackson.type.TypeReference;

class BindCardResponseType extends
		TypeReference<GetBankCardListResponseModel> {
	BindCardListener listener;

	BindCardResponseType(BindCardListener listener) {
		this.listener = listener;
	}

}
