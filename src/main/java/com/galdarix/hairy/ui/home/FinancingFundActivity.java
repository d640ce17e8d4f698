/*
 * Hosts two tabs, a financing list and a fund list, in one content frame and switches between them
 * by hiding one fragment and showing or creating the other. The chosen tab comes from static flags
 * that other screens set before opening this page. A sticky MessageBus event sets the IS_*_S
 * flags, which initTypeData reads and clears at start and on retry. IS_FUND and IS_FINANCING are
 * read and cleared in onResume on later returns. setFragmentIndicator does all switching, and
 * mFragments plus mLastFragment hold the tab state.
 */
package com.galdarix.hairy.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.R;
import com.galdarix.hairy.bus.MessageBus;
import com.galdarix.hairy.model.FinanceProductWayBean;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 理财基金页面
 */
public class FinancingFundActivity extends BaseActivity implements View.OnClickListener {

    //切换status
    public static boolean IS_FUND = false;
    /**
     * Set by the sticky event handler and read once by initTypeData, which then resets it so a
     * later retry falls back to the default tab.
     */
    public static boolean IS_FUND_S = false;
    public static boolean IS_FINANCING = false;
    public static boolean IS_FINANCING_S = false;

    /**
     * These values are also the click tags of the two tab views and the tags the fragments are
     * added under, so onClick and findFragmentByTag both rely on them.
     */
    public static final int TAB_FINANCING = 1;//理财 选中
    public static final int TAB_FUND = 2;//基金 选中

    private RelativeLayout rl_financil;
    private RelativeLayout rl_fund;
    private TextView tv_fuinancil;
    private TextView tv_fund;
    private FrameLayout fl_content;
    /**
     * Keyed by TAB_FINANCING and TAB_FUND; a null value means that tab has no fragment yet and
     * will be created on first switch.
     */
    private final SparseArray<Fragment> mFragments = new SparseArray<Fragment>(); // 存放各个fragment
    private Fragment mLastFragment; // 当前正在显示的fragment

