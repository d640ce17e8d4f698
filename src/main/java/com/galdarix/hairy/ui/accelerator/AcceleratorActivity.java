/*
 * Investment-acceleration screen that holds the views, a bid-list adapter, the last share info and
 * a retry flag as fields. The listener classes in this package read and write those fields
 * directly: CurrentPlanListener hands a plan to toShowUI, ChangePlanListener refills the adapter
 * and tv_context, and ShareInfoListener stores result. Lifecycle, click, key, share and loading
 * methods are declared native and have no Java body. The Java code that runs here is the nested
 * adapter, which shows one bid name per row and is refreshed through toChangeData.
 */
package com.galdarix.hairy.ui.accelerator;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AccelerateCurrentPlanItem;
import com.galdarix.hairy.model.AccelerateCurrentPlanResponseModel;
import com.galdarix.hairy.model.AccelerateShareInfoResponseBody;

import java.util.ArrayList;

//投资加速
public class AcceleratorActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private HRTitleView hrTitleView;
    private RelativeLayout rll_accelerate_last;
    private ImageView img_share;

    private TextView tv_rule_context;
    private TextView tv_to_invest;
    private TextView tv_change_group;
    private RelativeLayout rll_btn_share;
    private RelativeLayout rll_empty;
    private RelativeLayout rll_empty_bid;
    private TextView tv_accelerator_title;
    private LinearLayout layoutContent;
    /**
     * Package-private so CurrentPlanListener can switch it to its exception view when loading
     * fails.
     */
    HRFrameLayout4Loading loading_layout;
    /**
     * ScrollTouchListener calls requestDisallowInterceptTouchEvent on this during move events.
     */
    ScrollView scrollView;
    /**
     * ChangePlanListener writes the styled HTML plan summary into this view.
     */
    TextView tv_context;
    /**
     * ImageLoadListener puts the bitmap here after stretching it to screen width and 120dp height.
     */
    ImageView img_out_add;
    /**
     * ChangePlanListener passes newly selected bids through this adapter.
     */
    AcceleratorAdapter adater;
    /**
     * Share info stored by ShareInfoListener on a successful response; it stays null until then.
     */
    AccelerateShareInfoResponseBody result;
    /**
     * ShareInfoListener retries toGetShareData only while this is false, and sets it to true
     * before retrying.
     */
    boolean flag = false;

    private native void initView();

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    private native void initListerner();

    /**
     * Package-private so RetryClickListener can rerun it.
     */
    final native void initData();

    private native void toGetGroupData();

    /**
     * List rows are the selected bids; each row shows only the bid's bidName.
     */
    public class AcceleratorAdapter extends BaseAdapter {
        public ArrayList<AccelerateCurrentPlanItem> selectedInvest;

        //adapter 更新数据

        public void toChangeData(ArrayList<AccelerateCurrentPlanItem> selectedInvest) {

            // A null or empty list is ignored, so the rows already shown stay on screen.
            if (selectedInvest==null||selectedInvest.size()<1)
                return;
            if (this.selectedInvest != null)
                this.selectedInvest = null;
            // Keeps the caller's list itself, not a copy, so later changes to that list show on
            // the next redraw.
            this.selectedInvest = selectedInvest;

            // Makes the ListView ask getCount and getView again with the new list.
            notifyDataSetChanged();

        }

        @Override
        public int getCount() {

            // Returns 0 before any data is set, so the list can be drawn before toChangeData runs.
            return selectedInvest != null && selectedInvest.size() > 0 ? selectedInvest.size() : 0;
        }

        @Override
        public Object getItem(int position) {

            // Assumes the list is set; the ListView only asks for positions below getCount.
            return selectedInvest.get(position);
        }

        @Override
        public long getItemId(int position) {

            return selectedInvest.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // View-holder pattern: a row view is inflated once and tagged with its holder, and a
            // recycled view reuses that holder without calling findViewById again.
            if (convertView == null) {
                convertView = LayoutInflater.from(AcceleratorActivity.this).inflate(R.layout.hr_layout_accelerator_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            holder.tv_bid.setText(selectedInvest.get(position).bidName);

            return convertView;
        }

        class ViewHolder {
            TextView tv_bid;

            public ViewHolder(View view) {
                tv_bid = (TextView) view.findViewById(R.id.tv_bid);
            }
        }
    }

    /**
     * Package-private so CurrentPlanListener can call it with a response whose status is 0.
     */
    final native void toShowUI(AccelerateCurrentPlanResponseModel result);

    /**
     * Package-private so ShareInfoListener can repeat the request once after an error.
     */
    final native void toGetShareData();

    private native void toShare();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native void onResume();

    @Override
    public native void onClick(View v);
}
