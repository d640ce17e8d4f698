/*
 * Shows the invite-accelerate page. initView binds RecommendAccelerateAdapter, hooks up the
 * loading layout's refresh and the invest button, then requests the current accelerate plan.
 * RecommendTwoQueryListener writes the reward, description, rule, list and the two panels through
 * this fragment's package fields. onCreateView assigns those fields, so they exist before initView
 * runs. A refresh click calls initData again, repeating the same request into the same adapter.
 * Vertical scrolling and leftover flings are passed to the inner scroll view for a surrounding
 * container.
 */
package com.galdarix.hairy.ui.recommend;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.NoScrollListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.test.BaseFragment;

public class HRRecommendTwoFragment extends BaseFragment {

	private ScrollView scrollView;
	HRFrameLayout4Loading loading_layout;
	NoScrollListView listView;
	RecommendAccelerateAdapter mAdapter;
	TextView textView_award, textView_yuan, textView_tip, textView_desc,
			textView_rule, textView_action;
	LinearLayout linearLayout_empty, linearLayout_invest;
	private Button button_invest;
	private RelativeLayout relativeLayout_accelerate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hr_fragment_recommend_two,
				container, false);
		scrollView = (ScrollView) findView(view, R.id.scroll_view);
		listView = (NoScrollListView) findView(view, R.id.listView);
		loading_layout = (HRFrameLayout4Loading) findView(view,
				R.id.loading_layout);
		textView_award = (TextView) findView(view, R.id.text_award);
		textView_yuan = (TextView) findView(view, R.id.text_yuan);
		textView_tip = (TextView) findView(view, R.id.text_tip);
		textView_desc = (TextView) findView(view, R.id.text_desc);
		textView_rule = (TextView) findView(view, R.id.text_rule_content);
		linearLayout_empty = (LinearLayout) findView(view,
				R.id.lin_recommend_empty);
		linearLayout_invest = (LinearLayout) findView(view, R.id.lin_invest);
		button_invest = (Button) findView(view, R.id.button_invest);
		textView_action = (TextView) findView(view, R.id.text_action);
		relativeLayout_accelerate=(RelativeLayout)findView(view,R.id.rel_accelerate);

		return view;
	}

	@Override
	protected void initView() {
		super.initView();
		// Created before the request so the reply always finds an adapter to fill.
		mAdapter = new RecommendAccelerateAdapter(mActivity);
		listView.setAdapter(mAdapter);
		loading_layout
				.setRefreashClickListener(new RecommendTwoRefreshListener(this));
		// The invest button opens the accelerator.
		button_invest.setOnClickListener(new RecommendTwoInvestClickListener(this));
		// Requested only after both click listeners are attached, so a refresh click is handled
		// from the first load on.
		initData();
	}

	private void initData() {
		HRApi.getCurrentAcc(getActivity(), loading_layout,
				HarNet.LoadingType.SYSTEMLOADING,
				new RecommendTwoQueryListener(this));
	}

	@Override
	public boolean canScrollVertically(int direction) {
		// Reports false until onCreateView has found the scroll view.
		return scrollView != null && scrollView.canScrollVertically(direction);
	}

	@Override
	public void onFlingOver(int y, long duration) {
		if (scrollView != null) {
			// Scrolls the leftover y pixels of a fling handed over from outside.
			scrollView.smoothScrollBy(0, y);
		}
	}

	@Override
	protected void lazyLoad() {
	}

	@Override
	public CharSequence getTitle(Resources resources) {
		return null;
	}

	@Override
	public String getSelfTag() {
		return null;
	}

	// Reloads the data when the loading layout's refresh is clicked.
	private static class RecommendTwoRefreshListener implements View.OnClickListener{
		
		HRRecommendTwoFragment fragment;

		RecommendTwoRefreshListener(HRRecommendTwoFragment fragment){
			this.fragment=fragment;
		}
		
		@Override
		public void onClick(View v) {
			// initData is private but reachable here because this is a nested class; each click
			// sends a new request.
			fragment.initData();
		}
	}

}
