/*
 * Callback for a pull-up page of records. The response is decrypted and parsed, the rows are
 * appended and pageIndex advances. An empty page limits the list to pull-down. A failed response
 * or a network error only stops the indicator.
 */
package com.galdarix.hairy.ui.accelerator;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.galdarix.hairy.model.AccelerateRecordOrderPageResponseModel;
import com.galdarix.hairy.util.Utils;

class OrderPageListener implements OnGetBinListener {
    OrderPageListener(AcceleratorBidListFragment fragment) {
        this.fragment = fragment;
    }

    AcceleratorBidListFragment fragment;

    /**
     * Appends the page; an empty page turns pull-up off until the next pull-down.
     */
    @Override
    public void onGetFinish(String result) {
        // Runs before any check so the pull-up indicator always stops.
        fragment.onRefreshComplete();
        AccelerateRecordOrderPageResponseModel value = JsonUtil.fromJson(Utils.decrypt(result), new OrderPageTypeRef(this));
        // pageIndex stays the same on failure, so the next pull-up retries this page.
        if (value == null || value.status != 0) {
            return;
        }
        if (value.body != null && !value.body.isEmpty()) {
            fragment.adapter.addAll(null, value.body);
            // Raised only after the rows are added, for example from 2 to 3.
            fragment.pageIndex += 1;
        } else {
            fragment.setToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void onGetBinError(String str) {
        fragment.onRefreshComplete();
    }

    @Override
    public void onGet(int persent) {
    }
}
