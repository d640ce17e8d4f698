/*
 * Lists fund-in bill records 20 per page, in a pull-to-refresh list. initView sets the bill type
 * and builds the adapter, then loads page 1. Pulling down resets to page 1 and replaces the rows.
 * Pulling up fetches the next page and appends it. ShouRuBillCallback parses each reply. It
 * advances pageIndex, turns off pull-up after the last page, and switches the loading layout
 * between its finish, empty and error views. Tapping the error area calls loadData again with the
 * current paging state.
 */
package com.galdarix.hairy.ui.fund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.FundBillType;
import com.galdarix.hairy.model.GetFundBillResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.fund.adapter.FundBillListAdapter;
import com.umeng.analytics.MobclickAgent;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;

/**
 * shouru Fragment,展示订单记录
 * 
 */
public class ShouRuFragment extends HRBaseFragment implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	// 默认从第一页开始哈
	private int pageIndex = 1;

	// 当前模式
	private PullToRefreshBase.Mode refreshingMode;

	// 当前是否为第一次加载数据
	private boolean isFirstLoadData;

	// 当前订单类型
	private FundBillType billType;

	private HRFrameLayout4Loading loadingLayout;

	private FundBillListAdapter adapter;

	private PullToRefreshListView mList;

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.hr_xiang_fragment, container, false);
	}

	@Override
	protected void initView() {
		super.initView();

		MobclickAgent.onEvent(getActivity(), "fund_049");

		// Fixed to FUND_IN before the adapter and the request use it.
		billType = FundBillType.FUND_IN;

		mList = (PullToRefreshListView) findViewById(R.id.lvFundBill);

		initListView();

		loadingLayout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
		loadingLayout.setRefreashClickListener(new ShouRuRefreshListener(this));

		loadData();
	}

	@Override
	protected void lazyLoad() {
	}

	private void initListView() {
		// BOTH enables pull-down and pull-up. The callback narrows it to PULL_FROM_START once the
		// last page has loaded.
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		mList.setOnItemClickListener(this);
		mList.setOnRefreshListener(this);
		adapter = new FundBillListAdapter(getActivity(), billType,
				new ArrayList<>());

		mList.setAdapter(adapter);

		// isFirstLoadData stays true until a reply succeeds. A retry after an error therefore
		// still uses the full-page loading style.
		isFirstLoadData = true;
		pageIndex = 1;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	private void loadData() {
		HarNet.LoadingType loadingType = HarNet.LoadingType.SYSTEMLOADING;

		// A full-page loader appears only for the very first page 1. Later loads and pull
		// refreshes use the lighter system style.
		if (pageIndex == 1 && isFirstLoadData) {
			loadingType = HarNet.LoadingType.PAGELOADING;

		} else {
			loadingType = HarNet.LoadingType.SYSTEMLOADING;
		}

		// pageIndex already points at the page to fetch, because the callback increments it after
		// each successful non-final page.
		HRApi.fundQueryOrder(getActivity(), billType.getCode(), pageIndex, 20,
				loadingLayout, loadingType, new ShouRuBillCallback(this));

		if (pageIndex == 1 && isFirstLoadData) {

			loadingLayout.showLoadingView();

		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		// Recording PULL_FROM_START makes the callback replace the adapter's rows instead of
		// appending them. refreshingMode starts as null, so the first load appends into the empty
		// adapter.
		refreshingMode = PullToRefreshBase.Mode.PULL_FROM_START;
		resetListView();
		loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

		// pageIndex is left unchanged, since the previous reply already moved it to the next page.
		refreshingMode = PullToRefreshBase.Mode.PULL_FROM_END;
		loadData();

	}

	/**
	 * Turns pull-up back on in case the last page had disabled it, and restarts paging from page
	 * 1.
	 */
	private void resetListView() {
		if (mList != null) {
			setToRefreshMode(PullToRefreshBase.Mode.BOTH);
			pageIndex = 1;
		}
	}

	private void setToRefreshMode(PullToRefreshBase.Mode mode) {
		if (mList != null && mList.getMode() != mode) {
			mList.setMode(mode);
		}
	}

	private void onRefreshComplete() {
		if (mList != null && mList.isRefreshing()) {
			mList.onRefreshComplete();
		}
	}

	/**
	 * 异常区域，重新刷新点击事件监听器
	 * 
	 */
	static class ShouRuRefreshListener implements View.OnClickListener {

		ShouRuFragment fragment;

		ShouRuRefreshListener(ShouRuFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// 重新加载数据
			fragment.loadData();
		}

	}

	/**
	 * 基金订单获取接口响应数据解析器
	 * */
	static class ShouRuBillTypeToken extends TypeReference<GetFundBillResponseModel> {

		ShouRuBillTypeToken(ShouRuBillCallback callback) {

			this.callback = callback;
		}

		//回调
		ShouRuBillCallback callback;

	}

	/**
	 * 基金账单列表点击回调接口
	 * 
	 */
	static class ShouRuBillClickListener implements View.OnClickListener {

		ShouRuBillClickListener(ShouRuBillCallback callback) {

			this.callback = callback;
		}

		ShouRuBillCallback callback;

		@Override
		public void onClick(View listview) {

		}

	}

	/**
	 * 基金账单的回调接口，额
	 * 
	 */
	static class ShouRuBillCallback implements OnGetBinListener {

		ShouRuFragment fragment;

		ShouRuBillCallback(ShouRuFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onGetBinError(String msg) {

			fragment.onRefreshComplete();
			fragment.loadingLayout.showErrorView();
		}

		@Override
		public void onGetFinish(String bt) {

			GetFundBillResponseModel responseModel = JsonUtil.fromJson(bt,
					new ShouRuBillTypeToken(this));

			if (responseModel == null) {
				fragment.loadingLayout.showErrorView();
				return;
			}

			// 成功
			if (responseModel.status == 0) {

				fragment.isFirstLoadData = false;

				// With 3 total pages, replies for pages 1 and 2 move pageIndex to 2 and then 3.
				// The reply for page 3 matches totalPages, so it only disables pull-up. Zero pages
				// is handled the same way.
				if (fragment.pageIndex == responseModel.body.totalPages
						|| responseModel.body.totalPages == 0) {
					fragment.setToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					fragment.pageIndex++;
				}

				// A reply with no rows shows the empty view and leaves the adapter unchanged.
				if (responseModel.body.rowNum > 0) {
					// PULL_FROM_START means a pull-down refresh, so the page replaces the list.
					// Any other mode, including the initial null, appends.
					if (fragment.refreshingMode == PullToRefreshBase.Mode.PULL_FROM_START) {
						fragment.adapter
								.uodateDate(responseModel.body.vecResultList);
					} else {
						fragment.adapter.addData(responseModel.body.vecResultList);
					}
					fragment.onRefreshComplete();
					fragment.loadingLayout.showFinishView();
				} else {
					fragment.onRefreshComplete();
					fragment.loadingLayout.showEmptyView(R.string.HR_FUND);
				}

			} else {
				fragment.onRefreshComplete();
				fragment.loadingLayout.showErrorView();
			}

		}

		@Override
		public void onGet(int arg0) {

		}

	}

}
