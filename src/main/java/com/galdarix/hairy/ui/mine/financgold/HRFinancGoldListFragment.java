/*
 * Lists one category of trades with pull-down refresh and pull-up paging of 20 rows. newInstance
 * stores the category, inflateView reads it back, and initViews builds an adapter for that
 * AccountStatus and loads the first page. A pull-down resets to page 1, reloads the trades and
 * refetches the account summary, which is forwarded to a parent HRFinancGoldMainFragment. The mode
 * of the last pull decides whether a successful response replaces or extends the rows. A page
 * shorter than 20 rows turns pull-up off until the next pull-down.
 */
package com.galdarix.hairy.ui.mine.financgold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.BaseCallBack;
import com.galdarix.hairy.model.api.model.LcjAccountBodyMode;
import com.galdarix.hairy.model.api.model.LcjTradeBodyModel;
import com.galdarix.hairy.model.api.type.AccountStatus;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.mine.financgold.adapter.FinancGoldListAdapter;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HRFinancGoldListFragment extends HRBaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView listView;

    FinancGoldListAdapter adapter;
    /**
     * The 1-based number of the next page to request. It advances after each successful response.
     */
    int page = 1;
    int category;
    HRFrameLayout4Loading loadingLayout;
    /**
     * Null until the first pull, so the initial load appends to the empty adapter. Once set it
     * keeps its value for later retries.
     */
    PullToRefreshBase.Mode refreshMode;
    /**
     * Together with page 1, decides whether the bright loading background is applied before a
     * request.
     */
    boolean firstLoad;

    public static HRFinancGoldListFragment newInstance(int category) {
        HRFinancGoldListFragment fragment = new HRFinancGoldListFragment();
        fragment.putArgument("category", category);
        fragment.applyArguments();
        return fragment;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            category = bundle.getInt("category");
        }
        return inflater.inflate(R.layout.hr_fragment_financ_gold, container, false);
    }

    @Override
    public void initViews() {
        loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
        loadingLayout.setOnRetryListener(new HRFrameLayout4Loading.OnRetryListener() {
            @Override
            public void onRetry(View v) {
                loadTrades();
            }
        });
        listView = (PullToRefreshListView) findView(R.id.lv_financ_gold_trade);
        // BOTH allows both pull directions until a short page limits it to pull-down.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener2) this);
        adapter = new FinancGoldListAdapter(getActivity(), new ArrayList<LcjTradeBodyModel>(), AccountStatus.fromValue(category));
        listView.setAdapter(adapter);
        firstLoad = true;
        loadTrades();
    }

    @Override
    public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onListItemClick(parent, view, position, id);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Recording PULL_FROM_START makes the next success clear the old rows. resetPaging also
        // turns pull-up back on.
        refreshMode = PullToRefreshBase.Mode.PULL_FROM_START;
        resetPaging();
        loadTrades();
        // Both requests end in onRefreshComplete. The first one to finish stops the spinner, and
        // the isRefreshing check turns the second call into a no-op.
        fetchGoldInfo();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page number is kept, so the next page is requested and appended.
        refreshMode = PullToRefreshBase.Mode.PULL_FROM_END;
        loadTrades();
    }

    private void fetchGoldInfo() {
        ApiClient.getInstance().getLcjAccount(new BaseCallBack<LcjAccountBodyMode>(getActivity()) {
            @Override
            protected void onSuccess(LcjAccountBodyMode lcjAccountBodyMode) {
                // The summary is forwarded only when this page sits inside the main fragment;
                // otherwise it is dropped.
                if (getParentFragment() instanceof HRFinancGoldMainFragment) {
                    ((HRFinancGoldMainFragment) getParentFragment()).onEventMainThread(lcjAccountBodyMode);
                }
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                onRefreshComplete();
            }
        });
    }

    private void resetPaging() {
        // The page is reset only once the list view exists.
        if (listView != null) {
            setMode(PullToRefreshBase.Mode.BOTH);
            page = 1;
        }
    }

    private void setMode(PullToRefreshBase.Mode mode) {
        // Skips setMode when the mode is already set.
        if (listView != null && listView.getMode() != mode) {
            listView.setMode(mode);
        }
    }

    final void onRefreshComplete() {
        if (listView != null && listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    final void loadTrades() {
        if (page == 1 && firstLoad) {
            loadingLayout.setLoadingBackgroundRes(R.color.background_color_bright_white);
        }
        ApiClient.getInstance().getLcjTrades(category, page, 20, new BaseCallBack<List<LcjTradeBodyModel>>(getActivity()) {

            @Override
            protected HRFrameLayout4Loading getLoadingView() {
                return loadingLayout;
            }

            @Override
            protected void onSuccess(List<LcjTradeBodyModel> models) {
                // After a pull-down the old rows are removed before the fresh first page is added.
                if (refreshMode == PullToRefreshBase.Mode.PULL_FROM_START) {
                    adapter.getData().clear();
                }
                page++;
                // a short page means there is nothing more to load
                if (models.size() < 20) {
                    setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                adapter.getData().addAll(models);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                onRefreshComplete();
            }
        });
    }

    public int getCategory() {
        return category;
    }
}
