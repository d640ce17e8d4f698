/*
 * Maps the one-letter bill codes I, O, C and P to four fund bill kinds, each with a numeric id and
 * a Chinese label.
 */
package com.galdarix.hairy.enums;

public enum FundBillType{
	FUND_IN("I", 0, "转入"),
	FUND_OUT("O", 1, "转出"),
	FUND_EXPENSE("C", 2, "消费"),
	FUND_PROFIT("P",3,"收益");
	
	private String code;
	private int messageId;
	private String message;
	
	private  FundBillType(String code, int messageId, String message){
		this.code = code;
		this.messageId = messageId;
		this.message = message;
	}

	/**
	 * Exact, case-sensitive match, so "i" and null both return null, while "I" returns FUND_IN.
	 */
	public static FundBillType getByCode(String code){
		if(code != null){
			FundBillType[] enums = FundBillType.values();
			for(FundBillType type : enums){
				if(type.getCode().equals(code)){
					return type;
				}
			}
		}
		return null;
	}

	public String getCode() {
		return code;
	}
	
	public int getMessageId() {
		return messageId;
	}
	
	public String getMessage() {
		return message;
	}
}
