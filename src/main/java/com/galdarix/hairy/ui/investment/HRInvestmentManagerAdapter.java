package com.galdarix.hairy.ui.investment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdarix.hairy.ui.base.HRBaseFragment;

import java.util.ArrayList;

/**
 * Pages of "my investments": the 收益中, 投资中 and 已结清 lists, in the order given. A page's
 * title is its fragment's title.
 */
public class HRInvestmentManagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;

	public HRInvestmentManagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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
