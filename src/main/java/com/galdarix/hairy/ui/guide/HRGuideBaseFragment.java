/*
 * Base for guide pages that builds the page view once, reuses it, and turns pager visibility hints
 * into onVisible and onInvisible calls. Subclasses inflate their layout in createView and look up
 * their views in initViews through findChildView. The visibility callbacks fire only after that
 * first setup, so subclasses can use their view fields there.
 */
package com.galdarix.hairy.ui.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class HRGuideBaseFragment extends Fragment {
    private View rootView;

    protected boolean visibleToUser;
    private boolean viewCreated;

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView and initViews run only on the first call; later calls, such as when the pager
        // recreates the page view, return the same cached tree with its current animation state.
        if (rootView == null) {
            rootView = createView(inflater, container, savedInstanceState);
            initViews();
            viewCreated = true;
        }
        // The cached view may still be attached to a previous container
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public View findChildView(int resId) {
        if (rootView != null) {
            return rootView.findViewById(resId);
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists only updates visibleToUser, because the
        // subclass view fields would still be null.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            if (viewCreated) {
                onVisible();
            }
        } else {
            visibleToUser = false;
            if (viewCreated) {
                onInvisible();
            }
        }
    }

    protected abstract void onVisible();

    protected abstract void onInvisible();

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
