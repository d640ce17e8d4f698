/*
 * Jackson type reference passed to JsonUtil.fromJson so that the detail reply parses as
 * MyFundDetailResponseModel.
 */
package com.galdarix.hairy.ui.myfund;

import com.galdarix.hairy.model.fund.MyFundDetailResponseModel;

import org.codehaus.jackson.type.TypeReference;

class FundDetailType extends
		TypeReference<MyFundDetailResponseModel> {
	FundDetailCallback callback;
	FundDetailType(FundDetailCallback callback){
		this.callback = callback;
	}
}
