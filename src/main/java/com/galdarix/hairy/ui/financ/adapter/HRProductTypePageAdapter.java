/*
 * Pages one HRProductListFragment per home tab, caching the fragments in a LongSparseArray keyed
 * by tab key, and pushes a shared balance-check model into the pages. The constructor seeds a
 * placeholder first tab with key -1; setTabs names it and appends the fetched tabs. getItem reuses
 * cached fragments and refreshes their balance, destroyItem evicts fragments from the cache after
 * its first call, and restoreState rebuilds the cache from fragments the manager saved.
 * setBalanceCheck either triggers a refresh or updates each added fragment in place.
 */
package com.galdarix.hairy.ui.financ.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.LongSparseArray;
import android.view.ViewGroup;

import com.galdarix.hairy.model.api.model.BalanceCheckBodyModel;
import com.galdarix.hairy.model.api.model.GetHomeTabsBodyModel;
import com.galdarix.hairy.ui.financ.HRProductListFragment;
import com.galdarix.hairy.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * HRProductTypePageAdapter.java
 * 
 */
public class HRProductTypePageAdapter extends
        FragmentStatePagerAdapter {
    
    private final FragmentManager fragmentManager;
    private List<GetHomeTabsBodyModel> tabs;
    private LongSparseArray<HRProductListFragment> fragments;
    
    private boolean isFirstPass;
    
    public HRProductTypePageAdapter(FragmentManager fragmentManager, BalanceCheckBodyModel balanceCheck) {
        this(fragmentManager);
        BALANCE_CHECK = balanceCheck;
    }
    
    public HRProductTypePageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        isFirstPass = true;
        tabs = new ArrayList<GetHomeTabsBodyModel>();
        GetHomeTabsBodyModel firstTab = new GetHomeTabsBodyModel();
        // The placeholder keeps index 0 with key -1, so the pager has a first page before any tabs
        // arrive.
        firstTab.key = -1l;
        firstTab.name = "";
        tabs.add(firstTab);
    }
    
    public void setTabs(List<GetHomeTabsBodyModel> list) {
        // Tabs are appended, so a second call adds the new list after the existing tabs; only the
        // first tab is renamed.
        tabs.get(0).name = "推荐";
        tabs.addAll(list);
        this.notifyDataSetChanged();
    }
    
    public LongSparseArray<HRProductListFragment> getFragments() {
        return fragments;
    }
    
    public BalanceCheckBodyModel getBalanceCheck() {
        return BALANCE_CHECK;
    }
    
    private BalanceCheckBodyModel BALANCE_CHECK;
    
    public void setBalanceCheck(BalanceCheckBodyModel balanceCheck) {
        BALANCE_CHECK = null;
        BALANCE_CHECK = balanceCheck;
        // With no cache yet there are no pages to update, so a refresh lets getItem hand the new
        // model to each page it creates.
        if (fragments == null) {
            this.notifyDataSetChanged();
        }
        else {
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                HRProductListFragment fragment = fragments.valueAt(i);
                if (fragment != null && fragment.isAdded())
                    fragment.setBalance(BALANCE_CHECK);
            }
        }
    }
    
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        // FragmentStatePagerAdapter saves each fragment under a key starting with "f", so scanning
        // those keys recovers the restored pages; they are re-keyed by getPageId so getItem finds
        // them by tab key.
        if (state != null) {
            fragments = new LongSparseArray<HRProductListFragment>();
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                if (key.startsWith("f")) {
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    
                    if (f != null && f instanceof HRProductListFragment) {
                        HRProductListFragment ff = (HRProductListFragment) f;
                        fragments.put(ff.getPageId(), ff);
                    }
                }
            }
        }
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        GetHomeTabsBodyModel tab = tabs.get(position);
        // Shows a toast with the tab key and name each time a title is requested.
        ToastUtils.show(String.valueOf(tab.key), tab.name);
        return tab.name;
    }
    
    @Override
    public Fragment getItem(int position) {
        long key = tabs.get(position).key;
        if (fragments == null) {
            fragments = new LongSparseArray<HRProductListFragment>();
        }
        // A cached page, for example one for tab key 5 built earlier, is returned as the same
        // instance with the current balance; otherwise newInstance builds one with the key and
        // balance and caches it.
        HRProductListFragment fragment = fragments.get(key);
        if (fragment == null) {
            fragment = HRProductListFragment.newInstance(key,
                    BALANCE_CHECK);
            fragments.put(key, fragment);
        }
        else {
            fragment.setBalance(BALANCE_CHECK);
        }
        return fragment;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        HRProductListFragment fragment = (HRProductListFragment) object;
        if (fragment != null)
            fragment.setBalance(BALANCE_CHECK);
        if (null != fragments && fragments.size() > 0) {
            int index = fragments.indexOfValue(fragment);
            // The first destroyItem call keeps its fragment cached; every later call evicts it, so
            // the next getItem for that tab builds a new fragment.
            if (index >= 0 && !isFirstPass)
                fragments.removeAt(index);
        }
        isFirstPass = false;
        super.destroyItem(container, position, object);
    }
    
    @Override
    public int getCount() {
        return tabs.size();
    }
    
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE rebuilds every page after notifyDataSetChanged, which is how setTabs and
        // the refresh in setBalanceCheck take effect.
        return POSITION_NONE;
    }
}
