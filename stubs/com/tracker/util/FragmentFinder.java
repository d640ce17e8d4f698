/*
 * Stand-in for the UBA tracking SDK's FragmentFinder, which is not served: finds the fragment on
 * top, i.e. the last added one that is visible, looking into child fragment managers.
 */
package com.tracker.util;

import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentFinder {

    private static final FragmentFinder INSTANCE = new FragmentFinder();

    public static FragmentFinder getInstance() {
        return INSTANCE;
    }

    public Fragment findTopFragment(List<Fragment> fragments) {
        if (fragments == null) {
            return null;
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                Fragment child = findTopFragment(fragment.getChildFragmentManager().getFragments());
                return child != null ? child : fragment;
            }
        }
        return null;
    }
}
