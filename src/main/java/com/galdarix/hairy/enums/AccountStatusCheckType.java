/*
 * Maps each account status check to an int code and a display message, with a lookup by code.
 */
package com.galdarix.hairy.enums;

/**
 * 类描述：账户状态检查类型
 */
public enum AccountStatusCheckType {

    REAL_NAME_VERFIY (1, "实名认证"),
    BIND_PHONE (2, "绑定手机");

    private int code;
    private String message;

    private AccountStatusCheckType(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches, so 2
     * gives BIND_PHONE; any unmatched code, such as 3, returns null.
     */
    public static AccountStatusCheckType getByCode(int code){
        for (AccountStatusCheckType type : AccountStatusCheckType.values()){
            if (type.getCode() == (code)){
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
