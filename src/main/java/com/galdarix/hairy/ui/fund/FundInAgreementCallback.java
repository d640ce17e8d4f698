/*
 * Opens the agreement picked from the transfer-in page's menu as a web page under
 * AppConfig.webBaseUrl, titled with the menu item's title.
 */
package com.galdarix.hairy.ui.fund;

import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.widget.SelectMenu;

/**
 * The agreement chosen from the menu opens.
 */
class FundInAgreementCallback implements SelectMenu.OnItemSelectedListener {

    private final HRFundInFragment fragment;

    FundInAgreementCallback(HRFundInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(SelectMenu.SelectMenuItem item) {
        // Item id 1 picks the first terms path; every other id falls back to the fund terms.
        String path = item.id == 1 ? "/help/terms/ttj" : "/help/terms/fund";
        HRWebFragment.open(fragment.getActivity(), AppConfig.webBaseUrl + path, item.title);
    }
}
