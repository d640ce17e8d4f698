/*
 * Opens the web page that explains 理财金 when the title's right icon is tapped, using the hosting
 * fragment's activity as the context.
 */
package com.galdarix.hairy.ui.mine.financgold;

import android.view.View;

import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * The question mark of the 理财金 screen: the page explaining 理财金.
 */
class HelpIconClickListener implements HRTitleView.OnRightClickListener {

	private final HRFinancGoldMainFragment fragment;

	HelpIconClickListener(HRFinancGoldMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// getActivity is null once the fragment is detached; a tap then does nothing rather than
		// opening a page with no context.
		if (fragment.getActivity() != null) {
			// The page address is the configured web base followed by the fixed help path, shown
			// under the given title.
			HRWebFragment.open(fragment.getActivity(), AppConfig.webBaseUrl + "/help/lcj", "理财金说明");
		}
	}
}
