/*
 * Handles the reply to the cancel-order request that HRSubscribeResultActivity.cancleOrder sends.
 * The reply is parsed as a BaseResponseModel. Status 0 marks the my-fund page for refresh and
 * queries the order again, so the result page redraws with the new state. Any other status shows
 * the server message.
 */
package com.galdarix.hairy.ui.myfund;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.BaseResponseModel;

/**
 * 撤单
 */
class CancelOrderListener implements OnGetBinListener {
    final HRSubscribeResultActivity activity;

    CancelOrderListener(HRSubscribeResultActivity activity) {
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
        BaseResponseModel baseResponse = JsonUtil.fromJson(response,
                new CancelOrderTypeReference(this));
        // Status 0 is success. The requery reuses the order id, query type and request sequence
        // stored on the activity. A reply that cannot be parsed gives null, and nothing is shown.
        if (baseResponse != null && baseResponse.status == 0L) {
            MyFundActivity.IS_REFRESH = true; // 撤单成功刷新我的基金页面
            // 撤单成功后刷新页面
            activity.queryOrder(activity.mOrderId, activity.mQueryType, activity.mRequestSeq);
        } else if (baseResponse != null) {
            Util.showTip(activity.mthis,
                    baseResponse.message, Toast.LENGTH_SHORT);
        }
    }
}
