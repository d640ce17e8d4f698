/*
 * Item clicks on the fund list are received but do nothing.
 */
package com.galdarix.hairy.ui.home;

import android.view.View;
import android.widget.AdapterView;

class FundFragmentItemClickListener implements AdapterView.OnItemClickListener {
    FundFragment fragment;

    FundFragmentItemClickListener(FundFragment fragment)
    {
        this.fragment = fragment;
        return;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        return;
    }
}
