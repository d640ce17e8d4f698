package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.common.CheckPassDialog;

class HRFunRecordActivity$7$1$1 implements CheckPassDialog.IPassCallBack {
    HRFunRecordActivity$7$1$1(HRFunRecordActivity$7$1 listener) {
        this.listener = listener;
    }
    final HRFunRecordActivity$7$1 listener;

    static {
        fixHelper.fixfunc(new int[]{3494, 3495});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The password callback. The static block runs once, at class load.
     */
    public void iPass(String password) {
            // Switches to the other method: "0" (红利再投) becomes "1" (现金分红) and any other becomes
            // "0", matching the title the confirm dialog showed.
            HRFunRecordActivity activity = listener.listener.activity;
            if (activity.id == null) {
                return;
            }
            String divi = "0".equals(activity.id.dividendMethod) ? "1" : "0";
            HRFunRecordActivity.access$200(activity, activity.id.fundCode, divi, password);
        }

}
