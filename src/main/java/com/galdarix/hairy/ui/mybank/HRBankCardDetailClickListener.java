/*
 * Click handler for the detail screen's loading-layout refresh; it stores the activity, but its
 * onClick is empty.
 */
package com.galdarix.hairy.ui.mybank;

import android.view.View;

class HRBankCardDetailClickListener implements View.OnClickListener {
    //@formatter:off
    final HRBankCardDetailActivity activity;
    HRBankCardDetailClickListener(final HRBankCardDetailActivity s) { activity  = s; }

    //@formatter:on
    @Override
    public void onClick( final View arg0 ) {
    }
}
