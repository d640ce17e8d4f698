/*
 * First guide page: inflates hr_guade_one_fragment and keeps it in mView. The initView and
 * lazyLoad hooks from BaseFragment do nothing here.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.framework.baseactivity.BaseFragment;
import com.galdarix.hairy.R;

/**
 * 引导页一
 */
public class GuadeOneFragment extends BaseFragment {

	private View mView;

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.hr_guade_one_fragment, container, false);
		return mView;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void lazyLoad() {

	}

}
