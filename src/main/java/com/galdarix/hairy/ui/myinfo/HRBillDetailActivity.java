/*
 * Shows the details of one bill. onCreate reads an "id" extra, queries the bill detail through
 * HRApi, and fills in the amount, the status text and a list of name/value rows. splitData breaks
 * the response's content string into row maps, and the inner BillListViewAdapter draws them in a
 * ListViewInScrollView. When the payload is missing or reports a non-zero status, the loading
 * layout shows an empty state instead. Its refresh click repeats the same query.
 */
package com.galdarix.hairy.ui.myinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.ListViewInScrollView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.bill.BillDetailModel;
import com.galdarix.hairy.net.HRApi;

import org.codehaus.jackson.type.TypeReference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRBillDetailActivity extends BaseActivity {

    /**
     * Stays null when the activity starts without extras, and is passed to the query unchanged.
     */
    private String mId; //传过来的id
    Activity mActivity = this;
    HRFrameLayout4Loading layout4Loading; // 不同状态的界面
    TextView mTvAmount; //金额
    TextView mTvState;
    List<Map<String, String>> mMapList = new ArrayList<>(); //接口得到的返回值
    BillListViewAdapter billListViewAdapter; //适配器
    private ListViewInScrollView list_billInfo; //listview
    /**
     * Parses the raw apply-time value, which includes seconds. dateFormatNow below formats it
     * again to minute precision for display.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private DateFormat dateFormatNow = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private GridView gv_billStatus;
    /**
     * 在这里获取Intent传过来的参数,初始化相关的ViewGroup和View
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_bill_detail_layout);
        if (null != getIntent().getExtras()) {
            mId = getIntent().getExtras().getString("id");
        }
        // Views and the adapter must exist before initDatas, because the response callback writes
        // into them.
        initView();
        initDatas();
        initListener();
    }

    private void initView() {
        list_billInfo = (ListViewInScrollView) findViewById(R.id.bill_info_list);
        layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_view);
        mTvAmount = (TextView) findViewById(R.id.bill_detail_amount);
        mTvState = (TextView) findViewById(R.id.bill_detail_state);
        billListViewAdapter = new BillListViewAdapter();
        list_billInfo.setAdapter(billListViewAdapter);
    }

    private void initDatas() {
        HRApi.queryBillDetail(mActivity, mId, layout4Loading, new OnGetBinListener() {
            @Override
            public void onGet(int percent) {

            }

            @Override
            public void onGetFinish(String result) {
                BillDetailModel billDetailModel = JsonUtil.fromJson(result, new TypeReference<BillDetailModel>() {
                });
                if (billDetailModel == null) {
                    layout4Loading.doShowNoData(Util.initPic(mActivity, R.drawable.empty_icon_product), "这里啥都没有");
                } else {
                    // Status 0 means success. Any other status shows the server's message in the
                    // empty-state view instead of the details. A null body on success leaves the
                    // screen unchanged.
                    if (billDetailModel.status == 0) { //成功
                        if (billDetailModel.body != null) {
                            mTvAmount.setText(billDetailModel.body.amount);
                            mTvState.setText(billDetailModel.body.statusName);
                            // Only the exact string "Y" marks a refund. The amount is then passed
                            // so splitData can put a refund row first, with the sign flipped.
                            if ("Y".equals(billDetailModel.body.isRefund)) {
                                mMapList = splitData(billDetailModel.body.content, true, billDetailModel.body.amount);
                            } else {
                                mMapList = splitData(billDetailModel.body.content, false, null);
                            }
                            // The adapter keeps this same list reference rather than a copy.
                            billListViewAdapter.updateDatas(mMapList);
                        }
                    } else { //错误
                        layout4Loading.doShowNoData(Util.initPic(mActivity, R.drawable.empty_icon_product), billDetailModel.message);
                    }
                }
            }

            @Override
            public void onGetBinError(String msg) {
            }
        });
    }

    private void initListener() { //刷新监听
        layout4Loading.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping refresh in the loading layout reruns the whole query with the same id.
                initDatas();
            }
        });
    }




    /**
     * Turns a content string such as "A#1&B#2" into rows {name=A, value=1} and {name=B, value=2}:
     * '&' separates rows and '#' separates a name from its value. A segment without '#' gives a
     * row with only a name. Only the first two '#'-parts of a segment are used.
     */
    public List<Map<String, String>> splitData(String content, boolean isRefund, String amounrt) {
        List<Map<String, String>> mapList = new ArrayList<>();
        if (isRefund) {
            Map<String, String> map = new HashMap<>();
            map.put("name", "有退款");
            String value = "";
            // Flips the sign for display: "-30" becomes "+30" and "+30" becomes "-30". replace
            // changes every occurrence of that character. An amount with neither leading sign
            // leaves the value as an empty string.
            if (amounrt.startsWith("-")) { //如果金额是负数,变成正数
               value= amounrt.replace('-', '+');
            } else if (amounrt.startsWith("+")) { //如果金额是正数,变成负数
            value=   amounrt.replace('+', '-');
            }
            map.put("value", value);
            mapList.add(map);
        }
        String[] s1 = content.split("&");
        for (int i = 0; i < s1.length; i++) {
            String[] s2 = s1[i].split("#");
            Map<String, String> map = new HashMap<>();
            if (s2.length > 0) {
                map.put("name", s2[0]);
            }

            if (s2.length > 1) {
                // Only the apply-time row is reformatted, which drops the seconds. If parsing
                // fails, the stack trace is printed and the row keeps only its name.
                if ("申请时间".equals(s2[0])) { //主要针对申请时间
                    try {
                        Date date = dateFormat.parse(s2[1]);
                        String timeString = dateFormatNow.format(date);
                        map.put("value", timeString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    map.put("value", s2[1]);
                }

            }
            mapList.add(map);
        }
        return mapList;
    }

    /**
     * Adapter over the row maps. Each item shows a map's "name" and "value" in a two-text layout.
     */
    class BillListViewAdapter extends BaseAdapter {

        private List<Map<String, String>> mapList = new ArrayList<>();

        private BillListViewAdapter() {}

        @Override
        public int getCount() {
            return mapList.size();
        }

        @Override
        public Map<String, String> getItem(int i) {
            return mapList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ListViewHolder holder;
            // Recycled rows reuse their holder: it is created once per inflated view and stored as
            // the view's tag, so later calls skip the findViewById lookups.
            if (view == null) {
                view = LayoutInflater.from(mthis).inflate(R.layout.hr_layout_bill_detail_list_item, null);
                holder = new ListViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ListViewHolder) view.getTag();
            }

            Map<String, String> map = getItem(i);
            holder.tvTitle.setText(map.get("name"));
            holder.tvContent.setText(map.get("value"));
            return view;
        }

        /**
         * Swaps in the given list and tells the attached list view to redraw from it.
         */
        public void updateDatas(List<Map<String, String>> mapListOri) {
            this.mapList = mapListOri;
            notifyDataSetChanged();
        }

        private class ListViewHolder {
            TextView tvTitle;
            TextView tvContent;

            public ListViewHolder(View view) {
                tvTitle = (TextView) view.findViewById(R.id.tv_title);
                tvContent = (TextView) view.findViewById(R.id.tv_content);
            }
        }

    }
}
