/*
 * Retrying from the loading view asks again for the current page, with the full-page loading view
 * shown.
 */
package com.galdarix.hairy.ui.home;

import android.view.View;

class FundFragmentRefreshClickListener implements View.OnClickListener {
    FundFragment fragment;

    FundFragmentRefreshClickListener(FundFragment fragment)
    {
        this.fragment = fragment;
        return;
    }

    public void onClick(android.view.View view)
    {
        this.fragment.initData(true);
        return;
    }
}
