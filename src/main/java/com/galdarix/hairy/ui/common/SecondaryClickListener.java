package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.galdarix.hairy.update.HRCheckVersion;

class SecondaryClickListener implements View.OnClickListener {

    VersionFragmentDialog dialog;

    // registers the native method bodies
    static {
        // Runs at class initialization, before the listener is first used.
        fixHelper.fixfunc(new int[]{3479, 3480});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Kept for use by onClick.
     */
    SecondaryClickListener(VersionFragmentDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * "以后再说": closes the dialog; the next check may offer the version again.
     */
    @Override
    public void onClick(View v) {
        HRCheckVersion.isShowing = false;
        dialog.dismissAllowingStateLoss();
    }
}
