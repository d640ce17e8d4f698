/*
 * A response whose body is an ArrayList of finance product beans, null until set.
 */
package com.galdarix.hairy.model;

import java.util.ArrayList;

public class BidListByDiscountModel extends BaseResponseModel{
	public ArrayList<FinanceProductBean> body;
}
