/*
 * Receives the single-request reload that initUpData makes when the screen resumes after more than
 * one page was loaded. A non-empty body replaces the whole shared list and attaches or refreshes
 * the adapter. It then scrolls to the row index kept in where.
 */
package com.galdarix.hairy.ui.myfund;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.fund.FundRecordResponseModel;

class HRFunRecordActivity$3 implements OnGetBinListener {
    /**
     * Row index to scroll back to; 0 means no scroll.
     */
    final int where;

    HRFunRecordActivity$3(HRFunRecordActivity hRFunRecordActivity, int i) {
        this.activity = hRFunRecordActivity;
        this.where = i;
    }
    final HRFunRecordActivity activity;

    public void onGetBinError(String errorMessage) {
        // Only hides the loading masks; the list keeps its previous rows.
        activity.loading.hideAllMask();
    }

    public void onGet(int i) {
    }

    public void onGetFinish(String json) {
        FundRecordResponseModel fundRecordResponseModel = JsonUtil.fromJson(json, new HRFunRecordActivity$3$1(this));
        if (fundRecordResponseModel != null && fundRecordResponseModel.body != null && fundRecordResponseModel.status == 0) {
            // An empty body never changes the list, so the rows already shown stay in place.
            if (activity.pageIndex != 1 || fundRecordResponseModel.body.size() != 0) {
                if (fundRecordResponseModel.body.size() != 0) {
                    activity.list.clear();
                    activity.list.addAll(fundRecordResponseModel.body);
                    if (activity.isAdapter) {
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.listView.setAdapter(activity.adapter);
                        activity.isAdapter = true;
                    }
                    // Scrolls only when the reload returned at least where rows. For example,
                    // where 45 with 60 rows returned selects position 45, while 30 rows leave the
                    // scroll position alone.
                    if (this.where != 0 && activity.list.size() >= this.where) {
                        activity.listView.getRefreshableView().setSelection(this.where);
                    }
                }

            }
            return;
        }
    }
}
