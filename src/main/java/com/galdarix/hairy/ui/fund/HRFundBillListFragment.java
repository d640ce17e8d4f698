/*
 * Shows a paged list of fund bills for one bill type, and lets the user switch type from a
 * one-column drop-down and refresh by pulling either end of the list. The type comes from the
 * "billType" argument when arguments exist, otherwise FUND_IN. initViews builds the menu and the
 * list, then starts the first load. Every request goes through loadBills, which sends the current
 * billType code and page, with a page size of 20, to ApiClient and hands the reply to
 * BillListCallback. page, isInitialLoad, pullMode and adapter stay package-private and reach
 * BillListCallback and BillListRetryListener through this. A type change or a pull-down resets
 * page to 1 before loading.
 */
package com.galdarix.hairy.ui.fund;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.type.FundBillType;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.fund.adapter.FundBillAdapter;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.dropdownmenu.DropDownMenu;
import com.galdarix.hairy.ui.widget.dropdownmenu.MenuItem;
import com.galdarix.hairy.ui.widget.dropdownmenu.MenuSelectListener;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshBase;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HRFundBillListFragment extends HRBaseFragment implements MenuSelectListener, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * 第一页
     */
    int page = 1;

    FundBillType billType;
    /**
     * Records which end the last pull came from: PULL_FROM_START on pull-down and PULL_FROM_END on
     * pull-up. This class only writes it.
     */
    PullToRefreshBase.Mode pullMode;
    FundBillAdapter adapter;
    /**
     * Together with page 1, it makes loadBills reset the loading layout's background. This class
     * only ever sets it to true, after list setup and after each type change.
     */
    boolean isInitialLoad;

    private DropDownMenu dropDownMenu;
    /**
     * Items of the single drop-down column. The list is reused across setups, so setupDropDownMenu
     * clears it before adding.
     */
    private final List<MenuItem> menuItems = new ArrayList<>();
    HRFrameLayout4Loading loadingLayout;

    private PullToRefreshListView billList;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments fall back to FUND_IN. When arguments exist, the value stored under
        // "billType" is used as is.
        if (args != null) {
            billType = (FundBillType) args.getSerializable("billType");
        } else {
            billType = FundBillType.FUND_IN;
        }

        return inflater.inflate(R.layout.hr_fragment_fund_bill_list, container, false);
    }

    @Override
    public void initViews() {
        dropDownMenu = (DropDownMenu) findView(R.id.dropdownmenu);
        billList = (PullToRefreshListView) findView(R.id.lv_fund_bill);

        // Order matters: setupListView sets page to 1 and isInitialLoad, and loadingLayout is
        // assigned below, all before loadBills reads them.
        setupDropDownMenu();
        setupListView();

        findView(R.id.iv_back).setOnClickListener(this);

        loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
        loadingLayout.setOnRetryListener(new BillListRetryListener(this));

        loadBills();
    }

    /**
     * 设置下拉菜单
     */
    private void setupDropDownMenu() {
        // One column, an item limit of 6 and single choice; the four items added below stay under
        // that limit.
        dropDownMenu.setMenuCount(1);
        dropDownMenu.setItemLimit(6);
        dropDownMenu.setSingleChoice(true);
        dropDownMenu.setSelectedColor(Color.BLACK);
        dropDownMenu.setDefaultIcon(R.drawable.ico_make);
        dropDownMenu.setArrowUpIcon(R.drawable.arrow_up);
        dropDownMenu.setArrowDownIcon(R.drawable.arrow_down);

        List<List<MenuItem>> menuGroups = new ArrayList<>();
        menuItems.clear();

        MenuItem item = new MenuItem();
        item.setTitle(FundBillType.FUND_IN.getTitle());
        item.setIcon(HRApplication.getInstance().getResources().getDrawable(R.drawable.ic_add));
        item.setIconSize(25);
        menuItems.add(item);

        item = new MenuItem();
        item.setTitle(FundBillType.FUND_OUT.getTitle());
        item.setIcon(HRApplication.getInstance().getResources().getDrawable(R.drawable.ic_minus));
        item.setIconSize(25);
        menuItems.add(item);

        item = new MenuItem();
        item.setTitle(FundBillType.FUND_EXPENSE.getTitle());
        item.setIcon(HRApplication.getInstance().getResources().getDrawable(R.drawable.ic_consumption));
        item.setIconSize(25);
        menuItems.add(item);

        item = new MenuItem();
        item.setTitle(FundBillType.FUND_PROFIT.getTitle());
        item.setIcon(HRApplication.getInstance().getResources().getDrawable(R.drawable.ic_profit));
        item.setIconSize(25);
        menuItems.add(item);

        // The four items are added in FUND_IN, FUND_OUT, FUND_EXPENSE, FUND_PROFIT order, and the
        // preselected entry comes from billType.getIndex(), so that index is used as a position in
        // this list.
        menuGroups.add(menuItems);

        dropDownMenu.setSelectedSubPosition(billType.getIndex());
        dropDownMenu.setMenuItems(menuGroups);
        dropDownMenu.setMenuListener(this);
    }

    /**
     * 设置账单列表
     */
    private void setupListView() {
        billList.setMode(PullToRefreshBase.Mode.BOTH);
        billList.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        billList.setOnRefreshListener(this);

        // The adapter starts with an empty list and is given the bill type known at setup time.
        adapter = new FundBillAdapter(getActivity(), billType, new ArrayList<>());
        billList.setAdapter(adapter);

        isInitialLoad = true;
        page = 1;
    }

    /**
     * 获取账单列表
     */
    final void loadBills() {
        // Example: on first open, page is 1 and isInitialLoad is true, so the loading background
        // is reset. A load with page 2 skips the reset.
        if (page == 1 && isInitialLoad) {
            loadingLayout.resetLoadingBackground();
        }

        ApiClient.getInstance().getFundBillList(billType.getCode(), page, 20,
                new BillListCallback(this, getActivity()));
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);

        switch (v.getId()) {
            case R.id.iv_back:
                getFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMenuSelected(View menu, int groupPosition, int subPosition) {
        // Maps positions 0 to 3 onto the four bill types in menu order. Any other value keeps the
        // current billType but still clears the list and reloads.
        switch (groupPosition) {
            case 0:
                billType = FundBillType.FUND_IN;
                break;
            case 1:
                billType = FundBillType.FUND_OUT;
                break;
            case 2:
                billType = FundBillType.FUND_EXPENSE;
                break;
            case 3:
                billType = FundBillType.FUND_PROFIT;
                break;
            default:
                break;
        }

        // Clearing the adapter and resetting page before loadBills makes the new type start from
        // an empty list at page 1.
        isInitialLoad = true;
        if (adapter != null) {
            adapter.clear();
        }
        resetFilter();
        loadBills();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down restarts from page 1 and restores both pull directions before loading.
        pullMode = PullToRefreshBase.Mode.PULL_FROM_START;

        resetFilter();
        loadBills();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-up does not reset the page, so it loads the page currently stored.
        pullMode = PullToRefreshBase.Mode.PULL_FROM_END;

        loadBills();
    }

    /**
     * 重置刷新模式和页码
     */
    private void resetFilter() {
        // Without a list view nothing is reset, page included.
        if (billList != null) {
            setPullMode(PullToRefreshBase.Mode.BOTH);
            page = 1;
        }
    }

    /**
     * 设置刷新模式
     */
    private void setPullMode(PullToRefreshBase.Mode mode) {
        // Calls setMode only when the mode actually changes.
        if (billList != null && billList.getMode() != mode) {
            billList.setMode(mode);
        }
    }

    /**
     * 停止刷新
     */
    final void stopRefreshing() {
        // Completes the refresh only while one is in progress, so calling this after a load that
        // no pull started does nothing.
        if (billList != null && billList.isRefreshing()) {
            billList.onRefreshComplete();
        }
    }
}
