/*
 * Result of a payment request: type text, trade status code, message, the amount still due after a
 * coupon, a client action code and a notify token. Each field starts as an empty string, so an
 * omitted value reads as empty text rather than null. getMessage returns message unchanged.
 */
package com.galdarix.hairy.model;

import java.io.Serializable;

public class PayResultBodyModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 返回的支付状态前端需要使用的文字,如:Convert_AuthTransPayApply 请求码的处理逻辑不同显示的提示也不同
	 */
	public String type = "";
	/**
	 * 支付状态码
	 */
	public String tradeStatus = "";
	/**
	 * 支付状态提示的消息
	 */
	public String message = "";
	/**
	 * amount 加速券使用后还需要的钱
	 */
	public String amount = "";
	
	/**
	 * 返回给客户端的处理动作,Convert_AuthTransPayApply  请求码处理的动作
	 */
	public String tradeDesc = "";
	
	/**
	 * 返回一个通知令牌，当且仅当",TradeDesc":"Convert_AuthTransPayApply"才会显示
	 */
	public String notifyToken = "";


	public String getMessage() {
		return message;
	}
}
