/*
 * Handles a successful feedback submission. It passes the context and loading dialog to the base
 * callback, then thanks the user, hides the keyboard and closes the feedback page with RESULT_OK.
 */
package com.galdarix.hairy.ui.setting;

import android.app.Activity;
import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.ui.base.PageCloser;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.KeyboardUtils;
import com.galdarix.hairy.util.ToastUtils;

/**
 * The feedback was received: thanks, and the page closes.
 */
class FeedbackCallback extends BaseCallBack<Object> {

    private final HRFeedbackFragment fragment;

    FeedbackCallback(HRFeedbackFragment fragment, Context context, LoadingDialog dialog) {
        // The base callback gets the context and loading dialog; only the success case is handled
        // here.
        super(context, dialog);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object body) {
        ToastUtils.show("感谢您的反馈");
        // The keyboard is hidden before the page closes, while the activity is still there.
        KeyboardUtils.hideKeyboard(fragment.getActivity());
        PageCloser.close(fragment, Activity.RESULT_OK);
    }
}
