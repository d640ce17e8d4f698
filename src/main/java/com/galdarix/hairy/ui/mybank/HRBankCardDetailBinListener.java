/*
 * Handles the bank-limit reply for HRBankCardDetailActivity. A status-0 reply with a body goes to
 * updateUI. A status-0 reply without a body, or a null parse result, switches the loading layout
 * to the empty bank-card picture. A nonzero status shows the server's message as a tip. The error
 * and progress callbacks do nothing.
 */
package com.galdarix.hairy.ui.mybank;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.BankLimitEntityModel;

import org.codehaus.jackson.type.TypeReference;

class HRBankCardDetailBinListener implements OnGetBinListener {
    //@formatter:off
    final HRBankCardDetailActivity activity;
    HRBankCardDetailBinListener(final HRBankCardDetailActivity s) { activity  = s; }

    //@formatter:on

    @Override
    public void onGetFinish(String json) {
        // A null result here is handled in the outer else branch, the same way as an empty body.
        BankLimitEntityModel bankLimitModel = JsonUtil.fromJson(json, new TypeReference<BankLimitEntityModel>(){});
        if (bankLimitModel != null) {
            if(bankLimitModel.status==0){
                if(bankLimitModel.body!=null){
                    activity.updateUI(bankLimitModel.body);
                }else {
                    activity.layout4Loading.doShowNoData(Util.initPic(activity, R.drawable.empty_icon_bankcard), "这里啥都没有");
                }
            }else{
                // The loading layout is left as the request left it, and the limit block stays
                // hidden.
                Util.showTip(activity.mthis,bankLimitModel.message);
            }

        }else{
            activity.layout4Loading.doShowNoData(Util.initPic(activity, R.drawable.empty_icon_bankcard), "这里啥都没有");
        }

    }

    @Override
    public void onGetBinError(String errorMessage) {

    }

    @Override
    public void onGet(int current) {

    }
}
