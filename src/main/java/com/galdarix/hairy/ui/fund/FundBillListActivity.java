/*
 * Shows one category of fund bills as a paged, pull-to-refresh list, requesting 20 records per
 * page through HRApi.fundQueryOrder. The category comes from the launching Intent and is switched
 * by the radio group, which clears the adapter and restarts at page 1. Three fields carry state
 * between calls. pageIndex is the next page to request, isFirstLoadData chooses the full-page
 * loading, error and empty views over the small spinner, and refreshingMode records the last pull
 * direction, so a pull-down response replaces the rows while a pull-up response appends them.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.FundBillType;
import com.galdarix.hairy.model.GetFundBillResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.fund.adapter.FundBillListAdapter;
import com.umeng.analytics.MobclickAgent;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;

/**
 * 资金账单列表页面
 * 
 */
public class FundBillListActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    private PullToRefreshListView mList;
    /**
     * Stays null until the first pull gesture; only PULL_FROM_START makes a response clear the
     * adapter before adding rows.
     */
    PullToRefreshBase.Mode refreshingMode;
    private RadioGroup radioGroup;
    /**
     * One-based number of the next page to request; it goes up by one after each successful
     * response and back to 1 in resetListView.
     */
    int pageIndex = 1;
    HRFrameLayout4Loading loadingLayout;
    FundBillListAdapter adapter;
    FundBillType billType; // 资金类别
    /**
     * Set true again on each category change and false after the first successful page, so only
     * the opening page of a category gets the full-page views.
     */
    boolean isFirstLoadData; // 是否首次加载数据.区别滑动列表时的加载中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_fund_bill_list);
        initView();
    }

    private void initView() {
        // Without an Intent the category falls back to income; with one, the "billType" extra is
        // used as it is.
        Intent intent = getIntent();
        if (intent != null) {
            billType = (FundBillType) intent
                    .getSerializableExtra("billType");
        } else {
            billType = FundBillType.FUND_IN;// 默认是资金收入
        }
        mList = (PullToRefreshListView) findViewById(R.id.lvFundBill);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(this);
        // Runs after billType is read because the adapter is created with that type, and it sets
        // pageIndex and isFirstLoadData before the first loadData.
        initListView();
        loadingLayout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
        // Retrying from the exception view requests the current pageIndex again.
        loadingLayout.setRefreashClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                loadData();
            }
        });
        loadData();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case R.id.rbFundIn:
            billType = FundBillType.FUND_IN;
            MobclickAgent.onEvent(mthis, "fund_049");
            break;
        case R.id.rbFundOut:
            MobclickAgent.onEvent(mthis, "fund_050");
            billType = FundBillType.FUND_OUT;
            break;
        case R.id.rbProfit:
        	MobclickAgent.onEvent(mthis, "fund_051");
            billType = FundBillType.FUND_PROFIT;
            break;
        case R.id.rbExpense:
        	MobclickAgent.onEvent(mthis, "fund_052");
            billType = FundBillType.FUND_EXPENSE;
            break;
        }
        // 清空数据并加载
        isFirstLoadData = true;
        // Clearing the adapter and resetting to page 1 in pull-both mode before loading keeps rows
        // of the previous category out of the new list.
        if (adapter != null) {
            adapter.clear();
        }
        resetListView();
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    private void initListView() {
        // BOTH allows pull-down refresh and pull-up paging; a short page later narrows it to
        // PULL_FROM_START.
        mList.setMode(PullToRefreshBase.Mode.BOTH);
        mList.setOnItemClickListener(this);
        mList.setOnRefreshListener(this);

        adapter = new FundBillListAdapter(this, billType,
                new ArrayList<>());
        mList.setAdapter(adapter);
        isFirstLoadData = true;
        this.pageIndex = 1;
    }

    @SuppressWarnings("unchecked")
    private void loadData() {
        // PAGELOADING is used only for page 1 of a first load; for example, a pull-down refresh
        // also requests page 1, but isFirstLoadData is false by then, so it gets SYSTEMLOADING.
        HarNet.LoadingType loadingType = HarNet.LoadingType.SYSTEMLOADING;
        if (pageIndex == 1) {
            if (isFirstLoadData) { // 首次加载显示大的页面loading
                loadingType = HarNet.LoadingType.PAGELOADING;
            }
        }
        // The page size of 20 is also the threshold below which a response is treated as the last
        // page.
        HRApi.fundQueryOrder(this, billType.getCode(), pageIndex,
                20, loadingLayout, loadingType,
                new OnGetBinListener() {

                    @Override
                    public void onGetBinError(String msg) {
                        Util.showTip(mthis, msg, Toast.LENGTH_SHORT);
                        // Stops the pull indicator so a failed request doesn't leave the list
                        // refreshing; the exception view replaces the page only when nothing of
                        // this category has loaded yet.
                        onRefreshComplete();
                        if (pageIndex == 1) {
                            if (isFirstLoadData) {
                                loadingLayout.showExceptionView();
                            }
                        }
                    }

                    @Override
                    public void onGet(int available) {
                    }

                    @Override
                    public void onGetFinish(String bt) {
                        GetFundBillResponseModel responseModel = JsonUtil
                                .fromJson(bt,
                                        new TypeReference<GetFundBillResponseModel>() {
                                        });
                        onRefreshComplete();
                        // A null model or a status other than 0 only ends the refresh indicator,
                        // and the list and pageIndex stay as they are.
                        if (responseModel != null
                                && responseModel.status == 0) {
                            if (pageIndex == 1) {
                                // On page 1 a missing body or list shows the exception view and an
                                // empty list shows the empty-records view, and both return before
                                // pageIndex advances.
                                if (responseModel.body == null
                                        || responseModel.body.fundOrders == null) {
                                    loadingLayout.showExceptionView();
                                    return;
                                }
                                if (responseModel.body.fundOrders.size() == 0) {
                                    // The profit category gets its own empty message with a click
                                    // listener; every other category gets a plain message.
                                    if (billType == FundBillType.FUND_PROFIT)
                                        loadingLayout.doShowNoData(
                                                Util.initPic(mthis,
                                                        R.drawable.empty_icon_record),
                                                "暂无交易记录\n查看收益发放规则",
                                                new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            View v) {
                                                    }
                                                });
                                    else
                                        loadingLayout.doShowNoData(
                                                Util.initPic(mthis,
                                                        R.drawable.empty_icon_record),
                                                "您还没有记录哦");
                                    return;
                                }
                                // Page 1 has records, so the full-page loading view is removed
                                // before the rows are added.
                                loadingLayout.hideLoadingView();
                            }
                            // On later pages a missing body or list is dropped without any view
                            // change.
                            if (responseModel.body == null
                                    || responseModel.body.fundOrders == null) {
                                return;
                            }
                            onRefreshComplete();
                            // Fewer than 20 records marks the last page, so pull-up is turned off;
                            // for example, 13 records on page 3 leave only pull-down, which
                            // resetListView later widens back to BOTH.
                            if (responseModel.body.fundOrders.size() < 20) {
                                setToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            // After a pull-down, the page-1 response replaces the old rows instead
                            // of being appended to them.
                            if (refreshingMode != null
                                    && refreshingMode == PullToRefreshBase.Mode.PULL_FROM_START) {
                                adapter.clear();
                            }
                            // A later pull-up asks for the following page; for example, after page
                            // 2 arrives pageIndex becomes 3.
                            pageIndex++;
                            adapter.addAll(billType,
                                    responseModel.body.fundOrders);
                            isFirstLoadData = false;
                        }
                    }

                });

        // The full-page loading view is shown after the request is issued, under the same page-1
        // and first-load condition that chose PAGELOADING above.
        if (pageIndex == 1) {
            if (isFirstLoadData) { // 首次加载显示大的页面loading
                loadingLayout.showLoadingView();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down restarts at page 1 and re-enables pull-up; recording the direction makes the
        // response replace the rows rather than append to them.
        this.refreshingMode = PullToRefreshBase.Mode.PULL_FROM_START;
        resetListView();
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The stored pageIndex is already the next page, so it is requested unchanged.
        this.refreshingMode = PullToRefreshBase.Mode.PULL_FROM_END;
        loadData();
    }

    private void resetListView() {
        if (mList != null) {
            setToRefreshMode(PullToRefreshBase.Mode.BOTH);
            this.pageIndex = 1;
        }
    }

    /**
     * The mode is changed only when it differs from the current one.
     */
    final void setToRefreshMode(PullToRefreshBase.Mode mode) {
        if (mList != null) {
            if (mList.getMode() != mode) {
                mList.setMode(mode);
            }
        }
    }

    /**
     * Ends the pull indicator only while a pull is in progress, so calling it twice for one
     * response, as onGetFinish does, has no further effect.
     */
    final void onRefreshComplete() {
        if (mList != null) {
            if (mList.isRefreshing()) {
                mList.onRefreshComplete();
            }
        }
    }

}
