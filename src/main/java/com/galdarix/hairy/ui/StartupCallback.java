package com.galdarix.hairy.ui;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;

/**
 * The start-up data arrived: the splash asks for the advertisement picture of the next launch.
 */
class StartupCallback extends BaseCallBack<Object> {

    private final HRSplashActivity activity;

    StartupCallback(HRSplashActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object body) {
        activity.requestAd();
    }

    @Override
    protected void onFailure(int statusCode, String message) {
        // the splash goes on without the data
    }
}
