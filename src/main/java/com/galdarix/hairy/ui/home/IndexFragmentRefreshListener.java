package com.galdarix.hairy.ui.home;

import com.framework.widget.PullDownScrollView;

/**
 * Refresh callback for a PullDownScrollView that keeps the IndexFragment passed to its
 * constructor; onRefresh performs no action.
 */
class IndexFragmentRefreshListener implements PullDownScrollView.OnRefreshListener {
   IndexFragment indexFragment;
    IndexFragmentRefreshListener(IndexFragment indexFragment) {
            this.indexFragment = indexFragment;
            }
    @Override
    public void onRefresh() {
    }
}
