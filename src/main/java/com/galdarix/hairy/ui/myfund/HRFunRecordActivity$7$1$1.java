package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.common.CheckPassDialog;

class HRFunRecordActivity$7$1$1 implements CheckPassDialog.IPassCallBack {
    HRFunRecordActivity$7$1$1(HRFunRecordActivity$7$1 hRFunRecordActivity$7$1) {
        this.listener = hRFunRecordActivity$7$1;
    }
    final HRFunRecordActivity$7$1 listener;

    static {
        fixHelper.fixfunc(new int[]{3494, 3495});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Declared native, so the password callback has no Java body. The static block runs once, at
     * class load.
     */
    public native void iPass(String str);

}
