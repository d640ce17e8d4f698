package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.content.DialogInterface;
import android.os.Build;

import com.ali.fixHelper;

/**
 * Dismiss listener bound to the helper. Its onDismiss runs whenever a dialog it is set on
 * closes, whether from code or by the user.
 */
class FinancingTpyeHelper$3 implements DialogInterface.OnDismissListener{
    FinancingTpyeHelper this$0;

    static {
        fixHelper.fixfunc(new int[]{4185, 4186});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    FinancingTpyeHelper$3(FinancingTpyeHelper outer){
        this.this$0 = outer;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
            // Closed by the user or by hideDialog: the helper forgets the dialog.
            this$0.hideDialog();
        }
}
