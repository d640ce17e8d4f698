/*
 * Handles a tap on the exit row. It logs the info_005 event, then shows the logout confirmation
 * dialog, whose result goes to ExitResultCallback and closes the activity.
 */
package com.galdarix.hairy.ui.myinfo;

import android.view.View;

import com.galdarix.hairy.ui.common.ExitLoginDialogFragment;
import com.galdarix.hairy.util.Utils;

class ExitClickListener implements View.OnClickListener {
    final MyInfoActivity activity;

    ExitClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Utils.toEvent(activity.mthis, "info_005");

        ExitLoginDialogFragment ef = new ExitLoginDialogFragment();
        ef.setFragmentResultCallback(new ExitResultCallback(this));
        // Showing with state loss allowed lets the dialog appear even after the activity has saved
        // its state.
        ef.showAllowingStateLoss(activity.mthis);
    }
}
