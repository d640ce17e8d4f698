package com.galdarix.hairy.ui.common;

import android.view.View;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * Puts a title the page asked for into the title bar of HRWebFragment (run on the main thread).
 */
class WebTitleUpdater implements Runnable {

    private final HRWebFragment fragment;
    private final String title;

    WebTitleUpdater(HRWebFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void run() {
        View root = fragment.getView();
        if (!fragment.isAdded() || root == null) {
            return;
        }
        HRTitleView titleView = (HRTitleView) root.findViewById(R.id.title_view);
        if (titleView != null) {
            titleView.setTitle(title);
        }
    }
}
