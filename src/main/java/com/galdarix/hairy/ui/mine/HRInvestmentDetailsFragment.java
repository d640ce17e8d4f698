/*
 * Shows the user's investments as a paged list under a summary header and loads the next page when
 * the user pulls up at the end. initViews resets the paging state (first-load flag, page 1, empty
 * list) and sends the first loadBidList request. InvestmentListHandler gets this fragment, so it
 * can reach the package-private pageIndex, bidList, adapter and header text fields, and can switch
 * the pull mode through the static setRefreshMode bridge. The header opens the invest tab screen,
 * and the invest button clears the back stack and selects the first tab.
 */
package com.galdarix.hairy.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.MyBidListBodyModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.financ.HRHryInvestTabFragment;
import com.galdarix.hairy.ui.financ.adapter.BidListAdapter;
import com.galdarix.hairy.ui.home.HRTabsFragment;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.ViewUtils;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.ImageLoader;

import java.util.ArrayList;

/**
 * 我的投资主界面
 */
public class HRInvestmentDetailsFragment extends HRBaseFragment implements View.OnClickListener,
	PullToRefreshBase.OnRefreshListener2<ListView>{

	HRFrameLayout4Loading loadingLayout;
	boolean isFirstLoad;
	
	private PullToRefreshListView listView;
	BidListAdapter adapter;
	ArrayList<MyBidListBodyModel> bidList = new ArrayList<MyBidListBodyModel>();
	/**
	 * A comma-separated status filter, sent unchanged with every page request.
	 */
	private String statusFilter = "HKZ,TBZ,DFK";
	/**
	 * 1-based page number sent with each request. Only page 1 can bring up the full loading
	 * background.
	 */
	int pageIndex = 1;
	
	TextView totalAssetsText;
	TextView collectEarningText;
	TextView holdingCountText;
	View emptyView;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_investment_details, container, false);
	}

	@Override
	@SuppressLint("InflateParams")
	public void initViews() {
		loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
		loadingLayout.setOnRetryListener(new InvestmentRetryListener(this));
		listView = (PullToRefreshListView) findView(R.id.lv_bill);
		// Only pull-up at the end is enabled, which is why onPullDownToRefresh is empty.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener2<ListView>) this);
		
		// 添加header
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because it becomes a list header view, which the InflateParams
		// suppression above covers.
		View headerView = inflater.inflate(R.layout.hr_layout_investment_detail_header, null, false);
		ViewUtils.setBackground(headerView, ImageLoader.loadDrawable(getActivity(), R.drawable.bg_investment_details_bar));
		listView.getRefreshableView().addHeaderView(headerView);
		// The header has this fragment as its click listener, so its clicks arrive in
		// onViewClicked under R.id.header.
		headerView.setOnClickListener(this);
		totalAssetsText = (TextView) findView(R.id.tv_total_assets);
		collectEarningText = (TextView) findView(R.id.tv_collect_earning);
		holdingCountText = (TextView) findView(R.id.tv_holding_count);
		// 设置显示为空的时候的view
		emptyView = findView(R.id.empty_view);
		findView(R.id.btn_invest).setOnClickListener(this);
		
		// Resetting here makes a recreated view start again at page 1. The cleared bidList is the
		// same instance the new adapter shows.
		isFirstLoad = true;
		pageIndex = 1;
		bidList.clear();
		adapter = new BidListAdapter(getActivity(), bidList);
		listView.setAdapter(adapter);
		
		loadBidList();
	}
	
	@Override
	public void onViewClicked(View v) {
		int id = v.getId();
		if (id == R.id.header) {
			HRHryInvestTabFragment f = new HRHryInvestTabFragment();
			FragmentUtils.addFragment(getFragmentManager(), f);
		} else if (id == R.id.btn_invest) {
			// 出栈
			getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			HRTabsFragment f = (HRTabsFragment) getFragmentManager().findFragmentById(R.id.tabs_fragment);
			if (f != null) {
				f.selectTab(0);
			}
		}
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	    loadBidList();
	}
	
	final void loadBidList() {
		// The full loading background appears only when both conditions hold, such as the initial
		// request from initViews. Pull-up loads of later pages only use the list's pull indicator.
		if (this.pageIndex == 1) {
			if (isFirstLoad) {
				loadingLayout.resetLoadingBackground();
			}
		}

		// Requests pages of 20 items each.
		ApiClient.getInstance().getMyBidList(statusFilter, this.pageIndex, 20,
				new InvestmentListHandler(this, getActivity()));
	}

	// 供同包的回调类调用私有的刷新模式设置
	static void setRefreshMode(HRInvestmentDetailsFragment fragment, PullToRefreshBase.Mode mode) {
		fragment.setRefreshMode(mode);
	}

	private void setRefreshMode(PullToRefreshBase.Mode mode) {
		// Does nothing before initViews, and skips setMode when the mode is already the requested
		// one.
		if (listView != null)
			if (listView.getMode() != mode)
				listView.setMode(mode);
	}

	/**
	 * 停止刷新
	 */
	final void stopRefreshing() {
		// Does nothing before initViews or when no refresh is running; otherwise it closes the
		// pull indicator.
		if (listView != null && listView.isRefreshing())
			listView.onRefreshComplete();
	}
	
}
