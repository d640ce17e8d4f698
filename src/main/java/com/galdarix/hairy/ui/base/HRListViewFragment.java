package com.galdarix.hairy.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 封装ListViewFragment，方便使用
 * 
 * 
 */
public abstract class HRListViewFragment extends HRBaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Like HRListViewActivity, but request parameters live in map, where curPage follows
	 * pageIndex.
	 */
	public String url;
	protected PullToRefreshListView listView;
	public HRFrameLayout4Loading loadingLayout;
	public int type = 0;
	public boolean isFirstLoadData = true;// 是否第一次加载
	public PullToRefreshBase.Mode refreshingMode;// 刷新模式
	protected List list;// 数据列表
	protected BaseAdapter adapter;
	private int pageId;
	protected boolean needRequest = true, isClickLoadingLayout = false;
	protected Map<String, Object> map = new HashMap<String, Object>();
	public int pageIndex = 1;// 请求页数
	public int pageSize = 20;// 请求之每页数据数目
	public int totalCount = 0;// 总数目

	@Override
	public void initView() {
		// listView and loadingLayout must be assigned before initView, which does not look them
		// up.
		if (listView == null) {
			return;
		}
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		list = new ArrayList();
		map.put("curPage", pageIndex);
		// Sends 20 regardless of the pageSize field.
		map.put("pageSize", 20);

		loadingLayout.setRefreashClickListener(new RefreshClickListener(this));
		if (needRequest) {
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 需要加载数据，从第一页开始
		refreshingMode = PullToRefreshBase.Mode.PULL_FROM_START;
		// resetListView clears list and sets curPage to 1 before the request.
		resetListView();
		getListData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (totalCount > list.size()) {
			refreshingMode = PullToRefreshBase.Mode.PULL_FROM_END;
			// pageIndex was advanced by onGetJson after the previous page, so this asks for the
			// next one.
			map.put("curPage", pageIndex);
			getListData();
		} else {
			refreshingMode = PullToRefreshBase.Mode.PULL_FROM_END;
			Util.showTip(getActivity(), "没有更多了");
			// Nothing is requested, so the pull's refreshing state is ended here, 10 ms later on
			// the current thread's looper.
			new Handler().postDelayed(new NoMoreDataRunnable(this), 10);

		}
	}

	public void getListData() {
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	protected void lazyLoad() {
	}

	/**
	 * 在获取json数据成功后，设置listview
	 */
	public synchronized void onGetJson() {
		onRefreshComplete();
		// e.g. totalCount 45 with 40 loaded moves pageIndex to 3.
		if (totalCount > list.size()) {
			pageIndex++;
		}
		if (isFirstLoadData) {
			listView.setAdapter(adapter);

		} else {
			adapter.notifyDataSetChanged();
		}
		// Cleared on every success, so only the first one sets the adapter.
		isFirstLoadData = false;
	}

	/**
	 * 重置list和listView
	 */

	public void resetListView() {
		if (listView != null) {
			setToRefreshMode(PullToRefreshBase.Mode.BOTH);
			pageIndex = 1;
			list.clear();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			map.put("curPage", pageIndex);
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

	// ---- list pages of the other screen family: refreshListView, params, dataList, loadData ----

	/** The list of pages that pull to refresh with the app's own list widget. */
	public com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshListView refreshListView;
	/** Whether the list may be pulled; set before initViews. */
	protected boolean pullRefreshEnabled = true;
	/** Whether loadData shows the progress dialog. */
	protected boolean showLoading = true;
	/** The number of the first page (pull down and onReload go back to it). */
	public int firstPage = 1;
	/** The page onRefresh asks for, from firstPage. */
	public int page = 1;
	/** Parameters of the page's list request. */
	public Map<String, Object> params = new HashMap<String, Object>();
	/** Parameters of the page's state request. */
	public Map<String, Object> requestParams = new HashMap<String, Object>();
	/** The rows the adapter shows (maps of a row's values). */
	public List dataList = new ArrayList();

	/**
	 * Sets up a page that assigned listView or refreshListView itself: pulls as
	 * pullRefreshEnabled allows, pull down asks for page 1 again, pull up for the next page
	 * (onRefresh), taps go to onListItemClick.
	 */
	@Override
	public void initViews() {
		if (listView != null && list == null) {
			listView.setMode(pullRefreshEnabled ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.DISABLED);
			listView.setOnRefreshListener(this);
			listView.setOnItemClickListener(this);
		}
		if (refreshListView != null) {
			refreshListView.setMode(pullRefreshEnabled
					? com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase.Mode.BOTH
					: com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase.Mode.DISABLED);
			refreshListView.setOnRefreshListener(
					new com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener2<ListView>() {
						@Override
						public void onPullDownToRefresh(
								com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
							page = firstPage;
							onRefresh();
						}

						@Override
						public void onPullUpToRefresh(
								com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase<ListView> refreshView) {
							onRefresh();
						}
					});
			refreshListView.setOnItemClickListener(this);
		}
	}

	/** The first load of the page. */
	public void loadData() {
	}

	/** Loads the page given by page (1 after a pull down). */
	public void onRefresh() {
	}

	/** Loads the page again from its first load. */
	public void onReload() {
		page = firstPage;
		loadData();
	}

	/** Asks for the state of what the page shows (requestParams). */
	public void requestPayStatus() {
	}

	/** dataList changed: the list shows it (onRefreshEmpty when it is empty). */
	public void refreshData() {
		if (adapter != null) {
			if (listView != null && listView.getRefreshableView().getAdapter() == null) {
				listView.setAdapter(adapter);
			} else if (refreshListView != null && refreshListView.getRefreshableView().getAdapter() == null) {
				refreshListView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		}
		if (dataList.isEmpty()) {
			onRefreshEmpty();
		}
	}

	/** Called by refreshData when there are no rows. */
	public void onRefreshEmpty() {
	}
}
