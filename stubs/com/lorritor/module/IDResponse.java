/*
 * Stand-in for the LorriTor ID-card scan SDK's ID-card response, which is not served: the fields
 * read from the card (name, sex code, nationality, number, validity, issuing office, address,
 * birth date) and where the front and back images were stored.
 */
package com.lorritor.module;

import org.json.JSONException;
import org.json.JSONObject;

public class IDResponse extends BaseResponse {

    public String id_name;
    public String flag_sex;
    public String state_id;
    public String id_no;
    public String start_card;
    public String branch_issued;
    public String addr_card;
    public String date_birthday;
    public String url_frontcard;
    public String url_backcard;

    public IDResponse(String retCode, String retMsg) {
        super(retCode, retMsg);
    }

    @Override
    protected void writeFields(JSONObject json) throws JSONException {
        json.put("id_name", id_name);
        json.put("flag_sex", flag_sex);
        json.put("state_id", state_id);
        json.put("id_no", id_no);
        json.put("start_card", start_card);
        json.put("branch_issued", branch_issued);
        json.put("addr_card", addr_card);
        json.put("date_birthday", date_birthday);
        json.put("url_frontcard", url_frontcard);
        json.put("url_backcard", url_backcard);
    }
}
