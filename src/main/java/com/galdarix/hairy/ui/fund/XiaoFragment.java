/*
 * Lists FUND_EXPENSE fund bills in a pull-to-refresh list, loaded 20 rows per page through
 * HRApi.fundQueryOrder. initView sets up the list and loading layout, then loads the first page.
 * Pulls record refreshingMode and call loadData. XiaoFragment$2 handles each reply and uses the
 * static access$ methods to move pageIndex, clear isFirstLoadData, change the list mode and fill
 * the adapter. XiaoFragment$1 calls loadData again after an error, with pageIndex unchanged.
 */
package com.galdarix.hairy.ui.fund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.FundBillType;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.fund.adapter.FundBillListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * @description 基金消费
 */
public class XiaoFragment extends HRBaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>
{
	private PullToRefreshListView mList;
	private HRFrameLayout4Loading loadingLayout;
	private FundBillListAdapter adapter;
	/**
	 * 1-based page number sent with each request. Pull-down resets it to 1, and only access$108
	 * increments it.
	 */
	private int pageIndex = 1;

	/**
	 * Records which pull is loading. PULL_FROM_START makes the result listener replace the adapter
	 * rows, and any other value, including the initial null, makes it append.
	 */
	private PullToRefreshBase.Mode refreshingMode;

	/**
	 * Cleared by the result listener only on status 0, so a first page that failed keeps the page
	 * loading view on retry.
	 */
	private boolean isFirstLoadData;// 是否第一次加载数据

	private FundBillType billType;

	// 供回调类访问本类成员的方法
	static void access$000(XiaoFragment fragment) {
		fragment.loadData();
	}

	static int access$100(XiaoFragment fragment) {
		return fragment.pageIndex;
	}

	static int access$108(XiaoFragment fragment) {
		// Returns the page number before the increment. The result listener calls it only when the
		// page just loaded is not the last one.
		return fragment.pageIndex++;
	}

	static boolean access$200(XiaoFragment fragment) {
		return fragment.isFirstLoadData;
	}

	static boolean access$202(XiaoFragment fragment, boolean value) {
		// Assigns and returns the same value.
		fragment.isFirstLoadData = value;
		return value;
	}

	static HRFrameLayout4Loading access$300(XiaoFragment fragment) {
		return fragment.loadingLayout;
	}

	static FundBillType access$400(XiaoFragment fragment) {
		return fragment.billType;
	}

	static void access$500(XiaoFragment fragment) {
		// Called by the result listener on every path except a null parse result.
		fragment.onRefreshComplete();
	}

	static void access$600(XiaoFragment fragment, PullToRefreshBase.Mode mode) {
		fragment.setToRefreshMode(mode);
	}

	static PullToRefreshBase.Mode access$700(XiaoFragment fragment) {
		return fragment.refreshingMode;
	}

	static FundBillListAdapter access$800(XiaoFragment fragment) {
		return fragment.adapter;
	}
	
    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.hr_xiang_fragment, container, false);
    }

    @Override
    protected void lazyLoad()
    {

    }

	@Override
    protected void initView() {
        super.initView();
		// Sends a Umeng analytics event every time initView runs.
		MobclickAgent.onEvent(getActivity(), "fund_052");
		// Set before initListView and loadData, which pass it to the adapter and to the request.
		billType = FundBillType.FUND_EXPENSE;
		mList = (PullToRefreshListView) findViewById(R.id.lvFundBill);
		initListView();
		// Found before loadData, which hands it to fundQueryOrder and may show its loading view.
		loadingLayout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
		loadingLayout.setRefreashClickListener(new XiaoFragment$1(this));
		loadData();
	}

	/**
	 * 初始化listview
	 */
	private void initListView() {
		// 配置mList的刷新模式
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		// mList的监听
		mList.setOnItemClickListener(this);
		// 设置下拉刷新和上拉加载的动作
		mList.setOnRefreshListener(this);
		// mList的适配器
		adapter = new FundBillListAdapter(getActivity(), billType, new ArrayList<>());
		mList.setAdapter(adapter);
		// 初始化相关变量
		isFirstLoadData = true;
		// Sets the values that make the first loadData from initView request page 1 with
		// PAGELOADING.
		pageIndex = 1;
	}

	/**
	 * 拉取数据
	 */
	private void loadData() {
		// 第一页需要用到pageView加载
		HarNet.LoadingType loadingType = (pageIndex == 1 && isFirstLoadData) ? HarNet.LoadingType.PAGELOADING : HarNet.LoadingType.SYSTEMLOADING;
		// Requests pageIndex with 20 rows per page for billType's code. PAGELOADING is used only
		// until page 1 first succeeds; after that every load is SYSTEMLOADING.
		HRApi.fundQueryOrder(getActivity(), billType.getCode(), pageIndex, 20, loadingLayout, loadingType, new XiaoFragment$2(this));
		// 第一次加载数据，需要显示加载页面
		if (pageIndex == 1 && isFirstLoadData)
			loadingLayout.showLoadingView();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Must be set before loadData so the reply replaces the rows rather than adding to them.
		refreshingMode = PullToRefreshBase.Mode.PULL_FROM_START;
		// Restores pull-up and sets pageIndex back to 1. For example, after the last of 3 pages,
		// pull-up is turned back on and page 1 is requested.
		resetListView();
		loadData();
	}

	/**
	 * 上拉加载更多
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageIndex is not touched, because the previous success already moved it to the next
		// page.
		refreshingMode = PullToRefreshBase.Mode.PULL_FROM_END;
		loadData();
	}

	/**
	 * 刷新列表，刷新模式，刷新页码
	 */
	private void resetListView() {
		if (mList != null) {
			setToRefreshMode(PullToRefreshBase.Mode.BOTH);
			// Only reached when mList exists; without a list, pageIndex keeps its value.
			pageIndex = 1;
		}
	}

	/**
	 * 设置刷新模式
	 * 
	 * @param mode
	 */
	private void setToRefreshMode(PullToRefreshBase.Mode mode) {
		// setMode is called only when the mode differs. The last page sets PULL_FROM_START, which
		// stops pull-up.
		if (mList != null && mList.getMode() != mode) {
			mList.setMode(mode);
		}
	}

	/**
	 * 加载完毕
	 */
	private void onRefreshComplete() {
		// Ends the pull indicator only while the list is refreshing, which a load from initView or
		// a retry does not start.
		if (mList != null && mList.isRefreshing()) {
			mList.onRefreshComplete();
		}
	}
  
}
