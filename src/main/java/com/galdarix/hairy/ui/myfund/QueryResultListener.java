/*
 * Turns the order-result reply into screen state for HRSubscribeResultActivity. A successful reply
 * with a body copies the body, payStatus and confirmStatus onto the activity, then calls
 * initLayout with the query type captured at request time. A missing body or unparsable reply
 * shows an empty state, and a non-zero status shows the server message. Every failure path shows
 * the back button, because the normal layout may hide it.
 */
package com.galdarix.hairy.ui.myfund;

import android.view.View;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.fund.FundResultResponseModel;

/**
 * 查询交易结果
 */
class QueryResultListener implements OnGetBinListener {
    final HRSubscribeResultActivity activity;
    final String queryType;

    QueryResultListener(HRSubscribeResultActivity activity, String queryType) {
        this.activity = activity;
        this.queryType = queryType;
    }

    @Override
    public void onGetBinError(String error) {
    }

    @Override
    public void onGet(int progress) {
    }

    @Override
    public void onGetFinish(String response) {
        FundResultResponseModel fundResultResponseModel = JsonUtil.fromJson(response,
                new QueryResultTypeReference(this));
        // Null means the reply could not be parsed into a FundResultResponseModel.
        if (fundResultResponseModel != null) {
            if (fundResultResponseModel.status == 0L) {
                if (fundResultResponseModel.body != null) {
                    // These three fields must be set before initLayout, which reads all of them.
                    activity.mFundResultBodyModel = fundResultResponseModel.body;
                    activity.mPayState = fundResultResponseModel.body.payStatus;
                    activity.mConfirmState = fundResultResponseModel.body.confirmStatus;
                    activity.initLayout(queryType);
                } else {
                    // Status 0 without a body shows the same empty state used for a cancel-type
                    // result.
                    activity.mLayout4Loading.doShowNoData(
                            Util.initPic(activity.mthis,
                                    R.drawable.empty_icon_product), "这里没有数据");
                    activity.mImgBack.setVisibility(View.VISIBLE); // 显示返回按钮
                }
            } else {
                Util.showTip(activity.mthis,
                        fundResultResponseModel.message, Toast.LENGTH_SHORT);
                activity.mImgBack.setVisibility(View.VISIBLE); // 显示返回按钮
            }
        } else {
            // This empty-state text ("这里啥都没有") differs from the missing-body case, so the two
            // failures can be told apart on screen.
            activity.mLayout4Loading.doShowNoData(
                    Util.initPic(activity.mthis,
                            R.drawable.empty_icon_product), "这里啥都没有");
            activity.mImgBack.setVisibility(View.VISIBLE); // 显示返回按钮
        }
    }
}
