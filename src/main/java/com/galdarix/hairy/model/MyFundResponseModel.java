/*
 * Response wrapper carrying a MyFundResponseBody as its body, which is null until set.
 */
package com.galdarix.hairy.model;

public class MyFundResponseModel extends BaseResponseModel{
	
	public MyFundResponseBody body;

}
