/*
 * Supplies a fixed three-page guide to a horizontal pager. Each page is built lazily on first
 * request and then reused from a position-keyed cache, so repeated getItem calls for the same
 * position return the same fragment instance.
 */
package com.galdarix.hairy.ui.guide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.galdarix.hairy.ui.guide.HRGuideBaseFragment;
import com.galdarix.hairy.ui.guide.HRGuideOneFragment;
import com.galdarix.hairy.ui.guide.HRGuideThreeFragment;
import com.galdarix.hairy.ui.guide.HRGuideTwoFragment;
import com.galdarix.hairy.ui.widget.horizontalviewpager.HorizontalPagerAdapter;

/**
 * 引导页Adapter
 */
public class HRGuidePagerAdapter extends HorizontalPagerAdapter {

	/**
	 * getCount reports this value, and positions 0 to 2 map to three distinct guide pages.
	 */
	private static final int pageCount = 3;
    private SparseArray<Fragment> fragments;
    
    public HRGuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }
    
    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
	public Fragment getItem(int position) {
    	// The cache is created on the first getItem call, not in the constructor.
    	if(fragments == null) {
    		fragments = new SparseArray<Fragment>();
    	}
		// A new page is created only when the cache holds no entry for this position.
		if(fragments.get(position) == null) {
			fragments.put(position, createFragment(position));
		}
		return fragments.get(position);
	}

	private Fragment createFragment(int position) {
		HRGuideBaseFragment fragment = null;
		switch (position) {
        	case 0:
		    	fragment = new HRGuideOneFragment();
        		break;
        	case 1:
        		fragment = new HRGuideTwoFragment();
        		break;
        	case 2:
        		fragment = new HRGuideThreeFragment();
        		break;
        	// Any position outside 0 to 2 falls back to a third-page fragment, so position 5 would
        	// yield a new third page.
        	default:
        		fragment = new HRGuideThreeFragment();
        		break;
		}
		return fragment;
	}
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
