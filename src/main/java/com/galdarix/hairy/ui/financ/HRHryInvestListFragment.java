/*
 * Paged list of the user's bids for one status, taken from the "bidStatus" argument. initViews
 * resets paging to page 1 and issues the first load. Pull-down resets to page 1 and reloads, while
 * pull-up reloads with the current pageNo. Each load asks ApiClient for 20 records and hands the
 * response to BidListCallback, and the adapter is built over bidList.
 */
package com.galdarix.hairy.ui.financ;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.BidStatusType;
import com.galdarix.hairy.model.api.model.MyBidListBodyModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.financ.adapter.BidListAdapter;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 投资列表
 */
public class HRHryInvestListFragment extends HRBaseFragment implements
        OnRefreshListener2<ListView>
{

    /**
     * 列表控件
     */
    private PullToRefreshListView pullListView;
    /**
     * 上一次刷新模式
     */
    Mode refreshMode;
    /**
     * 投资列表
     */
    ArrayList<MyBidListBodyModel> bidList = new ArrayList<MyBidListBodyModel>();
    /**
     * 列表适配器
     */
    BidListAdapter bidAdapter;
    /**
     * 标志是否为第一次加载
     */
    boolean firstLoad;
    /**
     * 加载控件
     */
    HRFrameLayout4Loading loadingLayout;
    /**
     * 当前页数
     */
    int pageNo = 1;

    /**
     * Required: loadBidList calls equals on it, so the "bidStatus" argument must be present.
     */
    private String bidStatus;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {

        Bundle args = getArguments();

        if (args != null)
        {
            bidStatus = args.getString("bidStatus");
        }

        return inflater.inflate(R.layout.hr_fragment_bill_list, container,
                false);
    }

    @Override
    public void initViews()
    {
        loadingLayout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);

        loadingLayout.setOnRetryListener(new LoadingRetryListener(this));

        // listview
        pullListView = (PullToRefreshListView) findViewById(R.id.lv_bill);
        // Both pull directions start enabled; resetToFirstPage restores BOTH if the mode was
        // changed.
        pullListView.setMode(Mode.BOTH);
        pullListView.setOnRefreshListener(this);

        // 初始化界面
        firstLoad = true;
        // Resetting page and list here means a rebuilt view starts from page 1 with no stale rows.
        pageNo = 1;
        bidList.clear();
        bidAdapter = new BidListAdapter(getActivity(), bidList);
        pullListView.setAdapter(bidAdapter);
        pullListView.setOnItemClickListener(this);

        loadBidList();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {

        // refreshMode records which direction triggered the last load.
        refreshMode = Mode.PULL_FROM_START;
        resetToFirstPage();

        loadBidList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // Pull-up does not change pageNo itself; this class only ever sets it to 1.
        refreshMode = Mode.PULL_FROM_END;

        loadBidList();
    }

    private void resetToFirstPage()
    {
        // Does nothing before initViews has found the list view.
        if (pullListView != null && bidList != null)
        {
            setRefreshMode(Mode.BOTH);
            pageNo = 1;
        }
    }

    private void setRefreshMode(Mode mode)
    {
        if (pullListView != null)
        {
            // The mode is set only when it differs from the current one.
            if (pullListView.getMode() != mode)
            {
                pullListView.setMode(mode);
            }
        }
    }

    final void stopRefresh()
    {
        // Completes the refresh indicator only if one is running.
        if (pullListView != null && pullListView.isRefreshing())
        {
            pullListView.onRefreshComplete();
        }
    }

    /**
     * load bid list
     */
    final void loadBidList()
    {
        // The full loading background appears only for page 1 while firstLoad is set; pull
        // refreshes rely on the list's own indicator.
        if (pageNo == 1 && firstLoad)
        {
            loadingLayout.resetLoadingBackground();
        }

        String statusCode = bidStatus;

        // The TBZ status is widened to "TBZ,DFK" so that tab also lists DFK bids; other statuses
        // pass through unchanged.
        if (bidStatus.equals(BidStatusType.TBZ.getCode()))
        {
            statusCode = "TBZ,DFK";
        }

        ApiClient.getInstance().getBidList(statusCode, pageNo, 20,
                new BidListCallback(this, getActivity()));

    }
}
