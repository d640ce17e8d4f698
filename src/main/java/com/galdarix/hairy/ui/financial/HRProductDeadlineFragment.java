/*
 * Fragment that holds a ViewPager, a CustomTabPageIndicator, an HRFinanceProductAdapter, a list of
 * child fragments and a list of titles. Its view creation, setup, lifecycle callbacks, lazy
 * loading, tab holder and trackLog are all native methods, so its Java body carries only their
 * state. DeadlinePageChangeListener and DemoViewHolderCreator are separate classes, each bound to
 * an instance passed to its constructor.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;
import a.does.not.Exists2;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.fixHelper;
import com.framework.widget.pager.CustomTabPageIndicator;
import com.galdarix.hairy.ui.base.HRBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 标的列表界面
 *
 */
public class HRProductDeadlineFragment extends HRBaseFragment {

	private List<Fragment> productFragments;
	private ViewPager viewPager;
	private CustomTabPageIndicator tabIndicator;
	private HRFinanceProductAdapter financeProductAdapter;

	private ArrayList<String> titleContainer ;

	static {
		fixHelper.fixfunc(new int[]{138, 139, 140, 141, 142, 143, 144, 145});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	/**
	 * Public no-argument constructor, which Android needs in order to re-create the fragment from
	 * saved state.
	 */
	public HRProductDeadlineFragment() {

	}

	@Override
	public native View doOnCreateView(LayoutInflater inflater,
                                      ViewGroup container, Bundle savedInstanceState);

	@Override
	protected native void initView();

	/**
	 * 页面切换回来时
	 */
	@Override
	public native void onHiddenChanged(boolean hidden);

	@Override
	public native void onResume();

	@Override
	public native void onSaveInstanceState(Bundle outState);

	/**
	 * 标签页管理器
	 */
	private static class DemoViewHolder extends CustomTabPageIndicator.ViewHolderBase {

		private TextView mTitleTextView;
		private View mViewSelected;

		static {
			fixHelper.fixfunc(new int[]{2098, 2099, 2100, 2101});
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}

		@Override
		public native View createView(LayoutInflater layoutInflater, int position);

		@Override
		public native void updateView(int position, boolean isSelected);
	}

	@Override
	protected native void lazyLoad();
	
	private native void trackLog(int position);

}
