package com.galdarix.hairy.bus;

/**
 * 
 * 用于消息传递的bus
 *
 */
public class MessageBus {
	/**
	 * Both fields start with non-null values, 0 and "", so reading either before any set never
	 * gives null.
	 */
	private int finance = 0;
	private String targetUrl = "";

	public MessageBus() {
	}

	/** A message that carries only its finance code (e.g. -56: the amounts were masked). */
	public MessageBus(int finance) {
		this.finance = finance;
	}

	public int getFinance() {
		return finance;
	}
	public void setFinance(int finance) {
		this.finance = finance;
	}
	public String getTargetUrl() {
		return targetUrl;
	}
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
	
}
