/*
 * Confirm-row handler for BindPhoneDialogFragment. It reports request 1 and result 38 to the
 * fragment's result callback when one is set, then dismisses the dialog in every case.
 */
package com.galdarix.hairy.ui.common.useInfo;

import android.content.Intent;
import android.view.View;

class BindPhoneDialogSecondClickListener implements View.OnClickListener {
    BindPhoneDialogFragment fragment;

    BindPhoneDialogSecondClickListener(BindPhoneDialogFragment bindPhoneDialogFragment) {
        fragment = bindPhoneDialogFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mFragmentResultCallback != null) {
            fragment.mFragmentResultCallback.onFragmentResult(1, 38, new Intent());
        }
        fragment.dismiss();
    }
}
