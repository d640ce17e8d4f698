/*
 * Paged, pull-to-refresh list of trades for one trade code. initViews binds the adapter to
 * tradeInfos and requests page 1 with the full loading background. Pulling down resets paging to
 * page 1 and reloads. Pulling up requests the current pageIndex. Each request asks for 20 trades
 * and is handled by BillListCallback, which can change the list's refresh mode through
 * applyRefreshMode. Tapping a trade opens HRBillDetailFragment with the trade code as its
 * category.
 */
package com.galdarix.hairy.ui.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.TradeInfo;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.bill.adapter.BillListAdapter;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 收支明细列表
 */
public class HRBillListFragment extends HRBaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
  HRFrameLayout4Loading loadingLayout;
  private PullToRefreshListView refreshListView;
  BillListAdapter adapter;
  /**
   * The adapter is built on this list, and onListItemClick indexes into it.
   */
  ArrayList<TradeInfo> tradeInfos = new ArrayList<TradeInfo>();
  /**
   * Records the direction of the latest load: PULL_FROM_START for a refresh, PULL_FROM_END for a
   * pull-up.
   */
  PullToRefreshBase.Mode refreshMode;
  /**
   * 1-based page number sent with each request; resetPaging puts it back to 1.
   */
  int pageIndex = 1;
  /**
   * Together with pageIndex 1, makes loadPage show the full loading background rather than only
   * the pull indicator.
   */
  boolean initialLoad;
  private String tradeCode;

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Bundle args = getArguments();
    if (args != null) {
      // The int argument becomes a string; a missing key reads as 0 and gives "0".
      tradeCode = String.valueOf(args.getInt("tradeCode"));
    }
    return inflater.inflate(R.layout.hr_fragment_bill_list, container, false);
  }

  @Override
  public void initViews() {
    loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
    loadingLayout.setOnRetryListener(new ReloadListener(this));

    refreshListView = (PullToRefreshListView) findView(R.id.lv_bill);
    // 设置下拉刷新模式
    refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    refreshListView.setOnItemClickListener(this);
    refreshListView.setOnRefreshListener(this);

    adapter = new BillListAdapter(getActivity(), tradeInfos);
    refreshListView.setAdapter(adapter);

    // loading
    initialLoad = true;
    pageIndex = 1;
    loadPage();
  }

  @Override
  public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
    // List positions run one ahead of tradeInfos (position 1 is the first trade), hence the -1.
    TradeInfo tradeInfo = tradeInfos.get(position - 1);
    HRBillDetailFragment.show(getActivity(), tradeCode, tradeInfo);
  }

  @Override
  public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    refreshData();
  }

  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // pageIndex is not changed here; the request uses its current value.
    refreshMode = PullToRefreshBase.Mode.PULL_FROM_END;
    loadPage();
  }

  // 下拉刷新
  public void refreshData() {
    refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;
    // Resetting first makes the reload fetch page 1 and restores BOTH so pull-up works again.
    resetPaging();
    loadPage();
  }

  // 重新设置page 以及refresh model
  private void resetPaging() {
    // Before initViews the list view is null, so nothing changes, not even pageIndex.
    if (refreshListView != null && tradeInfos != null) {
      setRefreshMode(PullToRefreshBase.Mode.BOTH);
      pageIndex = 1;
    }
  }

  // Lets the request callback change the refresh mode.
  static void applyRefreshMode(HRBillListFragment fragment, PullToRefreshBase.Mode mode) {
    fragment.setRefreshMode(mode);
  }

  /**
   * 设置可刷新模式（上拉、下拉、两者都可以）
   */
  private void setRefreshMode(PullToRefreshBase.Mode mode) {
    // setMode is called only when the mode actually differs.
    if (refreshListView != null && refreshListView.getMode() != mode) {
      refreshListView.setMode(mode);
    }
  }

  /** 重置刷新状态 */
  final void stopRefreshing() {
    // onRefreshComplete is called only while a pull refresh is in progress, so this can run after
    // any load.
    if (refreshListView != null && refreshListView.isRefreshing()) {
      refreshListView.onRefreshComplete();
    }
  }

  final void loadPage() {
    // Later loads, including a pull-down back to page 1, rely on the pull indicator instead.
    if (pageIndex == 1 && initialLoad) {
      loadingLayout.resetLoadingBackground();
    }
    ApiClient.getInstance().getTradeList(pageIndex, 20, tradeCode, new BillListCallback(this, getActivity()));
  }
}
