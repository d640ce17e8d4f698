/*
 * Receives each paged record request from initData and merges it into the activity's shared list.
 * Page 1 replaces the list and later pages append to it. An empty later page rolls pageIndex back,
 * and an empty first page becomes a single placeholder row.
 */
package com.galdarix.hairy.ui.myfund;

import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.fund.FundRecordBodyModel;
import com.galdarix.hairy.model.fund.FundRecordResponseModel;

class HRFunRecordActivity$4 implements OnGetBinListener {
    HRFunRecordActivity$4(HRFunRecordActivity hRFunRecordActivity) {
        this.activity = hRFunRecordActivity;
    }
    final HRFunRecordActivity activity;

    public void onGetBinError(String errorMessage) {
        // A first-page failure keeps the loading mask up. Tapping the mask calls initData again
        // through the listener set in initView.
        if (activity.pageIndex != 1) {
            activity.loading.hideAllMask();
        }
    }

    public void onGet(int i) {
    }

    public void onGetFinish(String json) {
        // Ends the pull-to-refresh animation before parsing, so the animation stops even when the
        // reply is unusable.
        activity.listView.onRefreshComplete();
        FundRecordResponseModel fundRecordResponseModel =
                JsonUtil.fromJson(json, new HRFunRecordActivity$4$1(this));
        if (fundRecordResponseModel != null && fundRecordResponseModel.body != null && fundRecordResponseModel.status == 0) {
            if (activity.pageIndex == 1 && fundRecordResponseModel.body.size() == 0) {
                activity.list.clear();
                if (fundRecordResponseModel.body.size() == 0) {
                    // The placeholder has type "200". RecordAdapter draws that type with its
                    // content hidden and the item click ignores it, so an empty history shows one
                    // blank row.
                    FundRecordBodyModel fundRecordBodyMode = new FundRecordBodyModel();
                    fundRecordBodyMode.type = "200";
                    fundRecordResponseModel.body.add(fundRecordBodyMode);
                }
                activity.list.addAll(fundRecordResponseModel.body);
                // The adapter is attached on the first successful load only; later loads just
                // notify it. Once isAdapter is set, initData also stops using the page loading
                // style.
                if (activity.isAdapter) {
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.listView.setAdapter(activity.adapter);
                    activity.isAdapter = true;
                }
            } else if (fundRecordResponseModel.body.size() == 0) {
                Util.showTip(activity.mthis, "没有更多了", Toast.LENGTH_SHORT);
                // Pull-up has already raised pageIndex, so stepping back keeps the next pull-up on
                // the same page. For example, with 2 pages loaded, an empty page 3 returns
                // pageIndex to 2.
                if (activity.pageIndex > 1) {
                    activity.pageIndex--;
                }
            } else {
                // A non-empty first page, as after a pull-down, replaces the rows instead of
                // adding to them.
                if (activity.pageIndex == 1) {
                    activity.list.clear();
                }
                activity.list.addAll(fundRecordResponseModel.body);
                if (activity.isAdapter) {
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.listView.setAdapter(activity.adapter);
                    activity.isAdapter = true;
                }

            }

        }

    }
}
