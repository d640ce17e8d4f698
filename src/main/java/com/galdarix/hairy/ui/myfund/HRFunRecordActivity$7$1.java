package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.util.Utils;
import com.galdarix.hairy.ui.common.CheckPassDialog;
import android.app.Activity;
import com.galdarix.hairy.ui.base.FragmentResultCallback;

class HRFunRecordActivity$7$1 implements FragmentResultCallback {
    HRFunRecordActivity$7$1(HRFunRecordActivity$7 listener) {
        this.listener = listener;
    }
    final HRFunRecordActivity$7 listener;

    static {
        fixHelper.fixfunc(new int[]{1991, 1992});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * The dialog result. The static block runs before the first instance exists.
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
            // The change is confirmed (RESULT_OK) before the pay password is asked for.
            if (resultCode == Activity.RESULT_OK) {
                Utils.toEvent(listener.activity.mthis, "Pfund_031");
                new CheckPassDialog(listener.activity.mthis, "4", new HRFunRecordActivity$7$1$1(this)).show();
            }
        }

}
