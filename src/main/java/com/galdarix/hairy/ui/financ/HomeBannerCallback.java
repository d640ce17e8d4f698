/*
 * First step of loading HRProductListFragment's home list. Banners go to the pager adapter,
 * bannersLoaded is set, and loadFirstPage starts the product request, so products load only after
 * banners arrive. On failure the refresh is ended here, since no product request follows.
 */
package com.galdarix.hairy.ui.financ;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.TopBanner;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;

import java.util.List;

/**
 * The banners of the home list: they fill the header, then the first product page loads.
 */
class HomeBannerCallback extends BaseCallBack<List<TopBanner>> {

    private final HRProductListFragment fragment;

    HomeBannerCallback(HRProductListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected HRFrameLayout4Loading getLoadingView() {
        return fragment.isAdded() ? fragment.loadingLayout : null;
    }

    @Override
    protected void onSuccess(List<TopBanner> banners) {
        if (!fragment.isAdded()) {
            return;
        }
        // A null list leaves the shown banners as they are, and the first page still loads.
        if (banners != null && fragment.adPagerAdapter != null) {
            fragment.adPagerAdapter.replaceBanners(banners);
        }
        fragment.bannersLoaded = true;
        fragment.loadFirstPage();
    }

    @Override
    protected void onFailure(int statusCode, String message) {
        super.onFailure(statusCode, message);
        fragment.finishRefresh();
    }
}
