/*
 * Lists share sources by integer code; only SHARE_RECOMMEND, with code 0, exists.
 */
package com.galdarix.hairy.enums;

/**
 * 分享来源枚举
 */
public enum ShareSourceType{
	SHARE_RECOMMEND(0, "我的推荐");
	
	private final int code;
	private final String message;
	
	private  ShareSourceType(int code, String message){
		this.code = code;
		this.message = message;
	}

	/**
	 * An int code cannot be null, so no null check is needed; any code other than 0 returns null.
	 */
	public static ShareSourceType getByCode(int code){
		ShareSourceType[] enums = ShareSourceType.values();
		for(ShareSourceType type : enums){
			if(type.getCode()==(code)){
				return type;
			}
		}
		return null;
	}

	public int getCode() {
		return code;
	}
	
	public String getMessage() {
		return message;
	}
}
