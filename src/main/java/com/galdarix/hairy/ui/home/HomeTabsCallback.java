/*
 * Receives the reply through BaseCallBack, which is built with the given context, and hands the
 * tab list to the fragment.
 */
package com.galdarix.hairy.ui.home;

import android.content.Context;

import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.GetHomeTabsBodyModel;

import java.util.List;

/**
 * The product tabs of the home page arrived: they are shown.
 */
class HomeTabsCallback extends BaseCallBack<List<GetHomeTabsBodyModel>> {

    private final HRHomeFragment fragment;

    HomeTabsCallback(HRHomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(List<GetHomeTabsBodyModel> tabs) {
        // The reply can arrive after the fragment has left its activity; in that case the tabs are
        // simply not shown.
        if (fragment.isAdded()) {
            fragment.showTabs(tabs);
        }
    }
}
