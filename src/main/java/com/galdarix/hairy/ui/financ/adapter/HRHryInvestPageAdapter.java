/*
 * Pages one HRHryInvestListFragment per bid status, passing the status value as the "bidStatus"
 * argument. setItems must run before the pager asks for the count, titles or pages, because none
 * of those methods check the list for null.
 */
package com.galdarix.hairy.ui.financ.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.galdarix.hairy.model.api.constant.BidStatusType;
import com.galdarix.hairy.ui.financ.HRHryInvestListFragment;

import java.util.List;

public class HRHryInvestPageAdapter extends FragmentStatePagerAdapter {
    
    private List<BidStatusType> items;
    
    public HRHryInvestPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
    
    /**
     * Only stores the list; the caller must call notifyDataSetChanged for the pager to pick it up.
     */
    public void setItems(List<BidStatusType> items) {
        this.items = items;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        BidStatusType item = items.get(position);
        return item.getTitle();
    }
    
    @Override
    public Fragment getItem(int position) {
        BidStatusType item = items.get(position);
        HRHryInvestListFragment page = new HRHryInvestListFragment();
        page.putArgument("bidStatus", item.getStatus());
        page.commitArguments();
        return page;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
    
    @Override
    public int getCount() {
        return items.size();
    }
    
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on each data change, so a new
        // status list shows in full.
        return POSITION_NONE;
    }
    
}
