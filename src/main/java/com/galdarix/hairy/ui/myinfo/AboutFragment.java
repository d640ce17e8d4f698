/*
 * Builds the about screen. Its two rows each push a new fragment through the host BaseActivity's
 * addFragment, and the title's back button removes this fragment. initView finds every view
 * through getView(), so it works only once doOnCreateView's inflated layout is in place. lazyLoad
 * loads nothing.
 */
package com.galdarix.hairy.ui.myinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseFragment;

public class AboutFragment extends HRBaseFragment {
	RelativeLayout rl_Intro;
	RelativeLayout rl_Con;

	@Override
	protected void initView() {
		rl_Intro = (RelativeLayout) getView().findViewById(R.id.rl_Intro);
		rl_Con = (RelativeLayout) getView().findViewById(R.id.rl_Connection);
		rl_Intro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BaseActivity) getActivity()).addFragment(new HRInToMailFragment());
			}
		});

		rl_Con.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((BaseActivity) getActivity()).addFragment(new HRContactUsFragment());
			}
		});

		((HRTitleView) getView().findViewById(R.id.title_view)).setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Removes only this fragment, returning to whatever screen was below it.
				removeFragment();
			}
		});
	}

	@Override
	protected void lazyLoad() {

	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_about, container, false);
	}
}
