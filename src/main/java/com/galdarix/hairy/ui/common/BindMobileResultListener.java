/*
 * Handles the server's reply to the bind request made by BindMobilePhoneActivity. A reply parsed
 * with status 0 shows the success toast, then leaves the screen for a destination chosen from the
 * activity's activityPath and toPath. Any other status shows the server's message, and a request
 * error shows a retry tip. Every success branch finishes the activity.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.ui.login.BindBankCardActivity;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountStatusCheck;
import com.galdarix.hairy.ui.test.MainActivity;

class BindMobileResultListener implements OnGetBinListener {

    final BindMobilePhoneActivity activity;

    BindMobileResultListener(BindMobilePhoneActivity activity){
        this.activity = activity;
    }

    @Override
    public void onGetBinError(String s) {
        Util.showTip(activity.mthis, "绑定手机失败，请重试!", Toast.LENGTH_SHORT);
    }

    @Override
    public void onGet(int i) {

    }

    @Override
    public void onGetFinish(String s) {
        // When model is null neither branch runs, so nothing is shown and the screen stays open.
        BaseResponseModel model = JsonUtil.fromJson(s, new BindResponseTypeReference(this));
        if(model != null && model.status == 0){
            // If the custom toast fails to show, a plain tip with the same text takes its place.
            try {
                activity.toast.show();
            } catch (Exception e) {
                e.printStackTrace();
                Util.showTip(activity.mthis, "绑定成功", Toast.LENGTH_SHORT);
            }
            // activityPath is checked first, so a caller from MainActivity goes to card binding
            // even if toPath is set.
            if(activity.activityPath != null && activity.activityPath.equals(MainActivity.class.getName())){
                Intent intent = new Intent(activity, BindBankCardActivity.class);
                intent.putExtra("activityPath", BindMobilePhoneActivity.class.getName());
                intent.putExtra("isRegisterBindCard", false);
                intent.putExtra("singType", "1");
                activity.startActivity(intent);
                activity.finish();
            }else if(activity.toPath != null && activity.toPath.equals("scan")){
                Intent intent = new Intent(activity, ScanGuideActivity.class);
                intent.putExtra("activityPath", BindMobilePhoneActivity.class.getName());
                intent.putExtra("toPath", "scan");
                activity.startActivity(intent);
                activity.finish();
            }else if(activity.toPath != null && activity.toPath.equals("finish")){
                // Both checks get -1 here, unlike the 0 sent on back press, and no next screen
                // opens.
                AccountStatusCheck.onPass(-1);
                FundAccountStatusCheck.onPass(-1);
                activity.finish();
            }else{
                Intent intent = new Intent(activity, ScanGuideActivity.class);
                intent.putExtra("activityPath", BindMobilePhoneActivity.class.getName());
                activity.startActivity(intent);
                activity.finish();
            }
        }else if(model != null && model.status != 0){
            Util.showTip(activity.mthis, model.message, Toast.LENGTH_SHORT);
        }
    }
}
