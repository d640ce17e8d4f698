/*
 * Android activity built on BaseActivity whose lifecycle, view setup, data queries, dialog and
 * click handling are all native methods. The helper classes ProduceDetailActivity$1 to $11 take
 * scroll, page, countdown, network and fragment-result events, and reach the activity's private
 * methods and text views through the static access$ methods below. The state they share includes
 * bidId, the loaded ProduceDetailResponseModel in hm, three ProduceDetailFragment pages with their
 * list and adapter, and three description strings that have native getter and setter pairs.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.framework.baseactivity.BaseActivity;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.framework.widget.autoscrollview.AutoScrollViewPager;
import com.framework.widget.scrollablelayout.ScrollableLayout;
import com.galdarix.hairy.model.ProduceDetailResponseModel;

import java.util.ArrayList;

/**
 * 项目投资详情
 */
public class ProduceDetailActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll;
    /**
     * Public and static, so a single ScrollableLayout reference belongs to the class and is shared
     * by every instance rather than held per activity.
     */
    public static ScrollableLayout scrolladle_layout;
    Button btn;
    TextView et_price;
    private TextView tv_rate;
    public boolean changeData;
    String bidId;
    HRTitleView hrTitleView;
    private TextView tv_all;
    private TextView tv_people;
    private TextView tv_day;
    private TextView tv_price;
    private TextView tv_ivtime;
    RelativeLayout top_rl;
    LinearLayout ll_time;
    TextView tv_time_our;
    TextView tv_time_day;
    TextView tv_time_min;
    TextView tv_time_second;
    LinearLayout llbottom;
    private TextView tv_type;
    Button btnNext;
    private AutoScrollViewPager mOrderPager;
    private RelativeLayout incomingOrderRL;
    private TextView incomingOrderTitleTv;
    private RelativeLayout investingOrderRL;
    private TextView investingOrderTitleTv;
    private RelativeLayout settleOrderRL;
    private TextView settleOrderTitleTv;
    private String projectDes;
    private String borrowerInfo;
    private String riskMeasures;
    HRFrameLayout4Loading loading_layout;
    /**
     * Holds the type that ProduceDetailActivity$9$1 names for JSON parsing.
     */
    ProduceDetailResponseModel hm;

    FragmentStatePagerAdapter mAdapter;
    ArrayList<Fragment> mFragments;

    /**
     * These three page fragments sit beside mFragments and mAdapter, which is typed as
     * FragmentStatePagerAdapter, the base class of ProduceDetailActivity$4.
     */
    ProduceDetailFragment pf1;
    ProduceDetailFragment pf2;
    ProduceDetailFragment pf3;

    boolean isCheckMoney;

    String title;
    String balance;
    // 判断是否为新手
    boolean newGuy;

    // Method bodies are supplied natively through fixHelper.
    static {
        // Runs once when the class is initialized, before any native method of an instance can be
        // called.
        fixHelper.fixfunc(new int[]{1920, 1921, 1922, 1923, 1924, 1925, 1926, 1927, 1928, 1929, 1930, 1931, 1932, 1933,
                1934, 1935, 1936});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Package-private static accessors let the separate ProduceDetailActivity$N classes call
     * private methods and read private fields. Package-private fields such as tv_time_day and btn
     * need no accessor.
     */
    static void access$000(ProduceDetailActivity activity) {
        activity.initInfo();
    }

    /**
     * Passes the position through unchanged, so a helper such as the page listener can trigger
     * initHeader for a given page index.
     */
    static void access$100(ProduceDetailActivity activity, int position) {
        activity.initHeader(position);
    }

    /**
     * Each accessor returns the current field value; if the view has not been bound yet, the
     * result is null.
     */
    static TextView access$1000(ProduceDetailActivity activity) {
        return activity.tv_all;
    }

    static void access$200(ProduceDetailActivity activity) {
        activity.queryFinancGold();
    }

    static void access$300(ProduceDetailActivity activity) {
        activity.initOk();
    }

    static TextView access$400(ProduceDetailActivity activity) {
        return activity.tv_rate;
    }

    static TextView access$500(ProduceDetailActivity activity) {
        return activity.tv_day;
    }

    static TextView access$600(ProduceDetailActivity activity) {
        return activity.tv_price;
    }

    static TextView access$700(ProduceDetailActivity activity) {
        return activity.tv_people;
    }

    static TextView access$800(ProduceDetailActivity activity) {
        return activity.tv_ivtime;
    }

    static TextView access$900(ProduceDetailActivity activity) {
        return activity.tv_type;
    }

    /**
     * Android creates activities by reflection, so a public no-argument constructor must exist;
     * all setup happens later in onCreate.
     */
    public ProduceDetailActivity() {
    }

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onResume();

    private native void initView();

    private native void initOk();

    // 借款人信息
    public native String getBorrowerInfo();

    // 借款人信息
    public native void setBorrowerInfo(String info);

    public native String getProjectDes();

    public native void setProjectDes(String info);

    public native String getRiskMeasures();

    public native void setRiskMeasures(String info);

    /**
     * Private, so outside helpers reach it only through access$100.
     */
    private native void initHeader(int position);

    private native void downNum(String min);

    private native void toShowInvestDialog();

    private native void initInfo();

    /**
     * The activity is also its own click listener, separate from the listener classes $2, $3, $6
     * and $7.
     */
    @Override
    public native void onClick(View v);

    /**
     * Private and reached from helpers only through access$200.
     */
    private native void queryFinancGold();

}
