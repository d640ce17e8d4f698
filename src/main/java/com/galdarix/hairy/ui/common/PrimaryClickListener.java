package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.ali.fixHelper;
import com.galdarix.hairy.update.DownloadAsyncTask;
import com.galdarix.hairy.update.DownloadInstall;
import com.galdarix.hairy.update.HRCheckVersion;

class PrimaryClickListener implements View.OnClickListener {

    VersionFragmentDialog dialog;

    // registers the native method bodies
    static {
        // Runs at class initialization, before the listener is first used.
        fixHelper.fixfunc(new int[]{3490, 3491});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Kept for use by onClick.
     */
    PrimaryClickListener(VersionFragmentDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * "立即更新": downloads the new package and installs it. A forced update keeps the dialog up,
     * with the download's progress; otherwise the dialog goes.
     */
    @Override
    public void onClick(View v) {
        FragmentActivity activity = dialog.getActivity();
        if (activity == null || TextUtils.isEmpty(dialog.url)) {
            return;
        }
        if (dialog.force) {
            dialog.btn.setEnabled(false);
            dialog.getProgressView().setVisibility(View.VISIBLE);
        } else {
            HRCheckVersion.isShowing = false;
            dialog.dismissAllowingStateLoss();
        }
        new DownloadAsyncTask(new DownloadInstall(activity, dialog.url, dialog.getProgressView())).execute(dialog.url);
    }
}
