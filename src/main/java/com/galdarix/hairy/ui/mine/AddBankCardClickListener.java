/*
 * Title-bar right-click handler of the card manager. It builds SMS verification parameters for
 * binding a card and hands them to HRAddBankCardFragment.start, with the manager fragment as the
 * starting page.
 */
package com.galdarix.hairy.ui.mine;

import android.view.View;

import com.galdarix.hairy.model.api.constant.BizType;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.cashier.HRAddBankCardFragment;
import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * The "+" of the card list: a new card is bound (the list reloads on request 10004).
 */
class AddBankCardClickListener implements HRTitleView.OnRightClickListener {

    private final HRBankCardManagerFragment fragment;

    AddBankCardClickListener(HRBankCardManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SMSVerifyParamsModel params = new SMSVerifyParamsModel();
        // Only bizType is filled; amount, order number and phone fields stay unset for a card
        // binding.
        params.bizType = BizType.BIND_KJT_BANK.getCode();
        HRAddBankCardFragment.start(fragment, params);
    }
}
