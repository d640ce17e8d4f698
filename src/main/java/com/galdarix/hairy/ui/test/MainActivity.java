/*
 * Shows the detail page of one bid, named by the "bidId" intent extra, and takes the user from
 * viewing it to buying it. initInfo loads the detail and fills the header, the three HTML tabs and
 * the badges, then calls initOk, which picks the bottom bar: a countdown before sale, or a buy
 * path that depends on the stored account. The buy buttons run checkUserInfo, which refreshes the
 * account, sets changeData and reloads. On that reload initOk either calls buy directly or opens
 * the pay dialog. toGetCoupon, run at create, fills tempInvestTicket and tempLicaijin, which buy
 * later sends. The flags changeData, isRefreshData and showDialog are shared across these calls
 * and cleared when used.
 */
package com.galdarix.hairy.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.TimeDown;
import com.framework.util.TimeDownDisplay;
import com.framework.util.TimeDownModel;
import com.framework.util.TimeUtils;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.framework.widget.ProgressAnimBold;
import com.framework.widget.scrollable.CanScrollVerticallyDelegate;
import com.framework.widget.scrollable.OnFlingOverListener;
import com.framework.widget.scrollable.OnScrollChangedListener;
import com.framework.widget.scrollable.OnScrollRefreshListener;
import com.framework.widget.scrollable.ScrollableLayout;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.AvailableCouponItemModel;
import com.galdarix.hairy.model.AvailableCouponResponseModel;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.BuyResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.model.ProduceDetailResponseModel;
import com.galdarix.hairy.model.base.ShareInfoResponse;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.share.HRCommonShareDialog;
import com.galdarix.hairy.support.YoubeiUtils;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.common.CashierActivity;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.ui.financial.HRPayDialogFragment;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.ScreenUtils;
import com.galdarix.hairy.util.Utils;
import com.galdarix.hairy.widget.HRThreeTimeView;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity implements ConfigurationFragmentCallbacks, View.OnClickListener {
    /**
     * Bundle key under which onSaveInstanceState stores the scroll offset that onCreate restores.
     */
    private static final String ARG_LAST_SCROLL_Y = "arg.LastScrollY";
    private String authKey;
    /** The two threads of the running countdown, stopped by the next downNum and at destroy. */
    private Thread countdownShow, countdownClock;
    TextView et_price;
    Button btn;
    Button btnNext;
    LinearLayout ll;
    LinearLayout llbottom;
    LinearLayout lll;
    HRFrameLayout4Loading loading_layout;
    TextView tv_rate;
    TextView tv_day;
    TextView tvInvestPeriod;
    TextView tv_invest_term_desc;
    TextView tv_price;
    LinearLayout ll_time;
    TextView tv_time_day;
    TextView tv_time_our;
    TextView tv_time_min;
    TextView tv_time_second;
    HRTitleView hrTitleView;
    HRThreeTimeView threeTimeView;
    TextView tv_pay_type;
    TextView tv_person;
    ProgressAnimBold padProgressBar;
    ScrollableLayout mScrollableLayout;
    ViewPager viewPager;
    ScrollViewFragment scrollViewFragment;
    ScrollViewFragment scrollViewFragment2;
    ScrollViewFragment scrollViewFragment3;
    /**
     * Parsed response of the last detail request, replaced on every successful parse in initInfo.
     * initOk, the countdown's timeFinish and toShowInvestDialog all read it, so they act on the
     * latest load.
     */
    ProduceDetailResponseModel produceDetail = null;
    boolean isCheckBalance = false;
    /**
     * Taken from the "bidId" extra and sent with the detail, coupon, buy and share requests.
     */
    String bidId = "";
    String title = "";
    boolean newGuy = false;
    private RelativeLayout incomingOrderRL;
    private RelativeLayout investingOrderRL;
    private RelativeLayout settleOrderRL;
    private TextView incomingOrderTitleTv;
    private TextView investingOrderTitleTv;
    private TextView settleOrderTitleTv;
    private String projectDes = "";
    private String borrowerInfo = "";
    private String riskMeasures = "";
    /**
     * Sent to the pay dialog under the "balance" key; this class only ever gives it this starting
     * value.
     */
    String balance = "0";
    /**
     * Set to true by initOk when the remaining amount is at or below the minimum investment, and
     * handed to the pay dialog as "isCheckMoney".
     */
    boolean isCheckMoney = false;
    HRToast toast;
    /**
     * Wall-clock milliseconds recorded whenever a detail response parses to a non-null model.
     */
    long currentTime = 0l;
    /**
     * Set by checkUserInfo just before reloading. On that reload initOk takes it as the signal to
     * go on to buy or to the pay dialog, and clears it when it does so.
     */
    public boolean changeData = false;
    /**
     * When true, initInfo loads without any loading indicator, and initOk skips the purchase step
     * once and clears the flag.
     */
    public boolean isRefreshData = false;
    private HRBaseDialogFragment payDialog;
    /**
     * Coupon from toGetCoupon whose isDefault is 1; buy sends its couponNo, or null when this is
     * null.
     */
    AvailableCouponItemModel tempInvestTicket;
    /**
     * Available balance from the coupon response, kept as a string and set only when it is above
     * zero; buy sends "0" in its place when it is null.
     */
    String tempLicaijin;

    public String getProjectDes() {
        return projectDes;
    }

    public void setProjectDes(String projectDes) {
        this.projectDes = projectDes;
    }

    public String getBorrowerInfo() {
        return borrowerInfo;
    }

    public void setBorrowerInfo(String borrowerInfo) {
        this.borrowerInfo = borrowerInfo;
    }

    public String getRiskMeasures() {
        return riskMeasures;
    }

    public void setRiskMeasures(String riskMeasures) {
        this.riskMeasures = riskMeasures;
    }

    /**
     * Restyles the three tab headers so that only the chosen one looks selected. It first resets
     * every tab to a white background with title_bg text, then gives the chosen tab white text and
     * the selector background. Any index other than 0, 1 or 2 falls to the default case, so -1
     * highlights the first tab.
     */
    private void initHeader(int checkItem) {
        incomingOrderRL.setBackgroundResource(R.color.white);
        investingOrderRL.setBackgroundResource(R.color.white);
        settleOrderRL.setBackgroundResource(R.color.white);
        incomingOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.title_bg));
        investingOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.title_bg));
        settleOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.title_bg));
        switch (checkItem) {
            case 0:
                incomingOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.white));
                incomingOrderRL.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
                break;
            case 1:
                investingOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.white));
                investingOrderRL.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
                break;
            case 2:
                settleOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.white));
                settleOrderRL.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
                break;
            default:
                incomingOrderTitleTv.setTextColor(ContextCompat.getColor(this, R.color.white));
                incomingOrderRL.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
                break;
        }
    }

    /**
     * Whenever a user auth is stored, each return to the screen runs Utils.checkUserInfo with no
     * callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
            Utils.checkUserInfo(mthis, null, 0);
        }
    }

    /**
     * Binds and wires every view before starting the detail and coupon requests, because their
     * callbacks write to those views and fragments.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_main);
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.hr_success_dialog_layout, null);
        // Prepared once here; checkUserInfo shows it after a successful account query.
        toast = Utils.CreateHRToast(this, viewDialog, "扫描身份证成功", false);
        newGuy = getIntent().getBooleanExtra("newGuy", false);
        // The title extra may be null; it appears at once and is later replaced by the loaded
        // bidTitle when that is usable.
        title = getIntent().getStringExtra("title");
        bidId = getIntent().getStringExtra("bidId");
        padProgressBar = (ProgressAnimBold) findViewById(R.id.pad);
        // Raises the progress bar above its siblings in the parent so that they do not cover the
        // animated bar.
        padProgressBar.bringToFront();
        threeTimeView = (HRThreeTimeView) findViewById(R.id.stepTime);
        tv_pay_type = (TextView) findViewById(R.id.tv_pay_type);
        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_time_day = (TextView) findViewById(R.id.tv_time_day);
        tv_time_our = (TextView) findViewById(R.id.tv_time_our);
        tv_time_min = (TextView) findViewById(R.id.tv_time_min);
        tv_time_second = (TextView) findViewById(R.id.tv_time_second);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        hrTitleView = (HRTitleView) findViewById(R.id.title_view);
        lll = (LinearLayout) findViewById(R.id.lll);
        hrTitleView.setRightBtnText("分享");
        // The share button first goes through Utils.checkUserInfo; the share query for this bid
        // runs only from the onPass callback.
        hrTitleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {
            @Override
            public void onRBtnClick(View v) {
                Utils.checkUserInfo(mthis, new HRLoginStateWrapper.PassCallback() {
                    @Override
                    public void onPass(int state) {
                        queryShareInfo(bidId);
                    }
                }, 0);
            }
        });
        et_price = (TextView) findViewById(R.id.et_price);
        et_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btn = (Button) findViewById(R.id.btn);
        btnNext = (Button) findViewById(R.id.btnNext);
        ll = (LinearLayout) findViewById(R.id.ll);
        llbottom = (LinearLayout) findViewById(R.id.llbottom);
        loading_layout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
        loading_layout.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tv_rate = (TextView) findViewById(R.id.tv_rate);
        tv_day = (TextView) findViewById(R.id.tv_day);
        tvInvestPeriod = (TextView) findViewById(R.id.tvInvestPeriod);
        tv_invest_term_desc = (TextView) findViewById(R.id.tv_invest_term_desc);
        tv_price = (TextView) findViewById(R.id.tv_price);
        // btnNext goes through the Utils.checkUserInfo gate before the account refresh, while btn
        // below calls checkUserInfo directly; both log the same event id.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.toEvent(mthis, "bidInfo_004");
                Utils.checkUserInfo(mthis, new HRLoginStateWrapper.PassCallback() {
                    @Override
                    public void onPass(int state) {
                        checkUserInfo();
                    }
                }, 0);
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.toEvent(mthis, "bidInfo_004");
                checkUserInfo();
            }
        });
        // All three tab headers use this activity as their click listener, and onClick tells them
        // apart by view id.
        incomingOrderRL = (RelativeLayout) findViewById(R.id.incoming_order_rl);
        investingOrderRL = (RelativeLayout) findViewById(R.id.investing_order_rl);
        settleOrderRL = (RelativeLayout) findViewById(R.id.settle_order_rl);
        incomingOrderRL.setOnClickListener(this);
        investingOrderRL.setOnClickListener(this);
        settleOrderRL.setOnClickListener(this);
        incomingOrderTitleTv = (TextView) findViewById(R.id.incoming_order_title_tv);
        investingOrderTitleTv = (TextView) findViewById(R.id.investing_order_title_tv);
        settleOrderTitleTv = (TextView) findViewById(R.id.settle_order_title_tv);
        // Declared final because the scroll listener below captures it to move the header.
        final View mHeader = findViewById(R.id.header);
        mScrollableLayout = (ScrollableLayout) findViewById(R.id.scrollable_layout);
        mScrollableLayout.setOnScrollRefreshListener(new OnScrollRefreshListener() {
            @Override
            public void onScrollRefresh() {
            }
        });
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The pager pages come from getFragments in the order project intro, borrower info, risk
        // measures, which matches tab indices 0, 1 and 2 in onClick.
        final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(),
                getResources(), getFragments());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The delegate answers false for every direction.
        mScrollableLayout.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
        @Override
        public boolean canScrollVertically(int direction) {
            return false;
        }
        });

        mScrollableLayout.setOnFlingOverListener(new OnFlingOverListener() {
            @Override
            public void onFlingOver(int y, long duration) {
            }
        });

        // The listener gets the new offset, the old offset and maxY. The header translation uses
        // integer division, so y = 101 moves it 50 pixels.
        mScrollableLayout.setOnScrollChangedListener(new OnScrollChangedListener() {
        @Override
        public void onScrollChanged(int y, int oldY, int maxY) {
                if(y >= maxY){
                    float alpha = y-maxY;
                }
                // the header scrolls at half speed
                mHeader.setTranslationY(y / 2);
            }
        });

        // With three pages and a limit of 3, every page stays attached whichever page is current,
        // so loadHtml on any of the fragments targets a live page.
        viewPager.setOffscreenPageLimit(3);
        // The restore is posted so that it runs after the layout has been measured; a scroll
        // applied before then would be ignored or clamped.
        if (savedInstanceState != null) {
            final int y = savedInstanceState.getInt(ARG_LAST_SCROLL_Y);
            mScrollableLayout.post(new Runnable() {
                @Override
                public void run() {
                    mScrollableLayout.scrollTo(0, y);
                }
            });
        }

        hrTitleView.setTitleText(title);
        // Cleared before the first load so that initOk does not enter the identity-scan branch on
        // this load.
        showDialog = false;
        initInfo();
        // The coupon query needs a logged-in user, so it runs only when a stored auth exists.
        if (!TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
            toGetCoupon();
        }
    }

    private boolean showDialog;

    /**
     * Chooses the bottom-bar state from the loaded bid and the stored account. A "YFB" bid shows
     * the countdown and hides both buy areas. Otherwise an account with isOpenTtj == 1 gets the
     * in-page buy area, and any other account gets btnNext. The purchase work runs only when
     * changeData is set. It either calls buy at once for the remaining amount or opens the pay
     * dialog, unless the bid is sold out or restricted to new customers.
     */
    @SuppressWarnings("ResourceType")
    final void initOk() {
        GetAccountInfoBodyModel gm = HRDBManager.shareManager().getUserEntity();

        // isTTJP stays false when no account is stored, so that user sees btnNext instead of the
        // in-page buy area.
        boolean isTTJP = false;
        if (gm != null) {
            isTTJP = gm.isOpenTtj == 1;
        }

        // Only the body is checked here; bid is assumed non-null because initInfo calls this
        // method only after checking it.
        if (produceDetail != null && produceDetail.body != null) {
            if (produceDetail.body.bid.bidStatus.equals("YFB")) {//即将发售
                ll_time.setVisibility(View.VISIBLE);

                btnNext.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);

                // publishTime is the start of sale; the countdown runs until that moment.
                downNum(produceDetail.body.bid.publishTime);

            } else {
                ll_time.setVisibility(View.GONE);
                if (isTTJP) {  //如果是已经开通添加金平台需要做的步骤.
                    btnNext.setVisibility(View.GONE);
                    ll.setVisibility(View.VISIBLE);

                    // A silent refresh updates the views only and consumes the flag, so the next
                    // load can act again.
                    if (isRefreshData) {
                        isRefreshData = false;
                    } else {

                        // This branch runs only when showDialog is true, and it clears the flag
                        // first so that the scan or purchase is tried once per setting.
                        if (showDialog) {
                            showDialog = false;
                            // gm is non-null here because isTTJP can only be true when the stored
                            // entity existed.
                            int realNameStatus = gm.realNameStatus;
                            // These statuses send the user to the identity scan instead of
                            // purchasing. Status 2 does so only after more than two failed checks,
                            // so status 2 with verifyFailCount 3 scans, while the same status with
                            // 2 falls to the purchase logic.
                            if (realNameStatus == 1 ||
                                    (realNameStatus == 2 && gm.verifyFailCount > 2)
                                    || realNameStatus == 3 || realNameStatus == 5 || realNameStatus == 8
                                    || realNameStatus == 9) {//跳到添加金身份认证步骤中
                                YoubeiUtils.toInvestScan(mthis, this,
                                        realNameStatus, gm.verifyFailCount, new YoubeiUtils.ScanResult() {
                                            @Override
                                            public void onResult(String s, long start) {
                                                // A null result does nothing. Otherwise the start
                                                // value passed back is kept in startTime before the
                                                // JSON is read.
                                                if (s != null) {
                                                    startTime = start;
                                                    try {
                                                        JSONObject json = new JSONObject(s);
                                                        String code = json.optString("ret_code");
                                                        // Only ret_code "000000" uploads the scanned card
                                                        // fields. "900001" does nothing, and every other
                                                        // code shows a retry tip.
                                                        if ("000000".equals(code)) {
                                                            // 认证通过
                                                            String name = json.optString("id_name");
                                                            String sex = json.optString("flag_sex");
                                                            String id = json.optString("state_id");
                                                            String no = json.optString("id_no");
                                                            String sv = json.optString("start_card");
                                                            String is = json.optString("branch_issued");
                                                            String address = json.optString("addr_card");
                                                            String date = json.optString("date_birthday");
                                                            String front = json.optString("url_frontcard");
                                                            String back = json.optString("url_backcard");
                                                            Utils.toEvent(mthis, "yoube_001");
                                                            // Sent without a loading indicator. Only a parsed
                                                            // response with a non-zero status, or a transport
                                                            // error, produces a tip.
                                                            HRApi.saveIdcardScanInfo(mthis, no, name, sex, sv, is, front, back, date, address, HarNet.LoadingType.NOLOADING, new OnGetBinListener() {
                                                                @Override
                                                                public void onGet(final int percent) {

                                                                }

                                                                @Override
                                                                public void onGetFinish(String bt) {
                                                                    BaseResponseModel response = JsonUtil.fromJson(bt, new TypeReference<BaseResponseModel>() {
                                                                    });
                                                                    if (response != null && response.status != 0) {
                                                                        Util.showTip(mthis, response.message, Toast.LENGTH_SHORT);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onGetBinError(String errorString) {
                                                                    Util.showTip(mthis, errorString, Toast.LENGTH_SHORT);
                                                                }
                                                            });
                                                        } else if ("900001".equals(code)) {
                                                            // 用户取消操作

                                                        } else {
                                                            // 输入信息有误
                                                            Util.showTip(mthis, "扫描结果有误,请重试", Toast.LENGTH_SHORT);

                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                            } else {
                                // When the amount left is positive but at or below the minimum,
                                // the user must take all of it; with initInvest 1000 and
                                // availAmount 600 the text reads "仅剩600元…". Because the amount is
                                // fixed, buy runs directly with availAmount and no dialog. A
                                // coupon whose minPayment ≤ 600 wins and drops the balance.
                                // Otherwise a balance below 600 on an "S" bid is used and the
                                // coupon dropped. Otherwise both are dropped.
                                if (produceDetail.body.bid.availAmount <= produceDetail.body.bid.initInvest
                                        && produceDetail.body.bid.availAmount > 0) {
                                    isCheckMoney = true;
                                    et_price.setBackground(null);
                                    et_price.setText("仅剩" + produceDetail.body.bid.availAmount + "元，您需一次全投");
                                    if (changeData) {
                                        changeData = false;

                                        if (tempInvestTicket != null && tempInvestTicket.minPayment <= produceDetail.body.bid.availAmount) {
                                            tempLicaijin = null;
                                            buy(produceDetail.body.bid.availAmount + "");
                                        } else if (tempLicaijin != null && Double.parseDouble(tempLicaijin) < Double.parseDouble(produceDetail.body.bid.availAmount + "")
                                                && produceDetail.body.bid.canUseLcj.equals("S")) {
                                            tempInvestTicket = null;
                                            buy(produceDetail.body.bid.availAmount + "");
                                        } else {
                                            tempLicaijin = null;
                                            tempInvestTicket = null;
                                            buy(produceDetail.body.bid.availAmount + "");
                                        }
                                    }
                                } else if (produceDetail.body.bid.availAmount == 0
                                        || TimeUtils.getTwoMax(produceDetail.body.bid.endTime)) {
                                    et_price.setLayoutParams(new LinearLayout.LayoutParams
                                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
                                    et_price.setGravity(Gravity.CENTER);
                                    et_price.setEnabled(false);
                                    et_price.setBackground(null);
                                    et_price.setText("已售罄");
                                    btn.setVisibility(View.GONE);
                                } else if (produceDetail.body.bid.novice) {
                                    if (!produceDetail.body.newGuest) {
                                        et_price.setLayoutParams(new LinearLayout.LayoutParams
                                                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
                                        et_price.setEnabled(false);
                                        et_price.setBackground(null);
                                        et_price.setText("抱歉，您不符合新客专享条件");
                                        btn.setVisibility(View.GONE);
                                    } else {
                                        if (changeData) {
                                            changeData = false;
                                            toShowInvestDialog();
                                        }
                                    }
                                } else {
                                    if (changeData) {
                                        changeData = false;
                                        toShowInvestDialog();
                                    }
                                }
                            }
                        } else {
                            // Without showDialog the same four cases apply as in the scan branch's
                            // else part: remaining amount, sold out, novice restriction and normal
                            // purchase.
                            if (produceDetail.body.bid.availAmount <= produceDetail.body.bid.initInvest
                                    && produceDetail.body.bid.availAmount > 0) {
                                isCheckMoney = true;
                                et_price.setBackground(null);
                                et_price.setText("仅剩" + produceDetail.body.bid.availAmount + "元，您需一次全投");
                                if (changeData) {
                                    changeData = false;

                                    if (tempInvestTicket != null && tempInvestTicket.minPayment <= produceDetail.body.bid.availAmount) {
                                        tempLicaijin = null;
                                        buy(produceDetail.body.bid.availAmount + "");
                                    } else if (tempLicaijin != null && Double.parseDouble(tempLicaijin) < Double.parseDouble(produceDetail.body.bid.availAmount + "")
                                            && produceDetail.body.bid.canUseLcj.equals("S")) {
                                        tempInvestTicket = null;
                                        buy(produceDetail.body.bid.availAmount + "");
                                    } else {
                                        tempLicaijin = null;
                                        tempInvestTicket = null;
                                        buy(produceDetail.body.bid.availAmount + "");
                                    }
                                }
                            } else if (produceDetail.body.bid.availAmount == 0
                                    || TimeUtils.getTwoMax(produceDetail.body.bid.endTime)) {
                                et_price.setLayoutParams(new LinearLayout.LayoutParams
                                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
                                et_price.setGravity(Gravity.CENTER);
                                et_price.setEnabled(false);
                                et_price.setBackground(null);
                                et_price.setText("已售罄");
                                btn.setVisibility(View.GONE);
                            } else if (produceDetail.body.bid.novice) {
                                if (!produceDetail.body.newGuest) {
                                    et_price.setLayoutParams(new LinearLayout.LayoutParams
                                            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
                                    et_price.setEnabled(false);
                                    et_price.setBackground(null);
                                    et_price.setText("抱歉，您不符合新客专享条件");
                                    btn.setVisibility(View.GONE);
                                } else {
                                    if (changeData) {
                                        changeData = false;
                                        toShowInvestDialog();
                                    }
                                }
                            } else {
                                if (changeData) {
                                    changeData = false;
                                    toShowInvestDialog();
                                }
                            }
                        }
                    }
                } else {//未开通添加金平台显示 购买/预约 图标
                    // An account without isOpenTtj == 1 sees only btnNext, whose click path
                    // refreshes the account and reloads.
                    btnNext.setVisibility(View.VISIBLE);
                    ll.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The offset is saved here and restored after layout in onCreate.
        outState.putInt(ARG_LAST_SCROLL_Y, mScrollableLayout.getScrollY());
        super.onSaveInstanceState(outState);
    }

    /**
     * Reuses any fragment the FragmentManager still holds under the tags "ScrollViewFragment1" to
     * "ScrollViewFragment3", for example after recreation. Only missing fragments are created,
     * each with the next color from R.array.fragment_colors. Titles are set on every call, whether
     * the fragment is reused or new, and the list order fixes the page index of each tab.
     */
    private List<BaseFragment> getFragments() {
        FragmentManager fm = getSupportFragmentManager();
        ColorRandomizer colorRandomizer = new ColorRandomizer(getResources().getIntArray(R.array.fragment_colors));
        List<BaseFragment> fragments = new ArrayList<>();
        scrollViewFragment = (ScrollViewFragment) fm.findFragmentByTag("ScrollViewFragment1");
        if (scrollViewFragment == null) {
            scrollViewFragment = ScrollViewFragment.newInstance(colorRandomizer.next());
        }
        scrollViewFragment2 = (ScrollViewFragment) fm.findFragmentByTag("ScrollViewFragment2");
        if (scrollViewFragment2 == null) {
            scrollViewFragment2 = ScrollViewFragment.newInstance(colorRandomizer.next());
        }
        scrollViewFragment3 = (ScrollViewFragment) fm.findFragmentByTag("ScrollViewFragment3");
        if (scrollViewFragment3 == null) {
            scrollViewFragment3 = ScrollViewFragment.newInstance(colorRandomizer.next());
        }
        scrollViewFragment.setTitle("项目介绍");
        scrollViewFragment2.setTitle("借款方信息");
        scrollViewFragment3.setTitle("风险措施");
        Collections.addAll(fragments, scrollViewFragment, scrollViewFragment2,
                scrollViewFragment3);
        return fragments;
    }

    @Override
    public void onFrictionChanged(float friction) {
        mScrollableLayout.setFriction(friction);
    }

    @Override
    public void openDialog(float friction) {
        // Shown with a null tag, so a second call adds another dialog rather than finding the
        // first.
        ScrollableDialog dialog = ScrollableDialog.newInstance(friction);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Tab clicks restyle the header first and then move the pager to the same index, keeping
        // both in step for clicks.
        switch (v.getId()) {
            case R.id.incoming_order_rl:
                initHeader(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.investing_order_rl:
                initHeader(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.settle_order_rl:
                initHeader(2);
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the bid detail and fills the page from it. The loading style follows the flags:
     * isRefreshData gives no indicator, otherwise changeData gives the system loading, and a plain
     * first load uses the page loading inside loading_layout. A parse result of null changes
     * nothing on the page.
     */
    private void initInfo() {
        HarNet.LoadingType loadingType = isRefreshData ? HarNet.LoadingType.NOLOADING : (changeData ? HarNet.LoadingType.SYSTEMLOADING : HarNet.LoadingType.PAGELOADING);
        HRApi.queryProduceDetail(mthis, bidId, loading_layout, loadingType, new OnGetBinListener() {
            @Override
            public void onGet(final int percent) {
            }

            @Override
            public void onGetFinish(String bt) {
                // Called on both success and error so that a pull refresh never stays spinning.
                mScrollableLayout.onRefreshComplete();
                produceDetail = JsonUtil.fromJson(bt
                        , new TypeReference<ProduceDetailResponseModel>() {
                        });
                if (produceDetail != null) {
                    currentTime = System.currentTimeMillis();
                    // A status other than 0 shows the server message and leaves the views as they
                    // are.
                    if (produceDetail.status == 0) {
                        if (produceDetail.body != null) {
                            //底部购买布局
                            llbottom.setVisibility(View.VISIBLE);
                            // Any exception while filling the views is printed and skips the rest
                            // of this block, including initOk.
                            try {
                                if (produceDetail.body.bid != null) {
                                    tv_rate.setText("" + produceDetail.body.bid.annualizedRate);
                                    // Splits the period into number and unit: "30天" shows "30"
                                    // with "天", and "6个月" shows "6" with "个月". Any other text is
                                    // shown whole with "天", and an empty period leaves both views
                                    // untouched.
                                    if (!StringUtils.isEmpty(produceDetail.body.bid.investPeriod)) {
                                        if (produceDetail.body.bid.investPeriod.contains("天")) {
                                            String ds = produceDetail.body.bid.investPeriod.replace("天", "");
                                            tv_day.setText(ds);
                                            tvInvestPeriod.setText("天");
                                        } else if (produceDetail.body.bid.investPeriod.contains("个月")) {
                                            String ds = produceDetail.body.bid.investPeriod.replace("个月", "");
                                            tv_day.setText(ds);
                                            tvInvestPeriod.setText("个月");
                                        } else {
                                            tv_day.setText(produceDetail.body.bid.investPeriod);
                                            tvInvestPeriod.setText("天");
                                        }
                                    }

                                    // A non-zero variablePeriod switches the label to the
                                    // floating-term text and resizes the number using
                                    // ScreenUtils.px2dip of 80.
                                    if (produceDetail.body.bid.variablePeriod == 0) {
                                        tv_invest_term_desc.setText("投资期限");
                                    } else {
                                        tv_day.setTextSize(ScreenUtils.px2dip(mthis, 80));
                                        tv_invest_term_desc.setText("浮动期限");
                                    }

                                    tv_price.setText(produceDetail.body.bid.progress + "%");
                                    // collectStatus "2" and "1" each replace the progress text and
                                    // hide the bar; any other status shows "已筹集" with the percent.
                                    if (produceDetail.body.bid.collectStatus.equals("2")) {//完成
                                        tv_person.setText("筹集完成");
                                        padProgressBar.setVisibility(View.GONE);
                                    } else if (produceDetail.body.bid.collectStatus.equals("1")) {//期结束
                                        tv_person.setText("筹集期结束");
                                        padProgressBar.setVisibility(View.GONE);
                                    } else {
                                        tv_person.setText(Util.stringAdd("已筹集", produceDetail.body.bid.progress, "%"));
                                    }

                                    // Above 99 the bar is hidden. Otherwise it animates after 700
                                    // ms to the progress capped at 94, so 97 moves to 94 and 40
                                    // moves to 40. The runnable reads produceDetail when it runs,
                                    // so a reload within those 700 ms uses the newer value.
                                    if (produceDetail.body.bid.progress > 99) {
                                        padProgressBar.setVisibility(View.GONE);
                                    } else {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                padProgressBar.move(Math.min(produceDetail.body.bid.progress, 94));
                                            }
                                        }, 700);
                                    }

                                    // 起息日, 付息日, 还本付息日
                                    threeTimeView.initData(produceDetail.body.bid.interestDate, produceDetail.body.bid.benefitMaturity
                                            , produceDetail.body.bid.paymentDate);
                                    // The subtitle is set only when listingAgency is non-empty, so
                                    // an empty value leaves the earlier subtitle in place.
                                    if (!StringUtils.isEmpty(produceDetail.body.bid.listingAgency)) {
                                        hrTitleView.setSubTitleText(produceDetail.body.bid.listingAgency);
                                    }
                                    tv_pay_type.setText(produceDetail.body.bid.paymentMethod == null ? "" : produceDetail.body.bid.paymentMethod);

                                    // The three texts are kept for the public getters, and the
                                    // fragments also get the same HTML directly below.
                                    setProjectDes(produceDetail.body.bid.projectDes);
                                    setBorrowerInfo(produceDetail.body.bid.borrowerInfo);
                                    setRiskMeasures(produceDetail.body.bid.riskMeasures);
                                    et_price.setHint(produceDetail.body.bid.initInvest + "元起投");

                                    scrollViewFragment.loadHtml(produceDetail.body.bid.projectDes);
                                    scrollViewFragment2.loadHtml(produceDetail.body.bid.borrowerInfo);
                                    scrollViewFragment3.loadHtml(produceDetail.body.bid.riskMeasures);

                                    // The field always takes bidTitle, but the title bar changes
                                    // only when the value is non-empty and not the literal "null"
                                    // or "NULL"; otherwise the extra's title stays shown.
                                    title = produceDetail.body.bid.bidTitle;
                                    if (!StringUtils.isEmpty(title) && !"null".equals(title) && !"NULL".equals(title)) {
                                        hrTitleView.setTitleText(title);
                                    }

                                    // Badges: the balance badge needs canUseLcj "S", and the
                                    // investment-ticket badge needs supportCoupon 1. The coupon
                                    // badge is hidden only when canUseLcj is "F" and supportCoupon
                                    // is not 1, so a null canUseLcj with supportCoupon 0 still
                                    // shows it.
                                    if (produceDetail.body.bid.canUseLcj != null && produceDetail.body.bid.canUseLcj.equals("S")) {
                                        threeTimeView.isShowLicai(true);
                                    } else {
                                        threeTimeView.isShowLicai(false);
                                    }

                                    if (produceDetail.body.supportCoupon == 1) {
                                        threeTimeView.isShowTouzi(true);
                                    } else {
                                        threeTimeView.isShowTouzi(false);
                                    }

                                    if (produceDetail.body.bid.canUseLcj != null && produceDetail.body.bid.canUseLcj.equals("F")
                                            && produceDetail.body.supportCoupon != 1) {
                                        threeTimeView.isShowCoupon(false);
                                    } else {
                                        threeTimeView.isShowCoupon(true);
                                    }

                                    // Runs last, so the bottom bar is decided from a fully filled
                                    // page.
                                    initOk();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Util.showTip(mthis, produceDetail.message);
                    }
                }
            }

            @Override
            public void onGetBinError(String errorString) {
                mScrollableLayout.onRefreshComplete();
            }
        });
    }

    /**
     * Counts down to publishTime, parsed as "yyyy-MM-dd HH:mm:ss". The remaining time goes into
     * the last TimeDownModel argument in whole seconds, truncated, so 90.9 seconds becomes 90.
     * TimeDown keeps the clock, while TimeDownDisplay reports each tick and the end through its
     * callback.
     */
    private void downNum(String publishTime) {
        Date d = TimeUtils.strToDateLong(publishTime, "yyyy-MM-dd HH:mm:ss");
        Date now = TimeUtils.getNowDate();
        TimeDownModel clock = new TimeDownModel(0, 0, 0, 0, (d.getTime() - now.getTime()) / 1000);
        TimeDown jishi = new TimeDown(clock);
        TimeDownDisplay show = new TimeDownDisplay(jishi.getTime(), new TimeDownDisplay.TimeCallBack() {

            @Override
            public void timeFinish() {
                // Marks the held model as no longer before sale, so the next initOk that reads it
                // takes the non-countdown path.
                produceDetail.body.bid.bidStatus = "FSZ";
                mthis.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void timeBack(String day, String hour, String min, String second) {
                // Copied into finals so that the UI runnable can capture them.
                final String day1 = day;
                final String hour1 = hour;
                final String min1 = min;
                final String second1 = second;
                mthis.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the day value gets the "天" suffix; hours, minutes and seconds are
                        // shown as received.
                        tv_time_day.setText(day1 + "天");
                        tv_time_our.setText(hour1);
                        tv_time_min.setText(min1);
                        tv_time_second.setText(second1);
                    }
                });
            }
        });
        // Each call stops the last countdown and starts two new threads. Their callbacks run off
        // the UI thread, which is why view updates are posted through runOnUiThread.
        stopCountdown();
        countdownShow = new Thread(show);
        countdownClock = new Thread(jishi);
        countdownShow.start();
        countdownClock.start();
    }

    private void stopCountdown() {
        // Both threads are always assigned together in downNum, so checking one covers both.
        if (countdownShow != null) {
            countdownShow.interrupt();
            countdownClock.interrupt();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown threads so that their callbacks no longer post to a destroyed
        // activity.
        stopCountdown();
    }

    //立即投资, 立即购买
    private void toShowInvestDialog() {
        // Builds the pay dialog from the loaded bid, using the key names the dialog reads ("ke",
        // "qi", "max", "supportCuopon" and the others, spelled as they stand). All values must be
        // added before commitAddValues. showAllowingStateLoss lets the dialog open even when this
        // runs from a network callback after the state has been saved.
        payDialog = new HRPayDialogFragment();
        payDialog.setFragmentResultCallback(new FragmentResultCallback() {
            @Override
            public void onFragmentResult(int requestCode, int resultCode, Intent returnValues) {
            }
        });
        payDialog.addValues("ke", produceDetail.body.bid.availAmount);
        payDialog.addValues("max", produceDetail.body.bid.maxInvest);
        payDialog.addValues("balance", balance);
        payDialog.addValues("qi", produceDetail.body.bid.initInvest);
        payDialog.addValues("lcj", produceDetail.body.bid.canUseLcj);
        payDialog.addValues("id", bidId);
        payDialog.addValues("isCheckMoney", isCheckMoney);

        payDialog.addValues("annualizedRate", produceDetail.body.bid.annualizedRate);
        payDialog.addValues("loanByDay", produceDetail.body.bid.loanByDay);
        payDialog.addValues("borrowingPeriod", produceDetail.body.bid.borrowingPeriod);
        payDialog.addValues("borrowingPeriodDays", produceDetail.body.bid.borrowingPeriodDays);
        payDialog.addValues("supportCuopon", produceDetail.body.supportCoupon);
        payDialog.addValues("benefitPerMillion", produceDetail.body.bid.benefitPerMillion);

        payDialog.commitAddValues();
        payDialog.showAllowingStateLoss(mthis);
    }

    /**
     * Loads the coupons usable on this bid and keeps the ones buy will send. With a non-empty list
     * it keeps the balance when above zero, and the last entry with isDefault 1: defaults at
     * indexes 0 and 2 keep index 2. With an empty list only a positive balance is kept. A missing
     * body or a non-zero status leaves both fields as they were.
     */
    private void toGetCoupon() {
        HRApi.getAvailableCoupon(mthis, bidId, null, new OnGetBinListener() {
            @Override
            public void onGet(final int percent) {

            }

            @Override
            public void onGetFinish(String bt) {
                AvailableCouponResponseModel couponResponse = JsonUtil.fromJson(bt
                        , new TypeReference<AvailableCouponResponseModel>() {
                        });
                if (couponResponse != null) {
                    if (couponResponse.status == 0l) {

                        if (couponResponse.body != null && couponResponse.body.couponList.size() > 0) {
                            ArrayList<AvailableCouponItemModel> temp = couponResponse.body.couponList;
                            if (couponResponse.body.lcj > 0) {
                                tempLicaijin = couponResponse.body.lcj + "";
                            }
                            for (int i = 0; i < temp.size(); i++) {
                                if (temp.get(i).isDefault == 1) {
                                    tempInvestTicket = temp.get(i);
                                }
                            }
                        } else if (couponResponse.body != null && couponResponse.body.lcj > 0
                                && couponResponse.body.couponList.size() < 1) {
                            if (couponResponse.body.lcj > 0) {
                                tempLicaijin = couponResponse.body.lcj + "";
                            }
                        }
                    }
                }
            }

            @Override
            public void onGetBinError(final String errorString) {

            }
        });
    }

    // buyMoney 投资的钱,
    private void buy(String buyMoney) {
        // Sends the amount, the balance ("0" when none was found), the bid and the chosen coupon
        // number, or null when there is none.
        HRApi.buy(mthis, buyMoney, tempLicaijin == null ? "0" : tempLicaijin, bidId,
                tempInvestTicket != null ? tempInvestTicket.couponNo : null, new OnGetBinListener() {
                    @Override
                    public void onGet(final int percent) {

                    }

                    @Override
                    public void onGetFinish(String bt) {
                        BuyResponseModel mtr = JsonUtil.fromJson(bt, new TypeReference<BuyResponseModel>() {
                        });
                        if (mtr != null) {
                            // On success it opens the cashier with type "1" and the voucher, token
                            // and amounts from the response; "tzqUse" carries lcqAmout converted
                            // to text. A non-zero status shows the server message instead.
                            if (mtr.status == 0l) {
                                Intent intent = new Intent(mthis, CashierActivity.class);
                                intent.putExtra("type", "1");
                                intent.putExtra("voucherNo", mtr.body.voucherNo);
                                intent.putExtra("ssoToken", mtr.body.ssoToken);
                                intent.putExtra("annualizedRate", mtr.body.annualizedRate);
                                intent.putExtra("title", mtr.body.bidTitle);
                                intent.putExtra("investPeriod", mtr.body.investPeriod);
                                intent.putExtra("investAmount", mtr.body.investAmount);
                                intent.putExtra("ljcAmount", mtr.body.ljcAmount);

                                intent.putExtra("id", mtr.body.bidId);
                                intent.putExtra("tzqUse", mtr.body.lcqAmout + "");
                                startActivity(intent);
                            } else {
                                Util.showTip(mthis, mtr.message);
                            }
                        }
                    }

                    @Override
                    public void onGetBinError(final String errorString) {

                    }
                });
    }

    /**
     * 扫码成功后会传入一个startTime时间值. 值是long型.
     */
    long startTime;
    private long stopTime;

    /**
     * On success it shows the toast and stores the account body, which initOk reads through
     * getUserEntity, then reloads the detail with changeData set so initOk goes on to the purchase.
     */
    private void checkUserInfo() {
        HRApi.queryUserInfo(mthis, null, HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
            @Override
            public void onGet(final int percent) {
            }

            @Override
            public void onGetFinish(String bt) {
                GetAccountInfoResponseModel mtr = JsonUtil.fromJson(bt, new TypeReference<GetAccountInfoResponseModel>() {
                });
                if (mtr != null && mtr.status == 0l) {
                    toast.show();
                    HRDBManager.shareManager().saveUserEntity(mtr.body);
                    // changeData must be set before initInfo, which reads it to choose the system
                    // loading style, and initOk then reads it to go on to the purchase.
                    changeData = true;
                    initInfo();
                } else if (mtr != null) {
                    Util.showTip(mthis, mtr.message);
                }
            }

            @Override
            public void onGetBinError(final String errorString) {

            }
        });
    }

    /**
     * Fetches the share data for the given bid and opens the common share dialog with it. The
     * dialog opens only when the body and its shareInfo are both present. A non-zero status shows
     * the server message.
     */
    public void queryShareInfo(String bidId) {
        HRApi.bidDetailShare(mthis, bidId, loading_layout, HarNet.LoadingType.SYSTEMLOADING
                , new OnGetBinListener() {
                    @Override
                    public void onGet(final int percent) {
                    }

                    @Override
                    public void onGetFinish(String bt) {
                        ShareInfoResponse mtr = JsonUtil.fromJson(bt, new TypeReference<ShareInfoResponse>() {
                        });
                        if (mtr != null) {
                            if (mtr.status == 0l) {
                                if (mtr.body != null && mtr.body.shareInfo != null) {
                                    HRCommonShareDialog hrCommonShareDialog = new HRCommonShareDialog();
                                    hrCommonShareDialog.addValues("model", mtr.body.shareInfo);
                                    hrCommonShareDialog.commitAddValues();
                                    hrCommonShareDialog.showAllowingStateLoss(mthis);
                                }
                            } else {
                                Util.showTip(mthis, mtr.message);
                            }
                        }
                    }

                    @Override
                    public void onGetBinError(final String errorString) {

                    }
                });
    }
}
