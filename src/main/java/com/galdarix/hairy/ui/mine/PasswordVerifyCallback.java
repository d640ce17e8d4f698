/*
 * Success handler for a card-list request that only gates the pay-password pages. The cards are
 * ignored. What opens depends on the fragment's accountInfo and on the type given at construction.
 */
package com.galdarix.hairy.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.api.type.PasswordType;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.login.HRFindPwdFragment;
import com.galdarix.hairy.ui.login.HRResetPasswordFragment;
import com.galdarix.hairy.util.FragmentUtils;

import java.util.List;

/**
 * Before the pay password is found again (type 0) or changed (type 1): without a bound phone
 * the phone is bound first (request 10003); otherwise the ID check (type 0) or the change form
 * (type 1) opens.
 */
class PasswordVerifyCallback extends BaseCallBack<List<GetBankCardListBodyModel>> {

    private final HRPasswordManageFragment fragment;
    private final int type;

    PasswordVerifyCallback(HRPasswordManageFragment fragment, Context context, LoadingDialog dialog, int type) {
        super(context, dialog);
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    protected void onSuccess(List<GetBankCardListBodyModel> cards) {
        if (!fragment.isAdded()) {
            return;
        }
        // With accountInfo null the phone check is skipped; only a known account with an empty
        // bindPhone goes to binding, and the flow stops there.
        if (fragment.accountInfo != null && TextUtils.isEmpty(fragment.accountInfo.bindPhone)) {
            // HRCommonActivity hosts the binding fragment for a result under request code 10003,
            // with no arguments.
            HRCommonActivity.startForResult(fragment, 10003, HRBindingMobilePhoneFragment.class, null);
            return;
        }
        // Any type other than 0 takes the change branch, so e.g. 2 behaves like 1.
        if (type == 0) {
            HRFindPwdFragment next = new HRFindPwdFragment();
            Bundle args = new Bundle();
            // The find page gets PWD_TYPE_KEY 1. The change page is told its type with
            // PasswordType's class name as key and Password_Pay's value, as ResetPwdCallback does
            // for the setting page.
            args.putInt(HRFindPwdFragment.PWD_TYPE_KEY, 1);
            next.setArguments(args);
            FragmentUtils.addFragment(fragment.getFragmentManager(), next);
        } else {
            HRResetPasswordFragment next = new HRResetPasswordFragment();
            Bundle args = new Bundle();
            args.putString(PasswordType.class.getName(), PasswordType.Password_Pay.getValue());
            next.setArguments(args);
            FragmentUtils.addFragment(fragment.getFragmentManager(), next);
        }
    }
}
