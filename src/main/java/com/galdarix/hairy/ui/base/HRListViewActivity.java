/*
 * A base activity for paged pull-to-refresh lists. A subclass implements getListData to request
 * page pageIndex of pageSize rows, adds the rows to list, sets totalCount and adapter, then calls
 * onGetJson. onGetJson ends the refresh spinner, advances the page and attaches or refreshes the
 * adapter. Pull down restarts at page 1; pull up asks for the next page.
 */
package com.galdarix.hairy.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装ListViewActivity，方便使用
 * 
 * 
 */
public abstract class HRListViewActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	protected PullToRefreshListView listView;
	public HRFrameLayout4Loading loadingLayout;
	public int type = 0;
	public boolean isFirstLoadData = true;// 是否第一次加载
	public PullToRefreshBase.Mode refreshingMode;// 刷新模式
	protected List list;// 数据列表
	protected BaseAdapter adapter;
	public int pageIndex = 1;// 请求页数
	public int pageSize = 20;// 请求之每页数据数目
	public int totalCount = 0;// 总数目
	/**
	 * Read once in initView during onCreate, so a subclass must set it before then to skip the
	 * first request.
	 */
	protected boolean needRequest = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView runs right after super.onCreate, so the content view with R.id.listView and
		// R.id.loading_layout must be set by then or the lookups return null.
		initView();
	}

	public abstract void getListData();

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 需要加载数据，从第一页开始
		setToRefreshMode(PullToRefreshBase.Mode.BOTH);
		pageIndex = 1;
		getListData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// When every row is loaded the tip is shown; getListData is called either way and asks for
		// the current pageIndex.
		if (totalCount == list.size()) {
			Util.showTip(mthis, "没有更多了", Toast.LENGTH_SHORT);

		}
		getListData();
	}

	/**
	 * 初始化布局，在onCreate中调用
	 */
	public void initView() {
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		loadingLayout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
		listView.setOnRefreshListener(this);
		list = new ArrayList();
		loadingLayout.setRefreashClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getListData();
			}
		});
		if (needRequest) {
			getListData();
		}
	}

	/**
	 * 在获取json数据成功后，设置listview
	 */
	public synchronized void onGetJson() {
		onRefreshComplete();
		// For example, with totalCount 45, pageIndex goes from 1 to 2 after 20 rows and to 3 after
		// 40; at 45 rows only pull-down stays enabled.
		if (totalCount == list.size()) {
			setToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		if (totalCount > list.size()) {
			pageIndex++;
		}
		// The first successful load attaches the adapter, which must be set by then; later loads
		// only notify it.
		if (isFirstLoadData) {
			listView.setAdapter(adapter);
			isFirstLoadData = false;
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 重置list和listView
	 */
	public void resetListView() {
		if (listView != null) {
			// Re-enables pull-up after onGetJson limited the list to PULL_FROM_START.
			setToRefreshMode(PullToRefreshBase.Mode.BOTH);
			pageIndex = 1;
			list.clear();

		}
	}

	/**
	 * 设置刷新模式
	 * 
	 * @param mode
	 */
	public void setToRefreshMode(PullToRefreshBase.Mode mode) {
		if (listView != null && listView.getMode() != mode) {
			listView.setMode(mode);
		}
	}

	/**
	 * 刷新完成
	 */
	public void onRefreshComplete() {
		if (listView != null && listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}
}
