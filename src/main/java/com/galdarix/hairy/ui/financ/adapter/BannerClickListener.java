package com.galdarix.hairy.ui.financ.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.galdarix.hairy.model.api.model.TopBanner;
import com.galdarix.hairy.ui.common.HRWebFragment;

/**
 * A tap on a banner: its target page opens.
 */
class BannerClickListener implements View.OnClickListener {

    private final TopBanner banner;

    /**
     * @param holder the row of the banner
     */
    BannerClickListener(HRADPagerAdapter.BannerHolder holder, TopBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (banner == null || TextUtils.isEmpty(banner.target) || !(v.getContext() instanceof FragmentActivity)) {
            return;
        }
        HRWebFragment.open((FragmentActivity) v.getContext(), banner.target, banner.title);
    }
}
