/*
 * Jackson type token for parsing the order-result reply in QueryResultListener as a
 * FundResultResponseModel.
 */
package com.galdarix.hairy.ui.myfund;

import com.galdarix.hairy.model.fund.FundResultResponseModel;

import org.codehaus.jackson.type.TypeReference;

/**
 * 查询交易结果JsonTypeReference
 * 
 */
class QueryResultTypeReference extends TypeReference<FundResultResponseModel> {

    QueryResultListener listener;

    QueryResultTypeReference(QueryResultListener listener) {
        this.listener = listener;
    }

}
