/*
 * Pull-to-refresh list of acceleration records. initView builds the list in BOTH mode and loads
 * the first page through queryAccHistory, handled by HistoryListener. Pull-up requests page
 * pageIndex through queryAccOrder, handled by OrderPageListener, which appends the rows and
 * advances pageIndex. Pull-down resets the mode and sets pageIndex back to 2 before loading the
 * first page again. The listeners reach into adapter, loadingLayout, pageIndex and
 * showAcceleratorRecordListener directly, and call onRefreshComplete and setToRefreshMode.
 */
package com.galdarix.hairy.ui.accelerator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.interfaceutil.ShowAcceleratorRecordListener;

import java.util.ArrayList;

/**
 * 逗投资历史页面
 */
public class AcceleratorBidListFragment extends HRBaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_xiang_fragment, container, false);
    }



    /**
     * Android recreates fragments through the no-argument constructor, so after recreation the
     * listener is null and HistoryListener skips the header.
     */
    @SuppressLint("ValidFragment")
    public AcceleratorBidListFragment(ShowAcceleratorRecordListener showAcceleratorRecordListener) {
        super();
        this.showAcceleratorRecordListener = showAcceleratorRecordListener;
    }

    public AcceleratorBidListFragment() {
    }

    @Override
    protected void initView() {
        // Views must exist before loadFirstData, because the request uses loadingLayout.
        super.initView();
        initUiView();
        loadFirstData();
    }

    private PullToRefreshBase.Mode refreshingMode;
    AcceleratorFastAdapter adapter;
    HRFrameLayout4Loading loadingLayout;
    private PullToRefreshListView mList;
    ShowAcceleratorRecordListener showAcceleratorRecordListener;

    private void initUiView() {
        loadingLayout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);

        mList = (PullToRefreshListView) findViewById(R.id.lvFundBill);
        mList.setMode(PullToRefreshBase.Mode.BOTH);
        mList.setOnRefreshListener(this);

        // Starts with an empty list; HistoryListener fills it from the first response.
        adapter = new AcceleratorFastAdapter(getActivity(), null, new ArrayList<>());
        mList.setAdapter(adapter);
        // Tapping retry on the loading layout reloads from the first page.
        loadingLayout.setRefreashClickListener(new RefreshClickListener(this));

    }

    private void loadFirstData() {

        // The history call returns the first 10 records with no page number, so paged requests
        // start at page 2.
        HRApi.queryAccHistory(getActivity(), 10, loadingLayout, HarNet.LoadingType.PAGELOADING, new HistoryListener(this));

    }


    /**
     * Next page for pull-up. OrderPageListener raises it only after a non-empty page, for example
     * from 2 to 3, and resetListView sets it back to 2.
     */
    int pageIndex = 2;


    /**
     * Left empty because initView already loads eagerly.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        this.refreshingMode = PullToRefreshBase.Mode.PULL_FROM_START;
        // Reset runs before the load, so a pull-up that an empty page turned off is turned back
        // on.
        resetListView();
        // 下拉刷新
        loadFirstData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.refreshingMode = PullToRefreshBase.Mode.PULL_FROM_END;
        // 上拉加载更多
        loadPageData();

    }

    private void loadPageData() {
        // 加载更多

        HRApi.queryAccOrder(getActivity(), pageIndex, 10, loadingLayout, HarNet.LoadingType.PAGELOADING, new OrderPageListener(this));
    }


    private void resetListView() {

        if (mList != null) {
            setToRefreshMode(PullToRefreshBase.Mode.BOTH);
            pageIndex = 2;
        }
    }

    void setToRefreshMode(PullToRefreshBase.Mode mode) {

        if (mList != null) {
            // setMode is called only when the mode actually differs.
            if (mList.getMode() != mode)
                mList.setMode(mode);
        }
    }

    void onRefreshComplete() {

        // Checks isRefreshing because the first load in initView finishes through the same path
        // without any pull gesture.
        if (mList != null && mList.isRefreshing()) {
            mList.onRefreshComplete();
        }
    }
}
