/*
 * Shows a paged fund list with pull down to reload and pull up for the next page, 20 items a page.
 * Paging state is shared with helper listeners: mPageIndex is the page to request, and mIsRefresh
 * tells the response handler whether to replace the list or append to it.
 * FundFragmentRefreshListener sets both fields before calling initData. FundFragmentQueryListener
 * reads them when the response arrives and hands the list to the adapter.
 */
package com.galdarix.hairy.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.fund.FundBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 基金
 */
public class FundFragment extends HRBaseFragment implements
        View.OnClickListener {

    PullToRefreshListView mListView;
    HRFrameLayout4Loading mLayout4Loading;

    FundListAdapter mAdapter;

    private TextView mTvShip;
    private View mView;
    /**
     * Page numbers start at 1; pull down resets to 1, pull up adds 1, and a failed request for a
     * later page takes it back.
     */
    int mPageIndex = 1;
    private int mPageSize = 20;

    List<FundBodyModel> mDatas = new ArrayList<FundBodyModel>();
    /**
     * False on the first load, which is fine because the list is still empty, so the first page is
     * simply appended.
     */
    boolean mIsRefresh = false;//是否正在刷新


    @Override
    public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.hr_fragment_fund_layout, container, false);
        mListView = (PullToRefreshListView) mView.findViewById(R.id.pull_list);
        mLayout4Loading = (HRFrameLayout4Loading) mView.findViewById(R.id.loading_view);

        // Both pull directions are on: down reloads from page 1, up loads the next page.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.showYingmiView();
        return mView;
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapter is created in initListener, so it exists before the first response reaches
        // the query listener.
        initListener();
        initData(true);
    }

    /**
     * 添加监听
     */
    public void initListener() {
        mListView.setOnItemClickListener(new FundFragmentItemClickListener(this));
        mListView.setOnRefreshListener(new FundFragmentRefreshListener(this));
        mLayout4Loading.setRefreashClickListener(new FundFragmentRefreshClickListener(this));

        mAdapter = new FundListAdapter(getActivity(), true);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 请求接口
     */
    public void initData(boolean showLoading) {
        // The full-page loading view is used for the first load and retries; pulls pass false
        // because the list shows its own pull indicator.
        HarNet.LoadingType type = HarNet.LoadingType.PAGELOADING;
        if(!showLoading) {
            type = HarNet.LoadingType.NOLOADING;
        }
        HRApi.queryFundList(getActivity(),
                mPageIndex, mPageSize,
                mLayout4Loading, type,
                new FundFragmentQueryListener(this));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View v) {

    }

}
