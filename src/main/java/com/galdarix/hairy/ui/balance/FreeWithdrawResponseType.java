/*
 * Captures FreeDrawResponseModel as the target type, so JsonUtil can parse the fee reply for
 * FreeWithdrawListener.
 */
package com.galdarix.hairy.ui.balance;

import com.galdarix.hairy.model.FreeDrawResponseModel;

import org.codehaus.jackson.type.TypeReference;

class FreeWithdrawResponseType extends TypeReference<FreeDrawResponseModel> {
	FreeWithdrawListener listener;

	FreeWithdrawResponseType(FreeWithdrawListener listener) {
		this.listener = listener;
	}

}
