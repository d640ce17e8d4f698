/*
 * Handles the reply to the ID-number check and opens the pay-password setting page. The token and
 * bound phone are read from the reply. The ID number is kept from construction, since only token
 * and bindPhone are read from the body.
 */
package com.galdarix.hairy.ui.login;

import android.content.Context;
import android.os.Bundle;

import com.galdarix.hairy.model.SafeCenterEntity;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.type.PasswordType;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.FragmentUtils;

/**
 * The ID number matched the account: the new pay password is set with the token the server
 * gave for the check.
 */
class ResetPwdCallback extends BaseCallBack<SafeCenterEntity> {

    private final HRFindPwdFragment fragment;
    private final String papersNumber;

    ResetPwdCallback(HRFindPwdFragment fragment, Context context, LoadingDialog dialog, String papersNumber) {
        super(context, dialog);
        this.fragment = fragment;
        this.papersNumber = papersNumber;
    }

    @Override
    protected void onSuccess(SafeCenterEntity body) {
        // A detached fragment has no activity to host the next page, and a null body has no token,
        // so either case ends the flow without navigating.
        if (fragment.getActivity() == null || body == null) {
            return;
        }
        HRSettingPasswordFragment next = new HRSettingPasswordFragment();
        Bundle args = new Bundle();
        args.putString(PasswordType.class.getName(), PasswordType.Password_Pay.getValue());
        // The plain string keys below must match the ones HRSettingPasswordFragment reads back; a
        // typo here reaches it as a missing value.
        args.putInt(HRSettingPasswordFragment.SETTING_PASSWORD_TYPE_KEY, 1);
        args.putString("token", body.token);
        args.putString("phone", body.bindPhone);
        args.putString("papersNumber", papersNumber);
        next.setArguments(args);
        FragmentUtils.addFragment(fragment.getFragmentManager(), next);
    }
}
