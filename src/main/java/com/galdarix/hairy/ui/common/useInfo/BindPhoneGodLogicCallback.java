/*
 * Implements the IGodLogic callback for the bind-phone flow and keeps the click listener it was
 * built with; isSuccess ignores the value it receives.
 */
package com.galdarix.hairy.ui.common.useInfo;

import com.galdarix.hairy.support.GodLogicHolyCrap;

class BindPhoneGodLogicCallback implements GodLogicHolyCrap.IGodLogic {
    BindPhoneDialogSecondClickListener clickListener;

    BindPhoneGodLogicCallback(BindPhoneDialogSecondClickListener listener) {
        clickListener=listener;
    }

    @Override
    public void isSuccess(boolean isSuccess) {
    }
}
