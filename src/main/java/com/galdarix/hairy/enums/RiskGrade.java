/*
 * Maps the string codes "1" to "3" to three risk grades with Chinese labels.
 */
package com.galdarix.hairy.enums;

public enum RiskGrade{
	ONE("1", "保守型"),
	TWO("2", "稳健型"),
	THREE("3", "进取型");
	
	private String code;
	private String message;
	
	private  RiskGrade(String code, String message){
		this.code = code;
		this.message = message;
	}

	/**
	 * Exact string equality, so a null, unknown or padded code such as "01" returns null.
	 */
	public static RiskGrade getByCode(String code){
		if(code != null){
			RiskGrade[] enums = RiskGrade.values();
			for(RiskGrade type : enums){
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
	
	public String getMessage() {
		return message;
	}
}