    private List<FinanceProductWayBean> mFinanceProductWayBean = new ArrayList<FinanceProductWayBean>();
    /**
     * Lets onResume skip the first resume, because onCreate has already chosen the tab by then.
     */
    private boolean mIsFrist = true;//是否是第一次进入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_financialfund_layout);
        initView();
        FragmentManager fmManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager may still hold fragments added
        // under these tags; putting them back here lets later switches reuse them instead of
        // adding duplicates.
        mFragments.put(TAB_FINANCING, fmManager.findFragmentByTag(String.valueOf(TAB_FINANCING)));
        mFragments.put(TAB_FUND, fmManager.findFragmentByTag(String.valueOf(TAB_FUND)));
        // Registering before initTypeData matters: a pending sticky event is delivered during
        // register and sets IS_FUND_S or IS_FINANCING_S, so initTypeData then opens that tab.
        EventBus.getDefault().register(this);
        initTypeData();
    }

    private HRFrameLayout4Loading mLayout4Loading;

    private void initView() {
        rl_financil = (RelativeLayout) findViewById(R.id.financial_rl);
        rl_fund = (RelativeLayout) findViewById(R.id.fund_rl);
        tv_fuinancil = (TextView) findViewById(R.id.financial_tv);
        tv_fund = (TextView) findViewById(R.id.fund_tv);
        fl_content = (FrameLayout) findViewById(R.id.content_fl);
        mLayout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_financialfund_view);
        rl_financil.setTag(TAB_FINANCING);
        rl_fund.setTag(TAB_FUND);
        rl_financil.setOnClickListener(this);
        rl_fund.setOnClickListener(this);
        // Retrying from the loading layout rebuilds the tabs from scratch through initTypeData.
        mLayout4Loading.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTypeData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsFrist) {//如果不是第一次
            // Fund is handled first, so if both flags are set the financing tab ends up shown.
            if (IS_FUND) {
                setFragmentIndicator(TAB_FUND, false);
                IS_FUND = false;
            }
            if (IS_FINANCING) {
                setFragmentIndicator(TAB_FINANCING, false);
                IS_FINANCING = false;
            }
        }
        mIsFrist = false;
    }

    /**
     * 高亮设置
     */
    private void setBtn(int index) {
        // Every call first resets both tabs to the plain look, then highlights only the chosen
        // one, so the earlier highlight never stays on.
        rl_financil.setBackgroundResource(R.color.title_bg);
        rl_fund.setBackgroundResource(R.color.title_bg);
        tv_fund.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv_fuinancil.setTextColor(ContextCompat.getColor(this, R.color.white));
        if (index == TAB_FINANCING) {
            tv_fuinancil.setTextColor(ContextCompat.getColor(this, R.color.title_bg));
            rl_financil.setBackgroundResource(R.drawable.hr_bg_white_blue_corner_pressed);
        } else if (index == TAB_FUND) {
            tv_fund.setTextColor(ContextCompat.getColor(this, R.color.title_bg));
            rl_fund.setBackgroundResource(R.drawable.hr_bg_white_blue_corner_pressed);
        }
    }


    /**
     * 切换内容
     */
    private void setFragmentIndicator(int index, boolean isResume) {
        setBtn(index);
        FragmentManager fmManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fmManager.beginTransaction();
        Fragment newInfo = mFragments.get(index);
        // The previous fragment is only hidden, not removed, so its state survives a tab switch
        // unless a rebuild is asked for.
        if (mLastFragment != null) {
            transaction.hide(mLastFragment);
        }
        // A rebuild (isResume true) always creates a fresh fragment even when one exists;
        // otherwise a fragment is only created when the tab has none yet.
        if (newInfo == null || isResume) {
            if (isResume) {
                // Removed fragments are dropped from mFragments. Only the entry for index is
                // added again below.
                for (int i = 0; i < mFragments.size(); i++) {
                    if (mFragments.valueAt(i) != null) {
                        transaction.remove(mFragments.valueAt(i));
                    }
                }
                mFragments.clear();
            }
            switch (index) {
                case TAB_FINANCING:
                    newInfo = new FinancingFragment2();
                    break;
                case TAB_FUND:
                    newInfo = new FundFragment();
                    break;
                default:
                    break;
            }
            mFragments.put(index, newInfo);
            // The tag is the tab number as text, for example "2" for the fund tab, matching the
            // lookup in onCreate.
            transaction.add(R.id.content_fl, newInfo, String.valueOf(index));
        } else {
            transaction.show(newInfo);
        }
        mLastFragment = newInfo;
        // The allowing-state-loss commit lets a switch go through even when it arrives after the
        // activity state has been saved, such as from an event or a late click.
        transaction.commitAllowingStateLoss();
    }

    //提供的跳转路径
    //1：理财    2：基金
    private void initTypeData() {
        // With no flag set, the financing tab is the default; every path here rebuilds both tabs.
        if (IS_FUND_S) {
            setFragmentIndicator(TAB_FUND, true);
            IS_FUND_S = false;
        } else if (IS_FINANCING_S) {
            setFragmentIndicator(TAB_FINANCING, true);
            IS_FINANCING_S = false;
        } else {
            setFragmentIndicator(TAB_FINANCING, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // The tag was stored as an Integer in initView and is unboxed here; it is 1 or 2.
        int index = (int) v.getTag();
        setFragmentIndicator(index, false);
        if (index == TAB_FINANCING) {
            // Reports a tracking event whose name depends on the tab clicked.
            Utils.toEvent(mthis, "finance_031");
        } else {
            Utils.toEvent(mthis, "Pfund_002");
        }
    }

    //支持粘性行为
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageBus event) {
        // Any value other than TAB_FUND opens the financing tab. The flag is set as well so a
        // following initTypeData call keeps this tab.
        if (event.getFinance() == TAB_FUND) {
            IS_FUND_S = true;
            setFragmentIndicator(TAB_FUND, false);
        } else {
            IS_FINANCING_S = true;
            setFragmentIndicator(TAB_FINANCING, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press exits the app instead of closing only this page; key repeats from a
        // held button go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Util.exitApp(mthis);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
