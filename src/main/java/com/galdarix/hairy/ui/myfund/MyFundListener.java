/*
 * Handles the my-fund data requested when the result page's finish button is pressed. On status 0
 * it sets MyFundActivity.IS_REFRESH, starts MyFundActivity with the response body as the
 * "fundInfo" extra and "isSubResult" set to true, then finishes the result page. On any other
 * status it shows the server message, and an unparsable reply does nothing, so the user stays on
 * the result page.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.MyFundResponseBody;
import com.galdarix.hairy.model.MyFundResponseModel;

/**
 * 我的基金
 * 
 */
class MyFundListener implements OnGetBinListener {
    final HRSubscribeResultActivity activity;

    MyFundListener(HRSubscribeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetBinError(String error) {
    }

    @Override
    public void onGet(int progress) {
    }

    @Override
    public void onGetFinish(String response) {
        MyFundResponseModel myFundResponseModel = JsonUtil.fromJson(response,
                new MyFundTypeReference(this));
        // A parse failure gives null and shows no tip. Only a parsed reply with a non-zero status
        // reports its message.
        if (myFundResponseModel == null
                || myFundResponseModel.status != 0L) { // 返回数据异常
            if (myFundResponseModel != null) {
                Util.showTip(activity.mthis,
                        myFundResponseModel.message);
            }
        } else { // 跳到持仓页
            // 刷新我的基金界面
            MyFundActivity.IS_REFRESH = true;
            // 将从交易结果页获取数据传给我的基金界面
            MyFundResponseBody myFundResponseBody = myFundResponseModel.body;
            Intent intentToSubResult = new Intent(
                    activity.mthis, MyFundActivity.class);
            intentToSubResult.putExtra("fundInfo", myFundResponseBody); // 数据传递给我的基金界面
            intentToSubResult.putExtra("isSubResult", true); // 标示从交易结果页返回
            activity.startActivity(intentToSubResult);
            // Finishing after startActivity removes the result page, so MyFundActivity is what the
            // user sees next.
            activity.finish(); // 关闭交易结果界面
        }

    }
}
