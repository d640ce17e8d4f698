/*
 * Shows the invitation page. When the base fragment calls initView, an adapter is bound to the
 * list and the recommend query is sent with the loading layout. RecommendOneQueryListener then
 * fills the rule text, the list or the empty panel through this fragment's package-visible fields.
 * Those fields are assigned in onCreateView, so that must run before initView and before the reply
 * arrives. The inner scroll view is exposed to a surrounding container through canScrollVertically
 * and onFlingOver.
 */
package com.galdarix.hairy.ui.recommend;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class HRRecommendOneFragment extends BaseFragment {
	private ScrollView scrollView;
	NoScrollListView listView;
	LinearLayout linearLayout_empty;
	RecommendInvestAdapter mAdapter;
	HRFrameLayout4Loading loading_layout;
	TextView textView_rule;
	private RelativeLayout relativeLayout_recommend;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hr_fragment_recommend_one,
				container, false);
		scrollView = (ScrollView) findView(view, R.id.scroll_view);
		listView = (NoScrollListView) findView(view, R.id.listView);
		linearLayout_empty = (LinearLayout) findView(view,
				R.id.lin_recommend_empty);
		loading_layout = (HRFrameLayout4Loading) findView(view,
				R.id.loading_layout);
		textView_rule = (TextView) findView(view, R.id.text_rule_content);
		relativeLayout_recommend = (RelativeLayout) findView(view,
				R.id.rel_recommend);
		return view;
	}

	@Override
	protected void initView() {
		super.initView();
		// The adapter must exist before initData, since the reply writes into mAdapter.
		mAdapter = new RecommendInvestAdapter(mActivity);
		listView.setAdapter(mAdapter);
		initData();
	}

	@Override
	public boolean canScrollVertically(int direction) {
		// Reports false until onCreateView has found the scroll view.
		return scrollView != null && scrollView.canScrollVertically(direction);
	}

	@Override
	public void onFlingOver(int y, long duration) {
		if (scrollView != null) {
			// Continues a fling handed over from outside by scrolling the remaining y pixels.
			scrollView.smoothScrollBy(0, y);
		}
	}

	@Override
	protected void lazyLoad() {
	}

	private void initData() {
		HRApi.queryRecommend(getActivity(), loading_layout,
				HarNet.LoadingType.SYSTEMLOADING,
				new RecommendOneQueryListener(this));
	}

	@Override
	public CharSequence getTitle(Resources resources) {
		return null;
	}

	@Override
	public String getSelfTag() {
		return null;
	}
}
