/*
 * FragmentPagerAdapter over a list of page fragments and a list of tab titles, both supplied to
 * the constructor. getCount, getItem, getPageTitle and updateData are declared native, so their
 * behaviour lies outside this Java code; the class itself only holds the two lists.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ali.fixHelper;

import java.util.ArrayList;
import java.util.List;

public class HRFinanceProductAdapter
        extends FragmentPagerAdapter
{
    private ArrayList<String> titleContainer;
    private List<Fragment> fragments;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{2137, 2138, 2139, 2140, 2141});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Keeps both lists by reference, without copying them.
     */
    public HRFinanceProductAdapter(FragmentManager fm, List<Fragment> data, ArrayList<String> titleList)
    {
        super(fm);
        this.fragments = data;
        this.titleContainer = titleList;
    }

    @Override
    public native int getCount();

    @Override
    public native Fragment getItem(int position);

    @Override
    public native CharSequence getPageTitle(int position);

    /**
     * @param fragmentList  fragment容器
     * @param tabsList      对应tab标签
     */
    public native void updateData(List<Fragment> fragmentList,ArrayList<String> tabsList);
}
