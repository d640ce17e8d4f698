/*
 * Shows a paged list of franchiser transaction records with pull-down refresh and pull-up paging.
 * initView wires up the list and the loading layout, then issues the first request. Each request
 * asks the API for page pageNo, 20 records per page, and hands the result to a RecordsCallback
 * that holds this fragment. Pull-down resets pageNo to 1 before loading; pull-up loads pageNo as
 * it stands, and this class itself never moves pageNo past 1. setRefreshMode and stopRefreshing
 * let other code change the list's pull mode and end its refresh animation.
 */
package com.galdarix.hairy.ui.life.franchiser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.life.franchiser.adapter.FranchiserRecordAdapter;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshBase.Mode;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class HRFranchiserTransactionListFragment extends HRBaseFragment implements OnRefreshListener2<ListView> {

    private PullToRefreshListView recordList;

    FranchiserRecordAdapter adapter;

    HRFrameLayout4Loading loadingLayout;

    /**
     * Set to true in initRecordList. While it is true, a load of page 1 shows the full loading
     * background.
     */
    boolean firstLoad;

    /**
     * Records which gesture started the latest load. This class only writes it.
     */
    Mode refreshMode;

    /**
     * The 1-based page that loadRecords requests. It is reset to 1 in initRecordList and on
     * pull-down.
     */
    int pageNo = 1;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_fragment_365_transaction_list, container, false);
    }

    @Override
    public void initView() {
        // Both the list and loadingLayout must exist before loadRecords runs, because loadRecords
        // may call resetLoadingBackground on loadingLayout.
        initRecordList();
        loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
        loadingLayout.setOnRetryListener(new TransactionReloadListener(this));

        loadRecords();

    }

    private void initRecordList() {
        recordList = (PullToRefreshListView) findView(R.id.lv_franchiser_records);
        // BOTH allows pulling from either end, so either onPullDownToRefresh or onPullUpToRefresh
        // can fire.
        recordList.setMode(Mode.BOTH);
        recordList.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        recordList.setOnRefreshListener((OnRefreshListener2<ListView>) this);
        // The adapter starts with an empty list, so the list shows nothing until the first
        // response arrives.
        adapter = new FranchiserRecordAdapter(getActivity(), new ArrayList<>());
        recordList.setAdapter(adapter);
        firstLoad = true;
        pageNo = 1;
    }

    final void loadRecords() {
        // Only page 1 while firstLoad is true gets the loading background. For example, a pull-up
        // at pageNo 3 skips it, and a pull-down (pageNo reset to 1) shows it only if firstLoad is
        // still true.
        if (pageNo == 1 && firstLoad) {
            loadingLayout.resetLoadingBackground();
        }
        // Requests 20 records for pageNo. The first argument is always the string "1".
        ApiClient.getInstance().getFranchiserTransactions("1", pageNo, 20, new RecordsCallback(this, getActivity()));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshMode = Mode.PULL_FROM_START;
        resetPage();
        loadRecords();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshMode = Mode.PULL_FROM_END;
        loadRecords();
    }

    private void resetPage() {
        if (recordList != null) {
            // Puts the mode back to BOTH, in case setRefreshMode narrowed it, before page 1 is
            // reloaded.
            setRefreshMode(Mode.BOTH);
            pageNo = 1;
        }
    }

    void setRefreshMode(Mode mode) {
        if (recordList != null) {
            // Calls setMode only when the mode actually differs.
            if (recordList.getMode() != mode) {
                recordList.setMode(mode);
            }
        }
    }

    final void stopRefreshing() {
        if (recordList != null) {
            // Calls onRefreshComplete only while a refresh animation is running.
            if (recordList.isRefreshing()) {
                recordList.onRefreshComplete();
            }
        }
    }
}
