/*
 * Shows the FUND_PROFIT fund bills as a pull-to-refresh list that HRApi.fundQueryOrder fills 20
 * rows per page. initView wires up the list and the loading layout, then sends the first request.
 * A pull-down or pull-up sets refreshingMode and calls loadData. When the reply arrives,
 * ShouyiFragment$2 reads and writes pageIndex, isFirstLoadData and the list mode through the
 * static access$ methods. After each successful page, pageIndex holds the next page to request, so
 * a retry from ShouyiFragment$1 asks for the page that failed.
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
 * 基金收益
 * </p>
 *
 */
public class ShouyiFragment extends HRBaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView mList;
    private HRFrameLayout4Loading loadingLayout;
    private FundBillListAdapter adapter;
    /**
     * Page number sent with the next request, starting at 1. It moves forward only when a response
     * succeeds and is not the last page. For example, with totalPages 3 it goes 1, 2, 3 and then
     * stays at 3 while pull-up is off.
     */
    private int pageIndex = 1;

    /**
     * Records which pull started the current load. The result listener replaces the rows for
     * PULL_FROM_START and appends them otherwise. It is null until the first pull, so the first
     * load from initView appends into the empty adapter.
     */
    private PullToRefreshBase.Mode refreshingMode;

    /**
     * Cleared only by a response with status 0, so a failed first request still gets the full-page
     * loading view when it is retried.
     */
    private boolean isFirstLoadData;// 是否第一次加载数据

    private FundBillType billType;

    // 供回调类访问本类成员的方法
    static void access$000(ShouyiFragment fragment) {
        // Uses the current pageIndex, so it repeats whichever page last failed.
        fragment.loadData();
    }

    static int access$100(ShouyiFragment fragment) {
        return fragment.pageIndex;
    }

    static int access$108(ShouyiFragment fragment) {
        // Post-increment: returns the old page number and leaves pageIndex one higher. The result
        // listener ignores the return value.
        return fragment.pageIndex++;
    }

    static boolean access$200(ShouyiFragment fragment) {
        return fragment.isFirstLoadData;
    }

    static boolean access$202(ShouyiFragment fragment, boolean value) {
        // Returns the value it assigned, matching a plain field write used as an expression.
        fragment.isFirstLoadData = value;
        return value;
    }

    static HRFrameLayout4Loading access$300(ShouyiFragment fragment) {
        return fragment.loadingLayout;
    }

    static void access$400(ShouyiFragment fragment) {
        fragment.onRefreshComplete();
    }

    static void access$500(ShouyiFragment fragment, PullToRefreshBase.Mode mode) {
        fragment.setToRefreshMode(mode);
    }

    static PullToRefreshBase.Mode access$600(ShouyiFragment fragment) {
        return fragment.refreshingMode;
    }

    static FundBillListAdapter access$700(ShouyiFragment fragment) {
        return fragment.adapter;
    }

    static FundBillType access$800(ShouyiFragment fragment) {
        return fragment.billType;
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
        // Logs a Umeng analytics event each time initView runs.
        MobclickAgent.onEvent(getActivity(), "fund_051");
        // Must be set before initListView, which hands it to the adapter, and before loadData,
        // which sends its code.
        billType = FundBillType.FUND_PROFIT;
        mList = (PullToRefreshListView) findViewById(R.id.lvFundBill);
        initListView();
        // Must be found before loadData, which passes it to the request and may call
        // showLoadingView on it.
        loadingLayout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
        loadingLayout.setRefreashClickListener(new ShouyiFragment$1(this));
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
        // Resetting here, before the first loadData, makes the first request ask for page 1 with
        // the page loading view.
        pageIndex = 1;
    }

    /**
     * 拉取数据
     */
    private void loadData() {
        // 第一页需要用到pageView加载
        HarNet.LoadingType loadingType = (pageIndex == 1 && isFirstLoadData) ? HarNet.LoadingType.PAGELOADING
                : HarNet.LoadingType.SYSTEMLOADING;
        // Requests page pageIndex of billType with 20 rows per page, and a new ShouyiFragment$2
        // handles the outcome. loadingType is PAGELOADING only while page 1 has not yet loaded
        // successfully, and SYSTEMLOADING for every later load.
        HRApi.fundQueryOrder(getActivity(), billType.getCode(), pageIndex, 20, loadingLayout, loadingType,
                new ShouyiFragment$2(this));

        // 第一次加载数据，需要显示加载页面
        if (pageIndex == 1 && isFirstLoadData) {
            // Uses the same test that chose PAGELOADING, so only loads made before the first
            // success cover the page.
            loadingLayout.showLoadingView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Set before loadData because the result listener reads it when the reply arrives, and
        // PULL_FROM_START makes it replace the rows instead of appending.
        refreshingMode = PullToRefreshBase.Mode.PULL_FROM_START;
        // Turns pull-up back on and starts again at page 1, undoing the PULL_FROM_START mode set
        // after the last page.
        resetListView();
        loadData();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only the mode changes here; pageIndex already holds the next page from the previous
        // success.
        refreshingMode = PullToRefreshBase.Mode.PULL_FROM_END;
        loadData();
    }

    /**
     * 刷新列表，刷新模式，刷新页码
     */
    private void resetListView() {
        // With no list, neither the mode nor pageIndex is reset.
        if (mList != null) {
            setToRefreshMode(PullToRefreshBase.Mode.BOTH);
            pageIndex = 1;
        }
    }

    /**
     * 设置刷新模式
     *
     * @param mode
     */
    private void setToRefreshMode(PullToRefreshBase.Mode mode) {
        // Skips setMode when the list already has this mode. PULL_FROM_START allows only
        // pull-down, which is how the last page turns pull-up off; BOTH turns it back on.
        if (mList != null && mList.getMode() != mode) {
            mList.setMode(mode);
        }
    }

    /**
     * 加载完毕
     */
    private void onRefreshComplete() {
        // Stops the pull indicator only when one is running; the first load from initView does not
        // come from a pull.
        if (mList != null && mList.isRefreshing()) {
            mList.onRefreshComplete();
        }
    }
}
