/*
 * Handles the server's answer to the dividend-method change that hongli sends. A failed request,
 * and any parsed reply outside a listed set of status codes, both open HRSubscribeResultActivity
 * with queryType "D", isFromRecord false and the requestSeq that hongli generated. A parsed reply
 * also locks the dividend row and shows the new method in the header. The listed status codes only
 * show the server's message.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.fund.HongLiResponseModel;

class HRFunRecordActivity$10 implements OnGetBinListener {
    HRFunRecordActivity$10(HRFunRecordActivity hRFunRecordActivity) {
        this.activity = hRFunRecordActivity;
    }
    final HRFunRecordActivity activity;

    /**
     * A failed request has no order id, so an empty one is sent; the result screen still gets the
     * requestSeq of this change.
     */
    public void onGetBinError(String errorMessage) {
        Intent intent = new Intent(activity.mthis, HRSubscribeResultActivity.class);
        intent.putExtra("orderId", "");
        intent.putExtra("queryType", "D");
        intent.putExtra("isFromRecord", false);
        intent.putExtra("requestSeq", activity.requestSeq);
        activity.startActivity(intent);
    }

    public void onGet(int i) {
    }

    public void onGetFinish(String json) {
        HongLiResponseModel hongLiResponseModel = JsonUtil.fromJson(json, new HRFunRecordActivity$10$1(this));
        try {
            if (hongLiResponseModel != null) {
                // These status codes show the server's message and stop, leaving the header and
                // the screen unchanged. Every other status, including ones not checked here, takes
                // the path below.
                if (hongLiResponseModel.status == 1029 || hongLiResponseModel.status == 1030 || hongLiResponseModel.status == 1031 || hongLiResponseModel.status == 700001 || hongLiResponseModel.status == 9990 || hongLiResponseModel.status == 9999) {
                    Util.showTip(activity.mthis, hongLiResponseModel.message, Toast.LENGTH_SHORT);
                    return;
                } else {
                    activity.tv6.setText("份额确认后才可以修改分红方式");
                    // Disabling the row stops its click listener in HRFunRecordActivity$7 from
                    // starting another change.
                    activity.rl_fenhong.setEnabled(false);
                    if (hongLiResponseModel.body != null && hongLiResponseModel.body.newDividendMethod != null) {
                        // Method "1" maps to the 现金分红 label and any other value maps to 红利再投, the
                        // same mapping that initText uses.
                        activity.tv5.setText(hongLiResponseModel.body.newDividendMethod.equals("1") ? "现金分红" : "红利再投");
                        activity.tv7.setText(hongLiResponseModel.body.newDividendMethod.equals("1") ? "现金分红" : "红利再投");
                    }
                    Intent intent = new Intent(activity.mthis, HRSubscribeResultActivity.class);
                    // A missing body gives an empty order id instead of a null extra.
                    intent.putExtra("orderId", hongLiResponseModel.body == null ? "" : hongLiResponseModel.body.orderId);
                    intent.putExtra("queryType", "D");
                    intent.putExtra("isFromRecord", false);
                    intent.putExtra("requestSeq", activity.requestSeq);
                    activity.startActivity(intent);
                    return;
                }

            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
