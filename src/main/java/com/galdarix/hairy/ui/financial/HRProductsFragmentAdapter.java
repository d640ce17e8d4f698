package com.galdarix.hairy.ui.financial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdarix.hairy.ui.base.HRBaseFragment;

import java.util.List;

/**
 * Pages of the finance tab: one fragment per page in the order given (can-sell products, product
 * types, products by term). A page's title is its fragment's title.
 */
public class HRProductsFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public HRProductsFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		Fragment fragment = fragments.get(position);
		return fragment instanceof HRBaseFragment ? ((HRBaseFragment) fragment).getTitle() : null;
	}
}
