/*
 * Jackson type reference so that JsonUtil.fromJson parses a first-page reply as
 * MyfundListResponseModel.
 */
package com.galdarix.hairy.ui.myfund;

import com.galdarix.hairy.model.MyfundListResponseModel;

import org.codehaus.jackson.type.TypeReference;

class FundListRefreshType extends
		TypeReference<MyfundListResponseModel> {
	FundListRefreshCallback callback;
	FundListRefreshType(FundListRefreshCallback callback){
		this.callback = callback;
	}
}
