/*
 * Shows one fund holding: a header with amounts, profits and dividend settings built from the
 * MyFundDetailBodyModel passed as intent extra "id", above a pull-to-refresh list of the fund's
 * transaction records. Records are paged through HRApi.fundRecordList, and the listener classes
 * write straight into the shared list, pageIndex and isAdapter fields that RecordAdapter reads.
 * onResume reloads the records each time and, after the first open, refetches the detail into id
 * and redraws the header with initText. The header's controls lead to fund details, to redemption,
 * and to the dividend change chain: confirm dialog, then password dialog, then hongli, then its
 * reply handler.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.fund.FundRecordBodyModel;
import com.galdarix.hairy.model.fund.MyFundDetailBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HRFunRecordActivity extends BaseActivity implements View.OnClickListener {

    HRTitleView titleView;

    View headerView;
    View footView;

    LinearLayout llym;
    HRFrameLayout4Loading loading;

    TextView tv_day, tv_ri, tv_lei, tv_allprice, tv_dayprice, tv_fen, tv_yuan, tv_jing, tv_lv;
    TextView tv5;
    TextView tv6;
    TextView tv7;
    ImageView imgright;
    RelativeLayout rl_fenhong;

    RelativeLayout rlbuy, rlback;
    PullToRefreshListView listView;

    /**
     * Rows of FundRecordBodyModel shared with RecordAdapter and the listener classes, which clear
     * and refill the list in place. The list must not be reassigned after onCreate, because the
     * adapter was built on this object.
     */
    List list;
    BaseAdapter adapter;
    /**
     * False until the first list reply attaches the adapter. Afterwards, replies only notify the
     * adapter and initData switches to NOLOADING.
     */
    boolean isAdapter = false;
    /**
     * 1-based page last requested. Pull-down resets it to 1, and pull-up adds 1 before the
     * request.
     */
    int pageIndex = 1;//分页
    int pageSize = 20;//分页
    /**
     * Replaced by the reply in HRFunRecordActivity$2 whenever the header is refetched.
     */
    MyFundDetailBodyModel id;//基金信息
    String name = "";
    /**
     * Set by hongli just before each change request and passed on to the result screen by
     * HRFunRecordActivity$10.
     */
    String requestSeq;// 修改分红方式流水号
    /**
     * Index in list of the last record opened, used by onResume to scroll back after a multi-page
     * reload.
     */
    int where = 0;
    /**
     * Keeps the first onResume from refetching the header, which initView has already drawn from
     * the intent extra.
     */
    boolean isFirstopen = true;
    /**
     * These four fields are captured in initView before the first initText, so later redraws can
     * restore what the layout set.
     */
    private ColorStateList dayPriceColors;
    private ColorStateList leiColors;
    private CharSequence tv6Text;
    private int tv7Visibility;

    private void changeTopData() {
        // Fetches fresh fund detail; HRFunRecordActivity$2 stores it in id and redraws the header.
        HRApi.MyfundDetail(mthis, id.fundCode, new HRFunRecordActivity$2(this));
    }

    /**
     * Caches one record row's views in the row's tag, so getView looks them up only once per
     * inflated row.
     */
    class ViewHolder {
        ImageView imgIcon;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        LinearLayout lll;
    }

    /**
     * Draws rows by hand. The from and to arrays are passed as null and getView does no
     * SimpleAdapter binding, so the constructor's data list matters only through getItem.
     */
    class RecordAdapter extends SimpleAdapter {

        private LayoutInflater inflater = (LayoutInflater) mthis.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        public RecordAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public int getCount() {
            // Counts the outer list field, which is the same object passed to the constructor in
            // onCreate.
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return super.getItem(i);
        }

        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Rows are inflated against the parent but not attached, because ListView attaches
                // them itself.
                convertView = inflater.inflate(R.layout.hr_fund_record_item, parent, false);
                holder = new ViewHolder();

                holder.imgIcon= (ImageView) convertView.findViewById(R.id.imgIcon);
                holder.tv1 = (TextView)convertView.findViewById(R.id.tv1);
                holder.tv2 = (TextView)convertView.findViewById(R.id.tv2);
                holder.tv3 = (TextView)convertView.findViewById(R.id.tv3);
                holder.tv4 = (TextView)convertView.findViewById(R.id.tv4);
                holder.lll=(LinearLayout)convertView.findViewById(R.id.lll);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            FundRecordBodyModel fun = (FundRecordBodyModel) list.get(position);
            String tt = fun.type;
            // Type "200" is the placeholder that HRFunRecordActivity$4 adds for an empty history:
            // the row is kept but its content is hidden.
            if ("200".equals(tt)) {
                holder.lll.setVisibility(View.INVISIBLE);
            }else {
                // A recycled row may come from the placeholder, so visibility is set back on each
                // bind.
                holder.lll.setVisibility(View.VISIBLE);

                // Types 1 to 5 each get a label and an icon; types 3 and 4 share one icon.
                if (fun.type != null && fun.type.equals("1")) {
                    holder.tv1.setText("申购");
                    holder.imgIcon.setBackgroundResource(R.drawable.icon_jl_xysg);

                } else if (fun.type != null && fun.type.equals("2")) {
                    holder.tv1.setText("赎回");
                    holder.imgIcon.setBackgroundResource(R.drawable.icon_jl_xysh);

                } else if (fun.type != null && fun.type.equals("3")) {
                    holder.tv1.setText("红利再投");
                    holder.imgIcon.setBackgroundResource(R.drawable.icon_jl_xfh);

                } else if (fun.type != null && fun.type.equals("4")) {
                    holder.tv1.setText("现金分红");
                    holder.imgIcon.setBackgroundResource(R.drawable.icon_jl_xfh);

                } else if (fun.type != null && fun.type.equals("5")) {
                    holder.tv1.setText("基金拆分");
                    holder.imgIcon.setBackgroundResource(R.drawable.icon_jl_xjjfc);

                }
                // Colors are reset on every bind before the status checks, because statuses 3, 4
                // and 7 change them and the row may be reused.
                holder.tv1.setTextColor(ContextCompat.getColor(mthis, R.color.hr_gray_Heavy));
                holder.tv2.setTextColor(ContextCompat.getColor(mthis, R.color.hr_gray_Heavy));
                holder.tv4.setTextColor(ContextCompat.getColor(mthis, R.color.hr_gray_light));
                holder. tv3.setTextColor(ContextCompat.getColor(mthis, R.color.hr_gray_light));
                // Each status code maps to one label; statuses 3 and 7 also turn the label orange.
                if (fun.status.equals("1")) {
                    holder. tv3.setText("支付处理中");

                } else if (fun.status.equals("2")) {
                    holder. tv3.setText("待确认");

                } else if (fun.status.equals("3")) {
                    holder. tv3.setText("支付失败");
                    holder. tv3.setTextColor(ContextCompat.getColor(mthis, R.color.hr_orange_nomal));

                } else if (fun.status.equals("4")) {
                    // A status-4 row of type 1 or 2 gets a different icon, and its label and
                    // amount turn light grey.
                    if (fun.type.equals("1")) {
                        holder.imgIcon.setBackgroundResource(R.drawable.icon_jl_xwsg);
                    } else if (fun.type.equals("2")) {
                        holder.imgIcon.setBackgroundResource(R.drawable.icon_jl_xwsh);
                    }
                    holder. tv3.setText("已撤销");
                    holder. tv1.setTextColor(ContextCompat.getColor(mthis, R.color.hr_gray_light));
                    holder. tv2.setTextColor(ContextCompat.getColor(mthis, R.color.hr_gray_light));

                } else if (fun.status.equals("5")) {
                    holder. tv3.setText("确认成功");

                } else if (fun.status.equals("6")) {
                    holder. tv3.setText("部分确认成功");

                } else if (fun.status.equals("7")) {
                    holder. tv3.setText("确认失败");
                    holder. tv3.setTextColor(ContextCompat.getColor(mthis, R.color.hr_orange_nomal));

                } else if (fun.status.equals("8")) {
                    holder. tv3.setText("赎回中");

                } else if (fun.status.equals("9")) {
                    holder. tv3.setText("赎回成功");

                } else if (fun.status.equals("10")) {
                    holder. tv3.setText("赎回失败");

                } else if (fun.status.equals("11")) {
                    holder. tv3.setText("部分赎回成功");

                } else if (fun.status.equals("12")) {
                    holder. tv3.setText("撤销中");

                }
                // Amount and time are shown exactly as the server sent them.
                holder. tv2.setText(fun.amount);
                holder. tv4.setText(fun.actionTime);

            }
            return convertView;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.hr_activity_funrecord);

        // The list exists before the adapter is built at the end of onCreate and before any
        // request goes out.
        list = new ArrayList();
        id = (MyFundDetailBodyModel) getIntent().getSerializableExtra("id");
        name = getIntent().getStringExtra("name");

        LayoutInflater inflater = mthis.getLayoutInflater();
        // Header and footer are inflated before initView, which looks up the header's views and
        // draws it from id.
        headerView = inflater.inflate(R.layout.hr_fundrecord_header, null);
        footView = inflater.inflate(R.layout.hr_foot_ym, null);

        initView();
        // Header and footer are added before any adapter is set in the list callbacks, which older
        // ListView versions require. Passing false makes these rows not selectable.
        listView.getRefreshableView().addHeaderView(headerView, null, false);
        listView.getRefreshableView().addFooterView(footView, null, false);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down starts over from page 1, and HRFunRecordActivity$4 then replaces the
                // rows.
                pageIndex = 1;
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page. HRFunRecordActivity$4 appends it, or steps
                // pageIndex back if the page is empty.
                pageIndex++;
                initData();
            }
        });
        // The adapter is built last, but onResume runs after onCreate, so the adapter exists
        // before any list request goes out.
        adapter = new RecordAdapter(mthis, list, R.layout.hr_fund_record_item, null, null);

    }

    @Override
    public void onResume() {
        super.onResume();
        // On page 1 this is a normal first-page load. Beyond page 1, one request for page 1 with
        // pageIndex*pageSize rows refreshes all loaded rows at once; for example, pageIndex 3 asks
        // for 60 rows, and where sets the scroll position.
        if (pageIndex == 1) {
            initData();
        } else {
            //pageIndex*pageSize 为页面数据的总数，翻转使用
            initUpData(pageIndex*pageSize,where);
        }
        // From the second resume on, such as after returning from a result screen, the header is
        // refetched as well.
        if (!isFirstopen) {
            changeTopData();
        }
        isFirstopen = false;
    }

    private void initUpData(int size,final int where) {
        // Loads page 1 with the given size and no loading view. pageIndex is left unchanged, so
        // later pull-ups continue from the same page.
        HRApi.fundRecordList(mthis, id.fundCode, 1, size, loading, HarNet.LoadingType.NOLOADING,
                new HRFunRecordActivity$3(this, where));
    }

    private void initData() {
        // The page loading view is used only while no adapter is attached, which means only for
        // the first load.
        HRApi.fundRecordList(mthis, id.fundCode, pageIndex, pageSize, loading,
                isAdapter ? HarNet.LoadingType.NOLOADING : HarNet.LoadingType.PAGELOADING,
                new HRFunRecordActivity$4(this));
    }
    private void initView() {
        llym = (LinearLayout) findViewById(R.id.llym);
        loading = (HRFrameLayout4Loading) findViewById(R.id.loading);
        // Tapping the loading view retries the current page; this is how a failed first page,
        // whose mask stays up, is retried.
        loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });

        titleView = (HRTitleView) findViewById(R.id.title_view);
        titleView.setTitleText(name);
        // Requires the intent extra "id", since its fundCode is read here without a null check.
        titleView.setSubTitleText("(" + id.fundCode + ")");

        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
                Utils.toEvent(mthis, "Pfund_025");

                // Position n counts two rows ahead of the records, so n - 2 indexes into list.
                FundRecordBodyModel fun = (FundRecordBodyModel) list.get(n - 2);
                // The placeholder row and rows with navigation "1" open nothing.
                if (fun != null && !fun.type.equals("200") && !fun.navigation.equals("1")) {
                    where = n - 2;
                    Intent intent = new Intent(mthis, HRSubscribeResultActivity.class);
                    intent.putExtra("orderId", fun.orderId);
                    intent.putExtra("isFromRecord", true);
                    // Type 1 queries as "A", type 2 as "B", and types 3 to 5 as "D"; any other
                    // type sends no queryType.
                    if (fun.type != null && fun.type.equals("1")) {//申购
                        intent.putExtra("queryType", "A");
                    } else if (fun.type != null && fun.type.equals("2")) {//赎回
                        intent.putExtra("queryType", "B");
                    } else if (fun.type != null && fun.type.equals("3")) {//红利再投
                        intent.putExtra("queryType", "D");
                    } else if (fun.type != null && fun.type.equals("4")) {//现金分红
                        intent.putExtra("queryType", "D");
                    } else if (fun.type != null && fun.type.equals("5")) {//基金拆分
                        intent.putExtra("queryType", "D");
                    }
                    startActivity(intent);
                }
            }
        });

        rlbuy = (RelativeLayout) findViewById(R.id.rlbuy);
        rlback = (RelativeLayout) findViewById(R.id.rlback);
        rlbuy.setOnClickListener(this);
        rlback.setOnClickListener(this);

        tv_allprice = (TextView) headerView.findViewById(R.id.tv_allprice);
        tv_dayprice = (TextView) headerView.findViewById(R.id.tv_dayprice);
        tv_day = (TextView) headerView.findViewById(R.id.tv_day);
        tv_fen = (TextView) headerView.findViewById(R.id.tv_fen);
        tv_yuan = (TextView) headerView.findViewById(R.id.tv_yuan);
        tv_jing = (TextView) headerView.findViewById(R.id.tv_jing);
        tv_lei = (TextView) headerView.findViewById(R.id.tv_lei);
        tv_ri = (TextView) headerView.findViewById(R.id.tv_ri);
        tv_lv = (TextView) headerView.findViewById(R.id.tv_lv);

        rl_fenhong = (RelativeLayout) headerView.findViewById(R.id.rl_fenhong);
        // Tapping the dividend row starts the change chain in HRFunRecordActivity$7.
        rl_fenhong.setOnClickListener(new HRFunRecordActivity$7(this));
        imgright = (ImageView) headerView.findViewById(R.id.imgright);
        tv5 = (TextView) headerView.findViewById(R.id.tv5);
        tv6 = (TextView) headerView.findViewById(R.id.tv6);
        tv7 = (TextView) headerView.findViewById(R.id.tv7);
        // Saved before initText changes them, so initText can restore these defaults when a later
        // redraw needs them.
        dayPriceColors = tv_dayprice.getTextColors();
        leiColors = tv_lei.getTextColors();
        tv6Text = tv6.getText();
        tv7Visibility = tv7.getVisibility();

        // Draws the header from the intent's id before any request is made.
        initText();
    }

    //改变ui
    final void initText() {
        // The whole body is guarded: an exception partway through is printed and leaves the
        // remaining header fields as they were.
        try {
            // A null id, as after a detail reply with no body, leaves the header untouched.
            if (id != null) {
                tv_allprice.setText(StringUtils.formatThousand(StringUtils.toDouble(id.marketVal)));
                // Zero and positive daily profit get a "+" prefix and the saved layout color.
                // Negative values get no prefix and turn hr_grenn_middle.
                if (StringUtils.toDouble(id.dailyProfit) >= 0) {
                    tv_dayprice.setText("+" + StringUtils.formatThousand(StringUtils.toDouble(id.dailyProfit)));
                    tv_dayprice.setTextColor(dayPriceColors);
                } else {
                    tv_dayprice.setText(StringUtils.formatThousand(StringUtils.toDouble(id.dailyProfit)));
                    tv_dayprice.setTextColor(getResources().getColor(R.color.hr_grenn_middle));
                }
                if (id.profitDate != null) {
                    tv_day.setText("日收益(" + id.profitDate + ")");
                } else {
                    tv_day.setText("日收益");
                }
                tv_fen.setText(StringUtils.formatThousand(StringUtils.toDouble(id.shareAmt)));
                tv_yuan.setText(StringUtils.formatThousand(StringUtils.toDouble(id.toBeConfirmedAmt)));
                // The pattern asks for four decimal places with thousands grouping.
                tv_jing.setText(StringUtils.formatDouble(StringUtils.toDouble(id.fundNav),"###,###,###,##0.0000"));
                tv_lei.setText(StringUtils.formatThousand(StringUtils.toDouble(id.aggregatedProfit)) + "元");
                // Only a negative total profit changes color; zero and above restore the saved
                // color.
                if (StringUtils.toDouble(id.aggregatedProfit) < 0) {
                    tv_lei.setTextColor(getResources().getColor(R.color.hr_grenn_middle));
                } else {
                    tv_lei.setTextColor(leiColors);
                }
                tv_ri.setText(id.navDate == null ? "--" : id.navDate);

                // The listener is set again on each redraw and reads id when tapped, so it always
                // uses the latest detail.
                titleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {
                    @Override
                    public void onRBtnClick(View v) {
                        Utils.toEvent(mthis, "Pfund_028");

                        Intent intent = new Intent(mthis, FundDetailActivity.class);
                        intent.putExtra("fundCode", id.fundCode);
                        startActivity(intent);
                    }
                });
                // The row is tappable only when allowUpdateDividend is "0" and dividendStatus is
                // not "1". In the other two cases the row is disabled, the arrow and tv5 are
                // hidden, and tv7 is shown with a reason text.
                if (id.allowUpdateDividend != null && id.allowUpdateDividend.equals("0")) {
                    if (id.dividendStatus.equals("1")) {
                        tv6.setText("份额确认后才可以修改分红方式");
                        rl_fenhong.setEnabled(false);
                        imgright.setVisibility(View.GONE);
                        tv5.setVisibility(View.GONE);
                        tv7.setVisibility(View.VISIBLE);
                    } else {
                        // Restores the saved text and visibility, since a redraw after a refetch
                        // may follow a locked state set earlier.
                        tv6.setText(tv6Text);
                        rl_fenhong.setEnabled(true);
                        imgright.setVisibility(View.VISIBLE);
                        tv5.setVisibility(View.VISIBLE);
                        tv7.setVisibility(tv7Visibility);
                    }
                } else {
                    tv6.setText("分红方式不支持修改");
                    rl_fenhong.setEnabled(false);
                    imgright.setVisibility(View.GONE);
                    tv5.setVisibility(View.GONE);
                    tv7.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(id.dividendMethod)) {
                    // Method "1" shows 现金分红 and any other value shows 红利再投; an empty method leaves
                    // both labels unchanged.
                    tv5.setText(id.dividendMethod.equals("1") ? "现金分红" : "红利再投");
                    tv7.setText(id.dividendMethod.equals("1") ? "现金分红" : "红利再投");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.rlbuy:
                Utils.toEvent(mthis, "Pfund_026");
                // Both buttons do nothing when id is null.
                if (id != null) {
                    Intent intent = new Intent(mthis, FundDetailActivity.class);
                    intent.putExtra("fundCode", id.fundCode);
                    startActivity(intent);
                }
                break;
            case R.id.rlback:
                Utils.toEvent(mthis, "Pfund_027");
                if (id != null) {
                    // A redeemStatus of "1" shows HRFunBackDialogFragment instead of querying. Any
                    // other value asks the server for redeem info through initInfo.
                    if (id.redeemStatus.equals("1")) {
                        final HRBaseDialogFragment hr = new HRFunBackDialogFragment();
                        hr.showAllowingStateLoss(mthis, "HRFunRecordActivity");
                    } else {
                        initInfo();
                    }
                }
                break;
        }
    }

    private void initInfo() {
        // The reply goes to HRFunRecordActivity$9, which either opens HRFunBackActivity or shows
        // the server message.
        HRApi.queryRedeemInfo(mthis, id.fundCode, new HRFunRecordActivity$9(this));
    }

    // Accessor for hongli, kept for callers outside this class.
    static void access$200(HRFunRecordActivity activity, String fundCode, String divi, String pass) {
        // Called by the password callback in HRFunRecordActivity$7$1$1 with the method opposite to
        // the current one.
        activity.hongli(fundCode, divi, pass);
    }

    /**
     * @param fundCode 基金代码
     * @param divi     分红方式 0 红利再投 ,1 现金分红
     * @param pass     密码
     */
    private void hongli(String fundCode, String divi, String pass) {
        // Without a network nothing is sent, and requestSeq keeps its last value.
        if (Util.CheckNetwork(mthis)) {
            // requestSeq is the current time in milliseconds followed by a random number from 0 to
            // 100; for example, 123456 and a random value of 0.427 give "12345643". It is stored
            // before the request so that HRFunRecordActivity$10 can pass it to the result screen.
            HRApi.update_dividend(mthis, fundCode, divi, pass, requestSeq = System.currentTimeMillis() + "" + Math.round(Math.random() * 100),
                    new HRFunRecordActivity$10(this));
        }
    }
}
