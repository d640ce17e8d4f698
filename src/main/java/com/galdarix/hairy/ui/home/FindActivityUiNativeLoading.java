/*
 * Shows or hides a loading dialog that is stored on the activity's progressDialog field.
 */
package com.galdarix.hairy.ui.home;

import com.framework.widget.HRProgressDialog;

class FindActivityUiNativeLoading implements java.lang.Runnable
{
    final boolean show;
    final FindActivityUiNative uiNative;

    FindActivityUiNativeLoading(FindActivityUiNative uiNative, boolean show)
    {
        this.uiNative = uiNative;
        this.show = show;
        return;
    }

    public void run()
    {
        if (this.show) {
            // Each show creates a new dialog and replaces the stored one, so a hide only reaches
            // the most recently created dialog.
            this.uiNative.activity.progressDialog = new com.framework.widget.HRProgressDialog(this.uiNative.activity.mthis);
            // Touching outside the dialog does not close it, so only a hide request ends it.
            this.uiNative.activity.progressDialog.setCanceledOnTouchOutside(false);
            this.uiNative.activity.progressDialog.show();
        } else {
            // Dismisses the dialog only while it is showing, so a repeated hide does nothing.
            if (this.uiNative.activity.progressDialog.isShowing()) {
                this.uiNative.activity.progressDialog.dismiss();
            }
        }
        return;
    }
}
