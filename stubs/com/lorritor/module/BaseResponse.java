/*
 * Stand-in for the LorriTor ID-card scan SDK's response base, which is not served: a return code
 * ("000000" success, "900001" scan cancelled; "900002", no such scan order, is this stand-in's)
 * and message, written as the JSON the result listener receives.
 */
package com.lorritor.module;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {

    public static final String RET_SUCCESS = "000000";
    public static final String RET_CANCEL = "900001";
    public static final String RET_NO_ORDER = "900002";

    public String ret_code;
    public String ret_msg;

    public BaseResponse(String retCode, String retMsg) {
        this.ret_code = retCode;
        this.ret_msg = retMsg;
    }

    public boolean isSuccess() {
        return RET_SUCCESS.equals(ret_code);
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ret_code", ret_code);
            json.put("ret_msg", ret_msg);
            writeFields(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    /**
     * Subclasses add their own fields here.
     */
    protected void writeFields(JSONObject json) throws JSONException {
    }
}
