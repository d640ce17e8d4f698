/*
 * Feeds a ViewPager with one list fragment per tab, keyed by the id of the tab's type, and titles
 * each page with the tab's title and count. setItems replaces the tab list and rebuilds every
 * page, while mergeItems and refreshItems only copy counts into the tabs already held. Created
 * fragments are cached in a SparseArray by category. getItem fills that cache, destroyItem removes
 * entries from it, and restoreState rebuilds it from the fragments the FragmentStatePagerAdapter
 * saved, so getFragments hands callers the live pages.
 */
package com.galdarix.hairy.ui.mine.financgold.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.galdarix.hairy.ui.mine.financgold.FinancGoldTab;
import com.galdarix.hairy.ui.mine.financgold.HRFinancGoldListFragment;

import java.util.ArrayList;
import java.util.List;

public class HRFinancGoldMainPageAdapter extends FragmentStatePagerAdapter
{

    private final FragmentManager fragmentManager;

    private List<FinancGoldTab> pageItems;

    /**
     * Cache of live fragments keyed by category id; it stays null until getItem or a restoreState
     * with non-null state creates it, so getFragments may return null.
     */
    private SparseArray<HRFinancGoldListFragment> fragments;

    public HRFinancGoldMainPageAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        pageItems = new ArrayList<>();
    }

    /**
     * 设置Tabs数据
     */
    public void setItems(List<FinancGoldTab> tabs)
    {
        pageItems.clear();
        pageItems.addAll(tabs);
        // Because getItemPosition always returns POSITION_NONE, this notification recreates every
        // page rather than keeping fragments at shifted positions.
        notifyDataSetChanged();
    }

    /**
     * 合并Tabs数据
     */
    public void mergeItems(List<FinancGoldTab> tabs)
    {
        // Only counts change: tabs absent from the new list keep their old count, new types are
        // not added, and no notification is sent. If tabs holds the same type twice, the later
        // entry's count wins.
        for (FinancGoldTab tab : pageItems)
        {
            for (FinancGoldTab financGoldTab : tabs)
            {
                if (tab.getType() == financGoldTab.getType())
                {
                    tab.setCount(financGoldTab.getCount());
                }
            }
        }
    }

    /**
     * 刷新Tabs数据: takes the new counts of the tabs (mergeItems) without rebuilding the pages,
     * so a list that is refreshing stays; the tab titles show them once the indicator is
     * notified.
     */
    public void refreshItems(List<FinancGoldTab> tabs)
    {
        mergeItems(tabs);
    }

    public SparseArray<HRFinancGoldListFragment> getFragments()
    {
        return fragments;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader)
    {
        super.restoreState(state, loader);
        if(state != null)
        {
            fragments = new SparseArray<HRFinancGoldListFragment>();
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Iterable<String> keys = bundle.keySet();
            for (String key : keys)
            {
                // FragmentStatePagerAdapter saves each fragment under a key starting with "f";
                // other keys hold its saved states and are skipped here.
                if (key.startsWith("f"))
                {
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if(f != null && f instanceof HRFinancGoldListFragment){
                        HRFinancGoldListFragment item = (HRFinancGoldListFragment) f;
                        fragments.put(item.getCategory(), item);
                    }
                }
            }

        }
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        FinancGoldTab tab = pageItems.get(position);
        // A tab whose type title is T and whose count is 3 is titled "T(3)".
        return tab.getType().getTitle() + "(" + tab.getCount() + ")";
    }

    @Override
    public Fragment getItem(int position)
    {
        FinancGoldTab tab = pageItems.get(position);
        int category = tab.getType().getId();
        if(null== fragments){
            fragments = new SparseArray<HRFinancGoldListFragment>();
        }
        // Reusing the cached fragment gives a category the same instance whenever the pager asks
        // for it again before destroyItem drops it.
        HRFinancGoldListFragment fragment=fragments.get(category);
        if (null == fragment)
        {
            fragment = HRFinancGoldListFragment.newInstance(category);
            fragments.put(category, fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        HRFinancGoldListFragment fragment=(HRFinancGoldListFragment) object;
        if(null!=fragments&&fragments.size()>0){
            // Found by value, because the pager passes only the fragment and its position, not the
            // category key.
            int in=fragments.indexOfValue(fragment);
            if(in>=0){
                fragments.removeAt(in);
            }
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        return pageItems.size();
    }

    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }
}
