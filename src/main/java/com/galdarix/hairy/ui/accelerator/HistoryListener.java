/*
 * Callback for the first page of acceleration records. The response is decrypted, parsed and
 * checked. On success the header figures go to the record listener and the rows are replaced. A
 * network error only stops the refresh indicator.
 */
package com.galdarix.hairy.ui.accelerator;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.widget.HRFrameLayout4Loading.LoadingStatus;
import com.galdarix.hairy.model.AccelerateRecordResponseBody;
import com.galdarix.hairy.model.AccelerateRecordResponseModel;
import com.galdarix.hairy.util.Utils;

class HistoryListener implements OnGetBinListener {
    HistoryListener(AcceleratorBidListFragment fragment) {
        this.fragment = fragment;
    }

    AcceleratorBidListFragment fragment;

    /**
     * Fills the record header (today's friends, today's and total benefit, accelerated bids) and
     * replaces the rows with the first page of accelerated bids.
     */
    @Override
    public void onGetFinish(String result) {
        // Runs first so the indicator stops on every outcome, including the early return below.
        fragment.onRefreshComplete();
        // Unlike the activity's plan listeners, this response is decrypted with Utils.decrypt
        // before parsing.
        AccelerateRecordResponseModel value = JsonUtil.fromJson(Utils.decrypt(result), new HistoryTypeRef(this));
        if (value == null || value.status != 0 || value.body == null) {
            // Shows the server's message when the response parsed, and null when it did not.
            fragment.loadingLayout.showExceptionView(value == null ? null : value.message);
            return;
        }
        AccelerateRecordResponseBody body = value.body;
        if (fragment.showAcceleratorRecordListener != null) {
            // Benefits are formatted to two decimals, so 3.456 becomes "3.46"; String.format uses
            // the default locale, so some locales print a comma instead of a point.
            fragment.showAcceleratorRecordListener.showData(String.valueOf(body.todayAccFriends),
                    String.format("%.2f", body.todayAccBenefit), String.format("%.2f", body.totalAccBenefit),
                    String.valueOf(body.accOrderCount));
        }
        // Cleared before adding so a reload replaces the rows, and so an empty result removes the
        // old rows.
        fragment.adapter.removeAllData();
        if (body.accOrder == null || body.accOrder.isEmpty()) {
            fragment.loadingLayout.show(LoadingStatus.EMPTY, "暂无加速记录");
        } else {
            fragment.loadingLayout.show(LoadingStatus.OK);
            fragment.adapter.addAll(null, body.accOrder);
        }
    }

    @Override
    public void onGetBinError(String str) {
        // The list and loading layout stay as they were.
        fragment.onRefreshComplete();
    }

    @Override
    public void onGet(int persent) {
    }
}
