package com.galdarix.hairy.ui.investment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.galdarix.hairy.ui.financial.HRProductsFragmentAdapter;

import java.util.ArrayList;

/**
 * Pages of "my investments": the 收益中, 投资中 and 已结清 lists, in the order given. A page's
 * title is its fragment's title (the pages are kept as by HRProductsFragmentAdapter).
 */
public class HRInvestmentManagerAdapter extends HRProductsFragmentAdapter {

	public HRInvestmentManagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm, fragments);
	}
}
