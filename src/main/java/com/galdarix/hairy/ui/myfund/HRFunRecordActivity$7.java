/*
 * Opens the HRFunConfirm dialog when the dividend row is tapped, titled with the method opposite
 * to the current one. A current method of "0" proposes 现金分红, any other non-null value proposes
 * 红利再投, and a null method leaves the title empty. The dialog result goes to
 * HRFunRecordActivity$7$1, which asks for the pay password before hongli is called.
 */
package com.galdarix.hairy.ui.myfund;

import android.view.View;

import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

class HRFunRecordActivity$7 implements View.OnClickListener {
    HRFunRecordActivity$7(HRFunRecordActivity hRFunRecordActivity) {
        this.activity = hRFunRecordActivity;
    }
    final HRFunRecordActivity activity;

    public void onClick(View v) {
        String title = "";
        if (activity.id.dividendMethod != null) {
            if (activity.id.dividendMethod.equals("0")) {
                title = "修改分红方式为 <font color=#FF6633><b>“现金分红” </b></font>";
            } else {
                title = "修改分红方式为 <font color=#FF6633><b>“红利再投” </b></font>";
            }
        }
        final HRBaseDialogFragment hr = new HRFunConfirm();
        hr.addValues("title", title);
        hr.commitAddValues();
        hr.setFragmentResultCallback(new HRFunRecordActivity$7$1(this));
        hr.showAllowingStateLoss(activity.mthis, "HRFunRecordActivity");
    }
}
