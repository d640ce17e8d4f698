/*
 * One acceleration order: amount and expiry time are strings, both rates are doubles, productId is
 * an int, and isCheck marks whether the item is selected, defaulting to false.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class FriendProfitAccelerateItem implements Serializable{
	private static final long serialVersionUID = 7629577936213905980L;
	public String orderId;//好友收益加速订单标识id
	public String amount;//客户当前理财产品未收收益
	public String productName;//理财产品标题
	public String productExpiredTime;//客户当前理财产品到期时间
	public double productRate;//客户当前理财产品的年化利率
	public double acceleratedRate;//客户加速后的年化利率
	public int productId;//理财产品标识id
	
	public boolean isCheck;//是否选中
}
