/*
 * Shows FUND_OUT fund bills in a pull-to-refresh list, 20 rows per page from HRApi.fundQueryOrder.
 * initView finds the views, configures the list and sends the first request. A pull-down restarts
 * at page 1 and replaces the rows; a pull-up asks for the page after the last success.
 * ZhuanChuFragment$2 reacts to each reply through the static access$ methods: it advances
 * pageIndex, clears isFirstLoadData, turns pull-up off after the last page and updates the adapter
 * and loading layout. ZhuanChuFragment$1 retries the current page after an error.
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
 * <p>
 * 基金支出
 * </p>
 *
 */
public class ZhuanChuFragment extends HRBaseFragment implements AdapterView.OnItemClickListener,
    PullToRefreshBase.OnRefreshListener2<ListView> {
  private PullToRefreshListView mList;
  private HRFrameLayout4Loading loadingLayout;
  private FundBillListAdapter adapter;
  /**
   * Page counter starting at 1. Only access$108 increments it, and resetListView sets it back to
   * 1.
   */
  private int pageIndex = 1;

  /**
   * Set by the pull handlers before loading. The result listener replaces the rows only for
   * PULL_FROM_START and appends them for PULL_FROM_END or null.
   */
  private PullToRefreshBase.Mode refreshingMode;

  /**
   * Stays true until a reply with status 0 arrives, so a retry after a failed first load still
   * uses the page loading view.
   */
  private boolean isFirstLoadData;// 是否第一次加载数据

  private FundBillType billType;

  // 供回调类访问本类成员的方法
  static void access$000(ZhuanChuFragment fragment) {
    // Retries with the unchanged pageIndex, because a failed reply never advances it.
    fragment.loadData();
  }

  static int access$100(ZhuanChuFragment fragment) {
    return fragment.pageIndex;
  }

  static int access$108(ZhuanChuFragment fragment) {
    // Post-increment, so the returned value is the page that just loaded. The result listener does
    // not use it.
    return fragment.pageIndex++;
  }

  static boolean access$200(ZhuanChuFragment fragment) {
    return fragment.isFirstLoadData;
  }

  static boolean access$202(ZhuanChuFragment fragment, boolean value) {
    // Writes the flag and returns what was written.
    fragment.isFirstLoadData = value;
    return value;
  }

  static HRFrameLayout4Loading access$300(ZhuanChuFragment fragment) {
    return fragment.loadingLayout;
  }

  static FundBillType access$400(ZhuanChuFragment fragment) {
    return fragment.billType;
  }

  static void access$500(ZhuanChuFragment fragment) {
    // The result listener calls this on each path except a reply that does not parse.
    fragment.onRefreshComplete();
  }

  static void access$600(ZhuanChuFragment fragment, PullToRefreshBase.Mode mode) {
    fragment.setToRefreshMode(mode);
  }

  static PullToRefreshBase.Mode access$700(ZhuanChuFragment fragment) {
    return fragment.refreshingMode;
  }

  static FundBillListAdapter access$800(ZhuanChuFragment fragment) {
    return fragment.adapter;
  }

  @Override
  public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.hr_xiang_fragment, container, false);
  }

  @Override
  protected void lazyLoad() {

  }

  @Override
  protected void initView() {
    super.initView();
    // Records a Umeng analytics event each time initView runs.
    MobclickAgent.onEvent(getActivity(), "fund_050");
    // Needed by both initListView, for the adapter, and loadData, for the request code, so it is
    // set first.
    billType = FundBillType.FUND_OUT;
    mList = (PullToRefreshListView) findViewById(R.id.lvFundBill);
    initListView();
    // Has to be found before loadData passes it to fundQueryOrder and possibly calls
    // showLoadingView on it.
    loadingLayout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
    loadingLayout.setRefreashClickListener(new ZhuanChuFragment$1(this));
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
    // Together with isFirstLoadData, makes the first request from initView ask for page 1 with the
    // full-page loading view.
    pageIndex = 1;
  }

  /**
   * 拉取数据
   */
  private void loadData() {
    // 第一页需要用到pageView加载
    HarNet.LoadingType loadingType = (pageIndex == 1 && isFirstLoadData) ? HarNet.LoadingType.PAGELOADING : HarNet.LoadingType.SYSTEMLOADING;
    // Requests page pageIndex with 20 rows per page. For example, after two successful pages out
    // of five, pageIndex is 3 and SYSTEMLOADING is used.
    HRApi.fundQueryOrder(getActivity(), billType.getCode(), pageIndex, 20, loadingLayout, loadingType,
        new ZhuanChuFragment$2(this));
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
    // Set before loadData because the reply checks it to decide between replacing and appending
    // rows.
    refreshingMode = PullToRefreshBase.Mode.PULL_FROM_START;
    // Re-enables pull-up and restarts at page 1, even when an earlier last page had turned pull-up
    // off.
    resetListView();
    loadData();
  }

  /**
   * 上拉加载更多
   */
  @Override
  public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    // Leaves pageIndex as the last success left it, so the next page is requested.
    refreshingMode = PullToRefreshBase.Mode.PULL_FROM_END;
    loadData();
  }

  /**
   * 刷新列表，刷新模式，刷新页码
   */
  private void resetListView() {
    if (mList != null) {
      setToRefreshMode(PullToRefreshBase.Mode.BOTH);
      // Skipped when mList is null, and pageIndex then keeps its old value.
      pageIndex = 1;
    }
  }

  /**
   * 设置刷新模式
   * 
   * @param mode
   */
  private void setToRefreshMode(PullToRefreshBase.Mode mode) {
    // Calls setMode only on a change. PULL_FROM_START removes pull-up after the last page, and
    // BOTH puts it back.
    if (mList != null && mList.getMode() != mode) {
      mList.setMode(mode);
    }
  }

  /**
   * 加载完毕
   */
  private void onRefreshComplete() {
    // Stops the pull indicator only while one is running; loads from initView or a retry do not
    // start one.
    if (mList != null && mList.isRefreshing()) {
      mList.onRefreshComplete();
    }
  }
}
