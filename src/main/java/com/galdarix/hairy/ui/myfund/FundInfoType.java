/*
 * Jackson type reference so that JsonUtil.fromJson parses the summary reply as
 * MyFundResponseModel.
 */
package com.galdarix.hairy.ui.myfund;

import com.galdarix.hairy.model.MyFundResponseModel;

import org.codehaus.jackson.type.TypeReference;

class FundInfoType extends
		TypeReference<MyFundResponseModel> {
	FundInfoCallback callback;
	FundInfoType(FundInfoCallback callback){
		this.callback = callback;
	}
}
