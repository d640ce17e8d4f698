/*
 * Hosts the "my investments" screen: three child list pages, one per bid status, in a ViewPager
 * with a tab indicator bound to it.
 */
package com.galdarix.hairy.ui.financ;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.constant.BidStatusType;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.financ.adapter.HRHryInvestPageAdapter;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.ui.widget.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资首页
 */
public class HRHryInvestTabFragment extends HRBaseFragment{

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_bill, container, false);
	}

	@Override
	public void initViews() {
		HRTitleView maintitle = (HRTitleView) findViewById(R.id.title_view);
        maintitle.setTitle("我的投资");
        
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        HRHryInvestPageAdapter equityAdapter = new HRHryInvestPageAdapter(
                getChildFragmentManager());
        // List order is tab order: HKZ, then YJQ, then TBZ.
        List<BidStatusType> equityTabs = new ArrayList<BidStatusType>();
        equityTabs.add(BidStatusType.HKZ);
        equityTabs.add(BidStatusType.YJQ);
        equityTabs.add(BidStatusType.TBZ);

        equityAdapter.setItems(equityTabs);

        final ViewPager equityPager = (ViewPager) findViewById(R.id.viewPager_bill);
        equityPager.setAdapter(equityAdapter);
        TabPageIndicator equityIndicator = (TabPageIndicator) findViewById(R.id.tabPageIndicator);
        // Bound after the adapter is set, since the indicator builds its tabs from the pager's
        // adapter.
        equityIndicator.setViewPager(equityPager);
	}

}
