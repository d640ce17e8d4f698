/*
 * Stand-in for the LorriTor ID-card scan SDK's scan screen, which is not served (the tree holds a
 * partial copy without it). The SDK's camera capture and card recognition are not part of this
 * build, so the screen hands back what a scan would from the values and images given to it in
 * its intent: the card fields under their result keys (id_name, id_no, ...; see IDResponse) and
 * the front/back images as url_frontcard/url_backcard. With a name and number given the result is
 * a success with those values; with none it is a cancelled scan. The result is kept under a new
 * request id and passed to the SDK's result listener, and the screen closes.
 */
package com.lorritor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lorritor.api.SuperBuilder;
import com.lorritor.module.BaseResponse;
import com.lorritor.module.IDResponse;
import com.lorritor.task.ApiClient;

import java.util.UUID;

public class SuperActivity extends Activity {

    public static final String EXTRA_MODE = "mode";

    public static Intent createIntent(Context context, String mode) {
        Intent intent = new Intent(context, SuperActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseResponse response = readScan(getIntent());
        String requestId = UUID.randomUUID().toString();
        ApiClient.instance.saveResult(requestId, response);
        SuperBuilder.REQUEST_ID_AUTH = requestId;
        if (SuperBuilder.mResultListener != null) {
            SuperBuilder.mResultListener.onResult(response.toJson());
        }
        finish();
    }

    private static BaseResponse readScan(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || TextUtils.isEmpty(extras.getString("id_name"))
                || TextUtils.isEmpty(extras.getString("id_no"))) {
            return new BaseResponse(BaseResponse.RET_CANCEL, "scan cancelled: no card read");
        }
        IDResponse response = new IDResponse(BaseResponse.RET_SUCCESS, "success");
        response.id_name = extras.getString("id_name");
        response.flag_sex = extras.getString("flag_sex");
        response.state_id = extras.getString("state_id");
        response.id_no = extras.getString("id_no");
        response.start_card = extras.getString("start_card");
        response.branch_issued = extras.getString("branch_issued");
        response.addr_card = extras.getString("addr_card");
        response.date_birthday = extras.getString("date_birthday");
        response.url_frontcard = extras.getString("url_frontcard");
        response.url_backcard = extras.getString("url_backcard");
        return response;
    }
}
