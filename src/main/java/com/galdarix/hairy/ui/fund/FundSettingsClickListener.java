/*
 * Opens the automatic transfer settings from the fund page's title bar. It adds a new
 * HRFundAutoIntoSettingFragment through the page's own fragment manager, and each tap adds a fresh
 * instance.
 */
package com.galdarix.hairy.ui.fund;

import android.view.View;

import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.util.FragmentUtils;

/**
 * The settings icon of the fund page: the automatic transfer setting.
 */
class FundSettingsClickListener implements HRTitleView.OnRightClickListener {

    private final HRFundDetailsFragment fragment;

    FundSettingsClickListener(HRFundDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentUtils.addFragment(fragment.getFragmentManager(), new HRFundAutoIntoSettingFragment());
    }
}
