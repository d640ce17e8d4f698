/*
 * Handles the server's reply to a code request for one phone number. Success starts the 60-second
 * countdown, tells the user where the code went and records the number as lastPhone, which
 * bindPhone requires. A non-zero status shows the server's message.
 */
package com.galdarix.hairy.ui.common;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;

class SendSmsResultListener implements OnGetBinListener {

    final BindMobilePhoneActivity activity;
    final String phone;

    SendSmsResultListener(BindMobilePhoneActivity activity, String phone){
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onGetBinError(String s) {
        // Calling onFinish directly re-enables the button as 重新获取, so the user can retry at once.
        activity.timeCount.onFinish();
    }

    @Override
    public void onGet(int i) {

    }

    @Override
    public void onGetFinish(String s) {
        BaseResponseModel model = JsonUtil.fromJson(s, new SendSmsResponseTypeReference(this));
        if(model != null && model.status == 0){
            activity.timeCount.toStart();
            Util.showTip(activity.mthis, "校验码已发送到您的手机：" + phone, Toast.LENGTH_SHORT);
            // Set only after a successful send, so a failed request leaves the previous lastPhone
            // in force.
            activity.lastPhone = phone;
        }else if(model != null && model.status != 0){
            Util.showTip(activity.mthis, model.message, Toast.LENGTH_SHORT);
        }
    }
}
