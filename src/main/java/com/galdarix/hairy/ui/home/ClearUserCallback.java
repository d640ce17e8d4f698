package com.galdarix.hairy.ui.home;

import android.content.Context;

import com.galdarix.hairy.model.api.ApiResponseHandler;
import com.galdarix.hairy.model.api.BaseCallBack;

/**
 * The start-up check of the stored login: when the server no longer accepts it (the login is
 * then dropped) the main screen goes back to its first tab.
 */
class ClearUserCallback extends BaseCallBack<Object> {

    private final HRMainActivity activity;

    ClearUserCallback(HRMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object body) {
    }

    @Override
    protected void onFailure(int statusCode, String message) {
        if (statusCode == ApiResponseHandler.STATUS_AUTH_INVALID && !activity.isFinishing()) {
            activity.currentPage();
        }
    }
}
