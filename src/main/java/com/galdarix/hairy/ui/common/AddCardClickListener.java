package com.galdarix.hairy.ui.common;

import android.view.View;

import com.galdarix.hairy.model.api.constants.BankCardListArgs;
import com.galdarix.hairy.model.api.constants.BizType;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.cashier.HRAddBankCardFragment;
import com.galdarix.hairy.ui.cashier.HRBindWithdrawBankCardFragment;
import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * The add button in the title bar of HRNewBankcardSelectListFragment: a withdraw-card list binds
 * a withdraw card, the others a quick-pay card. The binding page is shown over the list under
 * request 10004, after which the list reloads.
 */
class AddCardClickListener implements HRTitleView.OnRightClickListener {

    private final HRNewBankcardSelectListFragment fragment;

    AddCardClickListener(HRNewBankcardSelectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) {
            return;
        }
        HRBaseFragment page;
        if (fragment.bankQuery == BankCardListArgs.WITHDRAW) {
            page = new HRBindWithdrawBankCardFragment();
        } else {
            SMSVerifyParamsModel params = new SMSVerifyParamsModel();
            params.bizType = BizType.BIND_KJT_BANK.getCode();
            page = new HRAddBankCardFragment();
            page.putArgument("SMSVerifyParamsModel", params);
        }
        fragment.startFragmentForResult(page, 10004);
    }
}
