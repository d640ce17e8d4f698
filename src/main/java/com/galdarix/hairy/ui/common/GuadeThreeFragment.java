/*
 * Third guide page: inflates its layout and finds the button. In initView, it gives the button a
 * GuadeThreeClickListener that opens TabCommonActivity and finishes the host activity.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.framework.baseactivity.BaseFragment;
import com.galdarix.hairy.R;

/**
 * 引导页三
 */
public class GuadeThreeFragment extends BaseFragment {

	private View mView;
	private Button button;

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.hr_guade_three_fragment, container, false);
		button = (Button) mView.findViewById(R.id.btn);
		return mView;
	}

	@Override
	protected void initView() {

		// button is assigned in doOnCreateView, so initView must run after that method or this
		// line throws.
		button.setOnClickListener(new GuadeThreeClickListener(this));

	}

	@Override
	protected void lazyLoad() {

	}

}
