/*
 * Response wrapper carrying a QueryFundPurchaseResponseBody as its body, which is null until set.
 */
package com.galdarix.hairy.model;

public class QueryFundPurchaseResponseModel extends BaseResponseModel{
	
	public QueryFundPurchaseResponseBody body;

}
