package com.galdarix.hairy.ui;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBannersBodyModel;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.util.HRPreferencesHelper;

import java.util.List;

/**
 * The splash advertisements: the first picture is remembered for the next launch.
 */
class AdCallback extends BaseCallBack<List<GetBannersBodyModel>> {

    private final HRSplashActivity activity;

    AdCallback(HRSplashActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(List<GetBannersBodyModel> ads) {
        if (ads != null && !ads.isEmpty()) {
            AcceleratorManager.getInstance().putString(HRPreferencesHelper.KEY_START_BANNERS_URL, ads.get(0).image);
        }
    }

    @Override
    protected void onFailure(int statusCode, String message) {
        // the advertisement is an extra: no message
    }
}
