/*
 * Supplies a view pager with one bill list fragment per trade type, caching each fragment under
 * the integer parsed from its type's code. setBillTypes must run before the pager asks for pages,
 * titles or a count, and it discards the cache so that new fragments are built for the new list.
 * Because getItemPosition always answers POSITION_NONE, a notifyDataSetChanged makes the pager
 * drop every page and request it again.
 */
package com.galdarix.hairy.ui.bill.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.galdarix.hairy.utils.StringUtils;
import com.galdarix.hairy.model.api.types.TradeType;
import com.galdarix.hairy.ui.bill.HRBillListFragment;

import java.util.List;

public class HRBillPageAdapter extends FragmentStatePagerAdapter {

    private List<TradeType> billTypes;
    private SparseArray<HRBillListFragment> fragments;

    public HRBillPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setBillTypes(List<TradeType> billTypes) {
        this.billTypes = billTypes;
        fragments = null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return billTypes.get(position).getName();
    }

    public SparseArray<HRBillListFragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Types whose codes parse to the same integer share one cached fragment.
        int tradeCode = StringUtils.parseInt(billTypes.get(position).getCode());
        if (fragments == null) {
            fragments = new SparseArray<>();
        }

        // A fragment made earlier for this code is reused rather than rebuilt, since destroyItem
        // leaves the cache untouched.
        HRBillListFragment fragment = fragments.get(tradeCode);
        if (fragment == null) {
            fragment = new HRBillListFragment();
            fragment.putArgument("tradeCode", tradeCode);
            fragment.commitArguments();
            fragments.put(tradeCode, fragment);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Fragments stay in the cache; the base adapter still drops its per-position entry
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return billTypes.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
