/*
 * Shows the wake-up task: a tip text whose reward is highlighted, and a list of friends. onCreate
 * sets the default tip, then queries HRApi.queryWakeupTask. When a reward is present, the minimum
 * payment and reward are substituted into the tip and the highlight is redrawn over its tail. The
 * friends are then handed to the adapter, and the ListView is resized to fit every row. A null,
 * failed or bodiless reply shows the loading view's no-data state.
 */
package com.galdarix.hairy.ui.usertask;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.usertask.WakeupResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;

import org.codehaus.jackson.type.TypeReference;

/**
 * 用户任务
 */

public class HRWakeupTaskActivity extends BaseActivity {

    ListView listView;

    WakeupTaskAdapter mAdapter;

    HRFrameLayout4Loading layout4Loading;

    TextView textView_rouse;
    /**
     * Template for the tip. initData replaces the literal substrings "2000元" and "20元" and stores
     * the result back in this field, so a later load starts from the already substituted text.
     */
    String mString = "唤醒你的好友去投资，被邀请的好友成功投资一笔在固定期限/浮动期限理财产品（最低2000元），您可获取奖励20元";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_wakeup_layout);
        initView();
        initData();
    }

    private void initView() {

        textView_rouse = (TextView) findViewById(R.id.text_rouse_tip);
        listView = (ListView) findViewById(R.id.listView);

        layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_view);

        layout4Loading.setRefreashClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                initData();
            }
        });


        SpannableString ss = new SpannableString(mString);
        // Colours the last three characters, which in the default text are "20元".
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hr_orange_nomal)), ss.length() - 3, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView_rouse.setText(ss);

        mAdapter = new WakeupTaskAdapter(mthis);
        listView.setAdapter(mAdapter);
    }

    public void initData() {

        // Every load, including retries, shows page loading.
        HarNet.LoadingType mloadingType =  HarNet.LoadingType.PAGELOADING;;

        HRApi.queryWakeupTask(mthis, layout4Loading, mloadingType, new OnGetBinListener() {
            @Override
            public void onGetBinError(String errorMessage) {

            }

            @Override
            public void onGet(int pc) {

            }

            @Override
            public void onGetFinish(String result) {
                WakeupResponseModel model = JsonUtil.fromJson(result, new TypeReference<WakeupResponseModel>() {
                });
                if (model != null) {
                    if (model.status == 0 && model.body != null) {

                        // The tip is rewritten only when an award is given; otherwise the default
                        // text stays.
                        if(!TextUtils.isEmpty(model.body.awards)){

                            //最低投资金额
                            if(!TextUtils.isEmpty(model.body.minPayment)) {
                                // The server value replaces the whole "2000元", including its unit
                                // character.
                                mString = mString.replace("2000元", model.body.minPayment);
                            }

                            // Set when no suffix is appended, so the highlight then covers only
                            // the award text.
                            boolean isdoing = false;
                            //奖励类型 1-理财金 3-投资劵
                            if("1".equals(model.body.awardsType)){
                                mString = mString.replace("20元", model.body.awards + "理财金");
                            }else if("3".equals(model.body.awardsType)){
                                mString = mString.replace("20元", model.body.awards + "投资劵");
                            }else{
                                isdoing = true;
                                mString = mString.replace("20元", model.body.awards);
                            }

                            // The reward sits at the end of the string, so the span is measured
                            // back from the tail. For example, awards "50" with type "1" gives
                            // "50理财金", and the span covers 2 + 3 = 5 characters; an unknown type
                            // covers just 2.
                            int length = model.body.awards.length();

                            SpannableString ss = new SpannableString(mString);

                            if(isdoing){
                                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hr_orange_nomal)), ss.length() - length, ss.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }else{
                                ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hr_orange_nomal)), ss.length() - (length + 3), ss.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            textView_rouse.setText(ss);
                        }

                        // A non-empty list is shown and sized; an empty one hides the list and
                        // shows a tip instead.
                        if (model.body.sleepFriends.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            mAdapter.setDatas(model.body.sleepFriends);
                            // Runs after setDatas so that the height is measured from the new
                            // rows.
                            setListViewHeight(listView);
                        } else {
                            Util.showTip(mthis, "没有内容", Toast.LENGTH_LONG);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        // Reached for a non-zero status or a missing body.
                        layout4Loading.doShowNoData(Util.initPic(mthis, R.drawable.empty_icon_product), "这里啥都没有");
                    }
                } else {
                    layout4Loading.doShowNoData(Util.initPic(mthis, R.drawable.empty_icon_product), "这里啥都没有");
                }
            }
        });

    }


    /**
     * Fixes the ListView height to the sum of every row's height plus the dividers between rows.
     * Each row is built through getView with no recycled view and measured with measure(0,0),
     * which gives an unspecified spec in both directions.
     */
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i=0; i<listAdapter.getCount();i++){
            View listItem = listAdapter.getView(i, null, listView);
            //测量
            listItem.measure(0,0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Count minus one dividers are added. For example, 3 rows of 60 px with 2 px dividers
        // gives 180 + 2·2 = 184.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);

        // The margins set above are raw 10-pixel values, and the cast before them relies on the
        // parent supplying MarginLayoutParams.
        listView.setLayoutParams(params);
    }
}
