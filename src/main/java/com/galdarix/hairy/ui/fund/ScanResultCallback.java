/*
 * Receives the ID card scan result started from FundInActivity.onClick as a JSON string whose
 * ret_code selects the outcome. On success it sends the card fields to the server.
 * ScanSaveListener handles the reply and then triggers the account check that refreshes the
 * activity's body.
 */
package com.galdarix.hairy.ui.fund;

import android.widget.Toast;

import com.framework.util.Util;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.support.YoubeiUtils;
import com.galdarix.hairy.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class ScanResultCallback implements YoubeiUtils.ScanResult {
    final FundInActivity activity;

    ScanResultCallback(FundInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String json, long stopTime) {
        if (json != null) {
            // The scan's stopTime is stored in the activity's startTime before parsing, so it is
            // recorded even when the result is an error.
            activity.startTime = stopTime;
            try {
                JSONObject jsonObject = new JSONObject(json);
                String status = jsonObject.optString("ret_code");
                // Only "000000" leads to saving the scan. "900001" returns without any message,
                // and every other code shows a retry tip.
                if ("000000".equals(status)) {// 返回扫描结果
                    String userName = jsonObject.optString("id_name");//用户名
                    String userSex = jsonObject.optString("flag_sex");
                    String userProvince = jsonObject.optString("state_id");//省份代码
                    String userIdCard = jsonObject.optString("id_no");//身份证
                    String validDate = jsonObject.optString("start_card");
                    String issueOrg = jsonObject.optString("branch_issued");//签发机关
                    String address = jsonObject.optString("addr_card");//身份证地址
                    String birthday = jsonObject.optString("date_birthday");//生日
                    String cardf_url = jsonObject.optString("url_frontcard");
                    String cardb_url = jsonObject.optString("url_backcard");
                    Utils.toEvent(activity.mthis, "yoube_001");
                    // The arguments follow a different order from the reads above: ID number,
                    // name, sex, start_card, issuing office, front and back image URLs, birthday,
                    // then address.
                    HRApi.saveIdcardScanInfo(activity.mthis, userIdCard, userName, userSex, validDate, issueOrg,
                            cardf_url, cardb_url, birthday, address, HarNet.LoadingType.SYSTEMLOADING,
                            new ScanSaveListener(this));
                } else if (!"900001".equals(status)) {
                    Util.showTip(activity.mthis, "扫描结果有误,请重试", Toast.LENGTH_SHORT);
                }
            } catch (JSONException e1) {
                // A result that is not valid JSON is only logged, and the user sees no tip.
                e1.printStackTrace();
            }
        }
    }

}
