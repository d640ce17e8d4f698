/*
 * Runs the fragment's getListData again when the loading layout's refresh view is tapped.
 */
package com.galdarix.hairy.ui.base;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	HRListViewFragment fragment;

	RefreshClickListener(HRListViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getListData();
	}

}
