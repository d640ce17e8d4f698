/*
 * A Jackson type token that lets JsonUtil.fromJson build a GetFundProfitListResponseModel, and it
 * holds the calling callback.
 */
package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.model.GetFundProfitListResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * 基金历史收益数据获取接口响应数据解析器
 * */
class FundProfitListTypeToken extends
		TypeReference<GetFundProfitListResponseModel> {

	FundProfitListTypeToken(FundProfitListCallback listener) {
		this.listener = listener;
	}

	// 监听
	FundProfitListCallback listener;
}
