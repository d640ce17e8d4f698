/*
 * Fragment result hook for RealNameVerify. Only a RESULT_OK result resets the account and
 * fund-account status checks with 0 and closes the activity. Any other result code changes
 * nothing.
 */
package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.content.Intent;

import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountStatusCheck;

class FundResultCallback implements FragmentResultCallback {
    final RealNameVerify activity;

    FundResultCallback(RealNameVerify activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            AccountStatusCheck.onPass(0);
            FundAccountStatusCheck.onPass(0);
            activity.finish();
        }
    }
}
