/*
 * Inflates one fixed layout and nothing else. lazyLoad is left empty because the page fetches no
 * data, so everything it shows comes from myinfo_law_activity.
 */
package com.galdarix.hairy.ui.myinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseFragment;

/**
 * 法律声明
 */
public class LawFragment extends HRBaseFragment {
	

	public LawFragment() {

	}

	@Override
	protected void lazyLoad() {

	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.myinfo_law_activity, null);
		return view;
	}

}
