/*
 * Shows the bill screen: a title with the left button hidden, above a pager of bill-list pages
 * built from a list of trade types, with a tab indicator bound to that pager. refreshList lets
 * other code ask each currently attached list page to reload its data. It only has an effect after
 * initViews has created the adapter.
 */
package com.galdarix.hairy.ui.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.types.TradeType;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.bill.HRBillListFragment;
import com.galdarix.hairy.ui.bill.adapter.HRBillPageAdapter;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.ui.widget.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单
 */
public class HRBillFragment extends HRBaseFragment {

    private HRBillPageAdapter pageAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_fragment_bill, container, false);
    }

    @Override
    public void initViews() {
        HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
        titleView.setTitle(R.string.bill_name);
        titleView.setLeftVisible(false);

        pageAdapter = new HRBillPageAdapter(getChildFragmentManager());
        // Seven trade types are handed to the adapter in this order before the pager receives the
        // adapter.
        List<TradeType> list = new ArrayList<TradeType>();
        list.add(TradeType.Trade_Financing);
        list.add(TradeType.Trade_TTJ);
        list.add(TradeType.Trade_Resume);
        list.add(TradeType.Trade_Recharge);
        list.add(TradeType.Trade_Cash);
        list.add(TradeType.Trade_Transfer);
        list.add(TradeType.Trade_Transfer_Card);
        pageAdapter.setBillTypes(list);

        ViewPager mviewPager = (ViewPager) findView(R.id.viewPager_bill);
        mviewPager.setAdapter(pageAdapter);

        TabPageIndicator mindicator = (TabPageIndicator) findView(R.id.tabPageIndicator);
        // The indicator is bound after the pager already has its adapter.
        mindicator.setViewPager(mviewPager);
    }

    /**
     * 刷新已添加的账单列表
     */
    public void refreshList() {
        // Returns early when initViews has not run yet, so the adapter is still null, or when the
        // adapter reports no pages.
        if (pageAdapter == null || pageAdapter.getCount() == 0)
            return;

        // Only fragments held in the adapter's sparse array are visited, and of those only the
        // ones still added to a host. Never-created or detached pages are skipped rather than
        // refreshed.
        SparseArray<HRBillListFragment> list = pageAdapter.getFragments();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                HRBillListFragment fragment = list.valueAt(i);
                if (fragment != null && fragment.isAdded()) {
                    fragment.refreshData();
                }
            }
        }
    }

    /**
     * Plain holder that pairs a tab name with an integer code.
     */
    public class BillTab {
        private String name;
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
