/*
 * Carries the generic type GetFundInforResponseModel so JsonUtil.fromJson can build the full typed
 * model.
 */
package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.model.GetFundInforResponseModel;

import org.codehaus.jackson.type.TypeReference;

class GetFundInforTypeReference extends
		TypeReference<GetFundInforResponseModel> {
	final GetFundInforCallback outer;

	GetFundInforTypeReference(GetFundInforCallback outer) {
		this.outer = outer;
	}

}
