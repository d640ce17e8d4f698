/*
 * Cancel-row handler for BindPhoneDialogFragment. It reports request 0 and result 0 to the
 * fragment's result callback when one is set, then dismisses the dialog in every case.
 */
package com.galdarix.hairy.ui.common.useInfo;

import android.content.Intent;
import android.view.View;

class BindPhoneDialogFirstClickListener implements View.OnClickListener {
    BindPhoneDialogFragment fragment;

    BindPhoneDialogFirstClickListener(BindPhoneDialogFragment bindPhoneDialogFragment) {
        fragment=bindPhoneDialogFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mFragmentResultCallback != null) {
            fragment.mFragmentResultCallback.onFragmentResult(0, 0, new Intent());
        }
        fragment.dismiss();
    }
}
