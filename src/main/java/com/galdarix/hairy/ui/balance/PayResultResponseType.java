/*
 * Captures PayResultResponseModel as the target type, so JsonUtil can parse the withdrawal reply
 * for WithdrawResultListener.
 */
package com.galdarix.hairy.ui.balance;

import com.galdarix.hairy.model.PayResultResponseModel;

import org.codehaus.jackson.type.TypeReference;

class PayResultResponseType extends TypeReference<PayResultResponseModel> {
	WithdrawResultListener listener;

	PayResultResponseType(WithdrawResultListener listener) {
		this.listener = listener;
	}

}
