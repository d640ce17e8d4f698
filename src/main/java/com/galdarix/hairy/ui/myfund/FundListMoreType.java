/*
 * Jackson type reference so that JsonUtil.fromJson parses a pull-up page reply as
 * MyfundListResponseModel.
 */
package com.galdarix.hairy.ui.myfund;

import com.galdarix.hairy.model.MyfundListResponseModel;

import org.codehaus.jackson.type.TypeReference;

class FundListMoreType extends
		TypeReference<MyfundListResponseModel> {
	FundListMoreCallback callback;
	FundListMoreType(FundListMoreCallback callback){
		this.callback = callback;
	}
}
