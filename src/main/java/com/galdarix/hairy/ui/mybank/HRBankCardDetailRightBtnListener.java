/*
 * Handles the detail title's right button. It records event "debitcard_002", then shows the
 * pay-password dialog for this card.
 */
package com.galdarix.hairy.ui.mybank;

import android.view.View;

import com.framework.widget.HRTitleView;
import com.galdarix.hairy.util.Utils;

class HRBankCardDetailRightBtnListener implements HRTitleView.OnRightBtnClickListener {
    //@formatter:off
    final HRBankCardDetailActivity activity;
    HRBankCardDetailRightBtnListener(final HRBankCardDetailActivity s) { activity  = s; }

    //@formatter:on

    @Override
    public void onRBtnClick( View view ) {
        Utils.toEvent( activity.mthis, "debitcard_002" );

        // 首次点击时创建输入支付密码对话框
        if( activity.hrInputPayPasswordDialog == null ){
            activity.hrInputPayPasswordDialog = new HRInputPayPasswordDialog();
            activity.hrInputPayPasswordDialog.addValues( "bankcardId", activity.bankCardInfo.bankcardId );
            activity.hrInputPayPasswordDialog.commitAddValues();
        }
        // Shows the dialog even if the activity has already saved its instance state.
        activity.hrInputPayPasswordDialog.showAllowingStateLoss( activity );
    }
}
