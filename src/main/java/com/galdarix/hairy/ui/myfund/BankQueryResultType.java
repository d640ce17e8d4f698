/*
 * Jackson type token that lets JsonUtil.fromJson build a FundBankResponseModel from the bank-list
 * reply, while keeping a reference to its listener.
 */
package com.galdarix.hairy.ui.myfund;

import com.galdarix.hairy.model.fund.FundBankResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * 
 * @ClassName: BankQueryResultType
 * @Description: 解析获取银行卡列表方法type
 * 
 */
class BankQueryResultType extends TypeReference<FundBankResponseModel> {
	BankQueryListener listener;

	BankQueryResultType(BankQueryListener listener) {
		this.listener = listener;
	}
}
