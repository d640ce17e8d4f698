/*
 * Captures GetFundoutLimitResponseModel as the target type, so JsonUtil can parse the limit reply
 * for FundLimitListener.
 */
package com.galdarix.hairy.ui.balance;

import com.galdarix.hairy.model.GetFundoutLimitResponseModel;

import org.codehaus.jackson.type.TypeReference;

class FundLimitResponseType extends TypeReference<GetFundoutLimitResponseModel> {
	FundLimitListener listener;

	FundLimitResponseType(FundLimitListener listener) {
		this.listener = listener;
	}
}
