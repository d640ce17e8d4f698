/*
 * Jackson type token that lets JsonUtil.fromJson build a FundBackResponseModel from the redeem
 * reply, while keeping a reference to its listener.
 */
package com.galdarix.hairy.ui.myfund;

import com.galdarix.hairy.model.fund.FundBackResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * 
 * @ClassName: FundRedeemResultType
 * @Description:基金赎回方法Type
 * 
 */
class FundRedeemResultType extends TypeReference<FundBackResponseModel> {
	FundRedeemResultListener listener;

	FundRedeemResultType(FundRedeemResultListener listener) {
		this.listener = listener;
	}
}
