package com.galdarix.hairy.ui.home;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetBannersBodyModel;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.util.HRPreferencesHelper;

import java.util.List;

/**
 * The start page's banners: the first picture is remembered, the splash screen shows it at the
 * next launch (none: the stored one is forgotten).
 */
class StartCallback extends BaseCallBack<List<GetBannersBodyModel>> {

    private final HRMainActivity activity;

    StartCallback(HRMainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(List<GetBannersBodyModel> banners) {
        String image = banners == null || banners.isEmpty() ? "" : banners.get(0).image;
        AcceleratorManager.getInstance().putString(HRPreferencesHelper.KEY_START_BANNERS_URL, image);
    }

    @Override
    protected void onFailure(int statusCode, String message) {
        // the splash picture is an extra: no message
    }
}
