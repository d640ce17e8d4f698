/*
 * Drives the app's home screen: it fills banners, a recommended-bid list, the user's latest fund
 * purchase, asset figures and a bottom tip from the home_v2 response, while separate requests set
 * the new-user panel, a once-per-version notice, a task badge, the activity strip and a yellow
 * message bar. onCreate wires every view and listener and registers with EventBus and the push
 * receiver; onResume decides whether to reload and reapplies the asset mask; onDestroy undoes both
 * registrations. The last successful response is kept in hm and read by the eye toggle and
 * eyeOpen, and the "eyeopen" preference decides whether amounts are masked. homeData and
 * queryHryStat both set the new-user and old-user panels, so whichever callback arrives last wins.
 */
package com.galdarix.hairy.ui.home;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Preferences;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.GrallyView;
import com.framework.widget.GrallyView.OnItemClickEvent;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRFrameLayout4Loading.OnRefreshClickListener;
import com.framework.widget.HRTitleView;
import com.framework.widget.HomeActivityView;
import com.framework.widget.NoScrollListView;
import com.framework.widget.ProgressAnim;
import com.framework.widget.PullDownScrollView;
import com.framework.widget.PullDownScrollView.OnRefreshListener;
import com.framework.widget.PullDownScrollView.ScrollViewListener;
import com.galdarix.hairy.R;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.bus.MessageBus;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.BannerbodyModel;
import com.galdarix.hairy.model.CustomerModel;
import com.galdarix.hairy.model.ExtraBean;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.HomeActivityEntity;
import com.galdarix.hairy.model.HomeResponseModel;
import com.galdarix.hairy.model.MessageResult;
import com.galdarix.hairy.model.NoData;
import com.galdarix.hairy.model.RecommendListModel;
import com.galdarix.hairy.model.fund.FundBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.net.RequestCallback;
import com.galdarix.hairy.push.UmengAliasTask;
import com.galdarix.hairy.push.UmengMessageReceiver;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.find.FindDetailActivity;
import com.galdarix.hairy.ui.investment.HRInvestmentDetailActivity;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.ui.test.MainActivity;
import com.galdarix.hairy.update.HRCheckVersion;
import com.galdarix.hairy.util.BridgePage;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;
import com.galdarix.hairy.widget.HRRecommendFundView;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页activity
 */
public class IndexActivity extends BaseActivity implements UmengMessageReceiver.IUmengCallBack {

    /**
     * Rows of RecommendListModel shown by IndexAdapter and read by the row click handler; each
     * successful home load clears and refills this same list object, so the adapter sees the new
     * rows without being rebuilt.
     */
    List list;
    BaseAdapter adapter;
    ImageView imgNav;
    /**
     * False until the first successful home load has handed the banners to grallyView with
     * setAdapter; from then on later loads pass new banners through changeData instead.
     */
    boolean isAdapter = false;
    boolean isBack = false;
    /**
     * Read only in onResume: while false every resume reloads home data with the page loader,
     * while true a reload happens only when the "changes" preference asks for one, and then
     * without a loader.
     */
    boolean flag = false;
    boolean newGuy = false;
    boolean isOldUser = false;
    boolean isOpenTTJ = false;
    /**
     * Available balance from the last successful home load, kept so the eye icon can show it again
     * after the amounts were masked.
     */
    double availableBalance = 0;
    /**
     * Whether the last successful home load reported a recommended fund; onResume shows
     * hrRecommendFundView only when this is true and a user auth string is stored.
     */
    boolean isHasRecommeendFund = false;
    GrallyView grallyView;
    View layout;
    LinearLayout tv_bottom_tip;
    LinearLayout llleft, llright;
    RelativeLayout rl_empty;
    NoScrollListView listView, listView_fund;
    /**
     * Banners from the last successful home load; a banner click uses the clicked view's tag as an
     * index into this list, and the first entry's picture URL is handed to TextSwitchView.
     */
    List<BannerbodyModel> banners;
    PullDownScrollView sc;
    Button btn, btn_new;
    TextView tv1;
    TextView tv2;
    TextView tv3;

    RelativeLayout rl_new;
    RelativeLayout rl_old;
    ImageView eyeIcon;
    TextView tv_price;
    LinearLayout lin_price;
    TextView tv_remain;
    TextView tv_get_yesterday;
    TextView tv_get_leiji;
    TextView tv_new_gay;
    TextView tv_new_price;
    TextView tv_new1;
    TextView tv_new2;
    TextView tv_new3;

    LinearLayout lin_title;
    TextView tv_title;

    LinearLayout rl_yellowMsg;
    TextView tv_yellowMsg;
    /**
     * Last successful yellow bar response, kept even when the bar is hidden; the bar click passes
     * its extra to messageClick, which also reads its title.
     */
    MessageResult yellowMsg;

    HomeActivityView homeActivityView;
    HRFrameLayout4Loading loadingLayout;
    /**
     * The recommended row last tapped, taken from list by the clicked position.
     */
    RecommendListModel rms;
    /**
     * Last successful home_v2 response, null until one arrives; the eye toggle and eyeOpen read
     * its userAsset figures, so a reveal changes nothing before the first successful load.
     */
    HomeResponseModel hm;

    // 自定义的营销模块
    HRRecommendFundView hrRecommendFundView;
    /**
     * Backing list for fundAdapter; each successful home load clears it and adds at most one
     * entry, the fund bid record, which the fund row click reads by position.
     */
    List<FundBodyModel> fundList;

    HRTitleView title_view;

    String sessionId;

    private RelativeLayout relativeLayout_hotFund;

    private boolean isUpdate;
    /**
     * Receives MessageBus events on the main thread; because the subscription is sticky, the
     * latest sticky MessageBus posted before the register call in onCreate is delivered right
     * after registering. A non-empty target URL is routed through BridgePage, and a finance value
     * of 10 opens the online customer service page; one event may trigger both.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageBus messageBus) {
        String url = messageBus.getTargetUrl();
        if (!StringUtils.isEmpty(url)) {
            BridgePage bridgePage = new BridgePage(mthis);
            bridgePage.handleUrl(url);
        }
        if (messageBus.getFinance() == 10) {
            Utils.openClient(mthis, "在线客服", source);
        }
    }

    /**
     * Wires the whole screen once: views are looked up, adapters and listeners attached and the
     * child layout placed inside the pull-down scroll view. The first home load is left to
     * onResume, which follows this, while queryHryStat is started here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hr_activity_index);
        EventBus.getDefault().register(this);
        // The push receiver keeps a single static callback; pointing it at this activity routes
        // notification clicks to iNotifiyClickMessage.
        UmengMessageReceiver.iUmengCallBack = this;

        imgNav = (ImageView) findViewById(R.id.imgNav);

        HRCheckVersion.checkVersion(mthis, true);
        // The list must exist before IndexAdapter is built, because the adapter keeps this same
        // object and getView reads rows from it.
        list = new ArrayList<RecommendListModel>();

        fundList=new ArrayList<>();

        // From and to are null because IndexAdapter overrides getView and binds every row itself;
        // the row layout given here matches the one getView inflates.
        adapter = new IndexAdapter(mthis, list, R.layout.hr_activity_index_item, null, null);
        fundAdapter = new FundListAdapter(mthis, false);

        LayoutInflater inflater = mthis.getLayoutInflater();

        title_view = (HRTitleView) findViewById(R.id.title_view);

        // The message button marks isBack and logs the event, then runs the login check with
        // ImgNavPassCallback, which opens the message screen only when the check passes.
        imgNav.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isBack = true;
                Utils.toEvent(mthis, "home_004");
                HRLoginStateWrapper.checkLoginState(mthis, new ImgNavPassCallback(this));
            }
        });

        rl_yellowMsg = (LinearLayout) findViewById(R.id.yellow_message_rl);
        tv_yellowMsg = (TextView) findViewById(R.id.yellow_message_tv);
        // The scrolling content is inflated without a parent and only attached later by
        // sc.addChild, so views inside it are found through layout.findViewById until then.
        layout = inflater.inflate(R.layout.hr_activity_index_child, null);
        grallyView = (GrallyView) layout.findViewById(R.id.grallyView);
        // The clicked banner view carries its position in banners as an Integer tag; the BANNER
        // source is set before the banner's turnTo link is handled.
        grallyView.setOnItemClickEvent(new OnItemClickEvent() {
            @Override
            public void setOnItemClickEvent(View v) {
                BridgePage bridgePage = new BridgePage(mthis);
                bridgePage.setSrouce("BANNER");
                bridgePage.handleUrl(banners.get(((Integer) v.getTag()).intValue()).turnTo);
            }
        });
        tv_title = (TextView) findViewById(R.id.index_title_tv);
        lin_title = (LinearLayout) findViewById(R.id.index_title_lin);

        tv_bottom_tip = (LinearLayout) layout.findViewById(R.id.tv_bottom_tip);

        llleft = (LinearLayout) layout.findViewById(R.id.llleft);
        llright = (LinearLayout) layout.findViewById(R.id.llright);
        eyeIcon = (ImageView) layout.findViewById(R.id.eyeIcon);
        hrRecommendFundView=(HRRecommendFundView)layout.findViewById(R.id.recommendFundView);
        // The mask state lives in the preferences, so it survives restarts and eyeOpen applies it
        // again on each resume and each successful home load.
        eyeIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // "eyeopen" is 0 when amounts are shown and 1 when they are masked; each click
                // flips and stores it. Revealing reads hm.body.userAsset, so until a successful
                // home load has set hm the amounts stay masked.
                if (HRPreferencesHelper.getInstance().getInt("eyeopen", 0) == 0) {
                    eyeIcon.setBackgroundResource(R.drawable.home_btn_yc);
                    tv_price.setText("****");
                    tv_remain.setText("****");
                    tv_get_yesterday.setText("****");
                    tv_get_leiji.setText("****");

                    HRPreferencesHelper.getInstance().putInt("eyeopen", 1);

                } else if (HRPreferencesHelper.getInstance().getInt("eyeopen", 0) == 1 && hm != null) {
                    eyeIcon.setBackgroundResource(R.drawable.home_btn_zs);
                    tv_price.setText("" + StringUtils.formatThousand(hm.body.userAsset.totalAsset));
                    tv_remain.setText("" + StringUtils.formatThousand(availableBalance));
                    tv_get_yesterday.setText("" + StringUtils.formatThousand(hm.body.userAsset.yesterdayBenefit));
                    tv_get_leiji.setText("" + StringUtils.formatThousand(hm.body.userAsset.aggregateBenefit));
                    HRPreferencesHelper.getInstance().putInt("eyeopen", 0);
                }

                // 通知H5首页隐藏总资产显示
                EventBus.getDefault().post(new MessageBus(-56));

            }

        });

        // Both asset halves go through the login check first; the analytics event and the
        // navigation sit inside onPass, so neither happens unless the check passes.
        llleft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                HRLoginStateWrapper.checkLoginState(mthis, new HRLoginStateWrapper.PassCallback() {
                    @Override
                    public void onPass(int loginState) {
                        Utils.toEvent(mthis, "home_001");
                        startActivity(new Intent(mthis, AvailableAmountActivity.class));
                    }
                });

            }
        });

        // Same pattern as the left half, opening the investment list screen with its own event.
        llright.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                HRLoginStateWrapper.checkLoginState(mthis, new HRLoginStateWrapper.PassCallback() {
                    @Override
                    public void onPass(int loginState) {
                        Utils.toEvent(mthis, "home_002");
                        startActivity(new Intent(mthis, MyInvestmentActivity.class));
                    }
                });

            }
        });

        rl_empty = (RelativeLayout) layout.findViewById(R.id.rl_empty);
        listView = (NoScrollListView) layout.findViewById(R.id.listViews);

        listView_fund = (NoScrollListView) layout.findViewById(R.id.listView_fund);
        listView_fund.setAdapter(fundAdapter);
        // btn and btn_new both use the id btn_new; btn is looked up inside the child layout and is
        // the button whose text homeData switches between its two labels.
        btn = (Button) layout.findViewById(R.id.btn_new);

        homeActivityView = (HomeActivityView) layout.findViewById(R.id.homeActivityView);
        // Each activity-strip click opens its own screen; the two that report to MobclickAgent
        // pick an event ending in _0 when no user auth is stored and _1 when one is.
        homeActivityView.setLlt_activity_on_click(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mthis, ActivityForm.class));
                TCAgent.onEvent(mthis, "hr_activy_loushu");
                if (TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
                    MobclickAgent.onEvent(mthis, "activity_events_0");
                } else {
                    MobclickAgent.onEvent(mthis, "activity_events_1");
                }
            }
        });
        homeActivityView.setLlt_fast_on_click(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mthis, NoviceGuideHomeActivity.class));
                Utils.toEvent(mthis, "home_020");
            }
        });
        homeActivityView.setLlt_rask_on_click(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mthis, HRInvestmentRankActivity.class));
                Utils.toEvent(mthis, "home_027");

                if (TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
                    MobclickAgent.onEvent(mthis, "activity_event_rask_0");
                } else {
                    MobclickAgent.onEvent(mthis, "activity_event_rask_1");
                }

            }
        });

        homeActivityView.setLlt_reward_on_click(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mthis, RewardActivity.class));
            }
        });

        // The hot-fund row opens the product interest screen with no login check.
        relativeLayout_hotFund= (RelativeLayout) layout.findViewById(R.id.rel_next);

        relativeLayout_hotFund.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.toEvent(mthis, "invest_017");
                startActivity(new Intent(mthis, InterestedProductActivity.class));
            }
        });


        // loadingLayout is handed to every home_v2 request together with the loading type; its
        // retry button reloads with the page loader.
        loadingLayout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);

        sc = (PullDownScrollView) findViewById(R.id.sc);
        sc.addChild(layout);
        // A pull fires three independent requests, but only homeData's callback calls
        // sc.onRefreshComplete, so the pull indicator ends when the home data answers, whether it
        // succeeded or failed.
        sc.setonRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                homeData(HarNet.LoadingType.NOLOADING);
                queryHryStat();
                homeActivityUpdate();
            }
        });

        // Section headings inside the scroll content; the scroll listener picks which one's text
        // appears in the title bar.
        tv1 = (TextView) sc.findViewById(R.id.tv1);
        tv2 = (TextView) sc.findViewById(R.id.tv2);
        tv3 = (TextView) sc.findViewById(R.id.tv3);

        loadingLayout.setRefreashClickListener(new OnRefreshClickListener() {

            @Override
            public void onClick(View v) {
                homeData(HarNet.LoadingType.PAGELOADING);
            }
        });

        rl_new = (RelativeLayout) layout.findViewById(R.id.rl_new);
        rl_old = (RelativeLayout) layout.findViewById(R.id.rl_old);
        // These lookups run after sc.addChild, so searching from the activity also reaches views
        // inside the attached child layout.
        tv_price = (TextView) findViewById(R.id.tv_price);
        lin_price = (LinearLayout) findViewById(R.id.tv_old_price_lin);
        tv_remain = (TextView) findViewById(R.id.tv_remain);
        tv_get_yesterday = (TextView) findViewById(R.id.tv_get_yesterday);
        tv_get_leiji = (TextView) findViewById(R.id.tv_get_leiji);

        tv_new_gay = (TextView) findViewById(R.id.tv_new_gay);
        tv_new_price = (TextView) findViewById(R.id.tv_new_price);

        tv_new1 = (TextView) findViewById(R.id.tv_new1);
        tv_new2 = (TextView) findViewById(R.id.tv_new2);
        tv_new3 = (TextView) findViewById(R.id.tv_new3);

        btn_new = (Button) findViewById(R.id.btn_new);
        // Started here and on each pull, not on resume, so the new-user panel, the notice and the
        // badge refresh only on those occasions.
        queryHryStat();

        // The pass callback is empty, so this click only runs the login check; the event is logged
        // on every click, after the check is started, whatever its result.
        btn_new.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HRLoginStateWrapper.checkLoginState(mthis, new HRLoginStateWrapper.PassCallback() {
                    @Override
                    public void onPass(int loginState) {
                    }
                });
                Utils.toEvent(mthis, "home_003");
            }
        });

        // Opens the hybrid bid-detail page by appending the tapped row's bidId as a query
        // parameter; for bidId 123 the URL ends in "?bidId=123".
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                rms = (RecommendListModel) list.get(position);
                BridgePage bridgePage = new BridgePage(mthis);
                bridgePage.handleUrl(Preferences.Hybrid_BidDetail + "?bidId=" + rms.bidId);

                Utils.toEvent(mthis, "home_021");
            }
        });

        // Position indexes fundList, which holds at most the single fund record of the last home
        // load; the fund id and title go to the detail screen.
        listView_fund.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(mthis, FundDetailActivity.class);

                intent.putExtra("fundId", fundList.get(position).fundId);
                intent.putExtra("title", fundList.get(position).bidTitle);

                startActivity(intent);
            }
        });


        // On every scroll the title takes the text of tv1 if its getY() is below 120, else tv2
        // under the same test, else tv3. The title bar's background fades in over the first 80 px:
        // alpha = scrollY / 80 * 255, truncated, so scrollY 40 gives ratio 0.5 and alpha 127, and
        // from 80 on it stays at 255.
        sc.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y) {
                if (tv1.getY() < 120) {
                    tv_title.setText(tv1.getText().toString());
                } else if (tv2.getY() < 120) {
                    tv_title.setText(tv2.getText().toString());
                } else {
                    tv_title.setText(tv3.getText().toString());
                }

                if (sc.getScrollY() < 80) {
                    float ratio = sc.getScrollY() / 80f;
                    int alpha = (int) (ratio * 255);
                    lin_title.getBackground().setAlpha(alpha);
                } else {
                    lin_title.getBackground().setAlpha(255);
                }

            }
        });

        // Logs the click to two analytics services, then lets messageClick act on the stored
        // yellow message's extra.
        rl_yellowMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.toEvent(mthis, "C2Y03001");
                Map<String, String> map = new HashMap<>();
                map.put("source", "homePage");
                MobclickAgent.onEvent(mthis, "yellow_bar_click", map);

                messageClick(yellowMsg.extra);
            }
        });

        // The new-user panel always opens the same guide link through BridgePage and reports the
        // click to three counters.
        rl_new.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "lezhuan://xinshouzhinan?link=freeDebitTips";

                BridgePage bridgePage = new BridgePage(mthis);
                bridgePage.handleUrl(url);

                Util.addUmengCount(mthis, "home_097", "rookie_entry_first_home");

                Utils.toEvent(mthis, "C1M200007");

                Map<String, String> map = new HashMap<>();
                map.put("source", "homePage");
                MobclickAgent.onEvent(mthis, "rookie_entry_first_home", map);


            }
        });

        Util.isNotificationEnabled(mthis);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private PushAgent mPushAgent;

    /**
     * Enables push with the application's register callback and reports the app start on every
     * call; when a user auth string is stored and the local database returns a user entity, that
     * user's nickName is added as an alias of type userName. Runs on each resume and each
     * notification click.
     */
    private void openUmengPush() {
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable(HRApplication.mRegisterCallback);
        mPushAgent.onAppStart();
        boolean isLogined = (!TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth()));
        if (isLogined) {
            GetAccountInfoBodyModel accountInfoBodyModel = HRDBManager.shareManager().getUserEntity();
            UmengAliasTask aliasTask = new UmengAliasTask();
            if (accountInfoBodyModel != null) {
                aliasTask.addAlias(accountInfoBodyModel.nickName, "userName");
            }
        }
    }

    /**
     * 根据消息的 action 跳转到对应页面
     *
     * @param extra
     */
    private void messageClick(ExtraBean extra) {
        // Nothing happens for a null extra or an empty action; action names are matched ignoring
        // case, and an unknown action also does nothing.
        if (extra == null || TextUtils.isEmpty(extra.action)) {
            return;
        }
        // Stays null in the branches that hand the link to BridgePage, so only the branches that
        // build an intent start an activity at the end.
        Intent intent = null;
        if (extra.action.equalsIgnoreCase("openUrl")) {
            try {
                if (extra.targetUrl.substring(0, 7).contains("http")) {
                    intent = new Intent(mthis, FindDetailActivity.class);
                    intent.putExtra("content", extra.targetUrl);
                    intent.putExtra("title", yellowMsg.title == null ? "" : yellowMsg.title);
                } else if (extra.targetUrl.substring(0, 8).contains("lezhuan")) {
                    BridgePage bridgePage = new BridgePage(mthis);
                    bridgePage.handleUrl(extra.targetUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (extra.action.equalsIgnoreCase("openBid")) {
            // Both this branch and the openUrl branch read yellowMsg.title, using an empty title
            // when it is null.
            intent = new Intent(this, MainActivity.class);
            intent.putExtra("bidId", extra.bidId);
            intent.putExtra("title", yellowMsg.title == null ? "" : yellowMsg.title);

        } else if (extra.action.equalsIgnoreCase("openInvestDetail")) {
            intent = new Intent(this, HRInvestmentDetailActivity.class);
            intent.putExtra("bidRecordId", extra.bidRecordId);

        } else if (extra.action.equalsIgnoreCase("openRecovery")) {
            BridgePage bridgePage = new BridgePage(mthis);
            // Builds a relative discovery link, e.g. recoveryId 7 gives
            // "discoveryDetail?discoveryId=7".
            bridgePage.handleUrl("discoveryDetail?discoveryId=" + extra.recoveryId);

        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * The "changes" preference defaults to true and is reset to false as soon as it is read, so it
     * triggers one reload per time it is set. Traced: flag false reloads with the page loader
     * whatever "changes" holds; changes true with flag true reloads silently; changes false with
     * flag true skips the reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (HRPreferencesHelper.getInstance().getBoolean("changes", true)) {
            HRPreferencesHelper.getInstance().putBoolean("changes", false);
            homeData(flag ? HarNet.LoadingType.NOLOADING : HarNet.LoadingType.PAGELOADING);
        } else {
            if (!flag)
                homeData(HarNet.LoadingType.PAGELOADING);
        }

        // With a stored user auth string the message icon goes to Utils.queryMessage and the
        // yellow bar is queried; without one the icon is reset to its plain image and the bar is
        // left as it was.
        if (!TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
            Utils.queryMessage(mthis, imgNav);
            this.queryYellowBarMessage();
        } else {
            imgNav.setBackgroundResource(R.drawable.nav_news);
        }

        // Applies the stored mask at once to the figures of the previous response, before any new
        // home data arrives.
        eyeOpen();
        // 开启推送
        openUmengPush();

        // Restarts the banner rotation stopped in onStop.
        grallyView.setStartAutoScroll();
        homeActivityUpdate();

        // The recommended-fund module needs both a stored user auth string and a recommended fund
        // in the last home load; homeData sets its visibility from the second condition alone.
        if (!StringUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth()) && isHasRecommeendFund) {
            hrRecommendFundView.setVisibility(View.VISIBLE);
        } else {
            hrRecommendFundView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads two switches from the server: homeActivity shows or hides the whole activity strip and
     * homeRank drives setlnlVisibility inside it. Each is turned into text with String.valueOf, so
     * only "0" and "1" have an effect; any other value, or a failed request, leaves visibility as
     * it was.
     */
    private void homeActivityUpdate() {
        HRApi.homeActivityUpdate(mthis, 1, HarNet.LoadingType.NOLOADING, new RequestCallback<HomeActivityEntity>() {
            @Override
            public void onResult(HomeActivityEntity data, boolean success, String message) {
                if (success) {
                    if (String.valueOf(data.homeActivity).equals("0")) {
                        homeActivityView.setVisibility(View.GONE);
                    } else if (String.valueOf(data.homeActivity).equals("1")) {
                        homeActivityView.setVisibility(View.VISIBLE);
                    }

                    if (String.valueOf(data.homeRank).equals("0")) {
                        homeActivityView.setlnlVisibility(View.GONE);
                    } else if (String.valueOf(data.homeRank).equals("1")) {
                        homeActivityView.setlnlVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * Loads home_v2 and, on success, rebuilds nearly all of the screen from the response; the
     * loading type passed in decides whether a failure is toasted and whether the loading dialog
     * call runs. Pull-to-refresh uses NOLOADING, the retry button PAGELOADING, onResume either.
     */
    private void homeData(HarNet.LoadingType loadingType) {
        HRApi.home_v2(mthis, loadingLayout, loadingType, new RequestCallback<HomeResponseModel>() {

            @Override
            public void onResult(HomeResponseModel data, boolean success, final String message) {
                if (success) {
                    hrRecommendFundView.setInitData(true);
                    // The recommended-fund flag is stored for onResume and applied to the module's
                    // visibility here without the login test onResume adds.
                    isHasRecommeendFund=data.hasRecommeendFund;
                    if (data.hasRecommeendFund){
                        isHasRecommeendFund=true;
                        hrRecommendFundView.setVisibility(View.VISIBLE);
                    }else {
                        isHasRecommeendFund=false;
                        hrRecommendFundView.setVisibility(View.GONE);
                    }

                    // A fund record counts as present when its investId is non-zero: the fund list
                    // then holds just that record, its height is recomputed, and btn switches to
                    // the repeat-purchase label; otherwise the list is emptied and btn gets the
                    // first-purchase label.
                    if (!StringUtils.isEmpty("" + data.body.fundBidRecord.investId) && data.body.fundBidRecord.investId != 0) {
                        rl_empty.setVisibility(View.GONE);
                        listView_fund.setVisibility(View.VISIBLE);
                        fundList.clear();
                        fundList.add(data.body.fundBidRecord);
                        fundAdapter.setData(fundList);
                        // Set again before measuring, because setListViewHeightBasedOnChildren
                        // sums the row views the adapter now produces.
                        listView_fund.setAdapter(fundAdapter);
                        setListViewHeightBasedOnChildren(listView_fund);
                        btn.setText("再来一笔");
                        fundAdapter.setIsAgainInvest(true);
                        fundAdapter.notifyDataSetChanged();

                    } else {
                        fundAdapter.setIsAgainInvest(false);
                        fundList.clear();
                        fundAdapter.notifyDataSetChanged();
                        btn.setText("立即开启发财致富之路");
                    }


                    // The message icon is chosen by whether a user auth string is stored,
                    // independent of the message query run in onResume.
                    if (!StringUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
                        imgNav.setBackgroundResource(R.drawable.nav_news_hover);
                    } else {
                        imgNav.setBackgroundResource(R.drawable.nav_news);
                    }
                    // Old rows are dropped before the new ones are copied in; a null listRecommend
                    // shows the empty view instead, while an empty but non-null list still shows
                    // the list view with no rows. rl_empty is also set by the fund branch above,
                    // and this later assignment decides its final state.
                    list.clear();
                    hm = data;
                    banners = data.body.banners;
                    if (data.body.listRecommend == null) {
                        rl_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        rl_empty.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        for (int i = 0; i < data.body.listRecommend.size(); i++) {
                            list.add(data.body.listRecommend.get(i));
                        }
                    }
                    // The tip container is emptied on every load so tips do not pile up; a tip is
                    // shown only when bottomTip.isDe() is true and tipMessage is non-empty, parsed
                    // as HTML with HtmlATagHandler given turnTo when present, and
                    // LinkMovementMethod lets its links take taps.
                    tv_bottom_tip.removeAllViews();
                    if (data.body.bottomTip != null) {
                        if (data.body.bottomTip.isDe() && !TextUtils.isEmpty(data.body.bottomTip.tipMessage)) {
                            Spanned spanned = Html.fromHtml(data.body.bottomTip.tipMessage);
                            if (data.body.bottomTip.turnTo != null) {
                                spanned = Html.fromHtml(data.body.bottomTip.tipMessage, null, new HtmlATagHandler(IndexActivity.this, data.body.bottomTip.turnTo));
                            }
                            tv_bottom_tip.setVisibility(View.VISIBLE);
                            TextView childView = new TextView(IndexActivity.this);
                            childView.setText(spanned);
                            childView.setTextSize(11);
                            childView.setTextColor(getResources().getColor(R.color.investment_item_grey));
                            childView.setGravity(Gravity.CENTER);
                            childView.setMovementMethod(LinkMovementMethod.getInstance());
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            childView.setLayoutParams(lp);
                            tv_bottom_tip.addView(childView);
                        } else {
                            tv_bottom_tip.setVisibility(View.GONE);
                        }
                    } else {
                        tv_bottom_tip.setVisibility(View.GONE);
                    }
                    banners = data.body.banners;
                    // The first successful load gives grallyView its adapter and later ones swap
                    // the data. In both branches more than one banner logs hr_banner_more, while
                    // zero or one banner logs hr_banner_1, each followed by a MobclickAgent event
                    // ending in _0 when no user auth is stored and _1 when one is.
                    if (!isAdapter) {
                        grallyView.setAdapter(banners);
                        if (banners.size() > 1) {
                            TCAgent.onEvent(mthis, "hr_banner_more");
                            if (TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
                                MobclickAgent.onEvent(mthis, "banner_events_0");
                            } else {
                                MobclickAgent.onEvent(mthis, "banner_events_1");
                            }
                        } else {
                            TCAgent.onEvent(mthis, "hr_banner_1");
                            if (TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
                                MobclickAgent.onEvent(mthis, "banner_event_1_0");
                            } else {
                                MobclickAgent.onEvent(mthis, "banner_event_1_1");
                            }
                        }
                    } else {
                        grallyView.changeData(banners);
                        if (banners.size() > 1) {
                            TCAgent.onEvent(mthis, "hr_banner_more");
                            if (TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
                                MobclickAgent.onEvent(mthis, "banner_events_0");
                            } else {
                                MobclickAgent.onEvent(mthis, "banner_events_1");
                            }
                        } else {
                            TCAgent.onEvent(mthis, "hr_banner_1");
                            if (TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
                                MobclickAgent.onEvent(mthis, "banner_event_1_0");
                            } else {
                                MobclickAgent.onEvent(mthis, "banner_event_1_1");
                            }
                        }
                    }
                    isAdapter = true;
                    // Auto-scroll is restarted on every successful load, including after
                    // queryHryStat stopped it for the new-user panel.
                    grallyView.setStartAutoScroll();

                    // Notifying, setting the adapter again and then measuring keeps the
                    // non-scrolling list's height in step with the rows just copied into list.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    listView.setAdapter(adapter);
                    setListViewHeightBasedOnChildren(listView);
                    // queryHryStat also sets these two panels, so the callback that arrives last
                    // decides which panel stays visible.
                    if (data.body.isNewUser == 1) {
                        rl_new.setVisibility(View.VISIBLE);
                        rl_old.setVisibility(View.GONE);
                    } else {
                        rl_new.setVisibility(View.GONE);
                        rl_old.setVisibility(View.VISIBLE);
                    }
                    // The fresh figures are written unmasked first, with a leading plus on the two
                    // earnings.
                    tv_price.setText("" + StringUtils.formatThousand(data.body.userAsset.totalAsset));
                    tv_remain.setText("" + StringUtils.formatThousand(data.body.userAsset.availableBalance));
                    tv_get_yesterday.setText("+" + StringUtils.formatThousand(data.body.userAsset.yesterdayBenefit));
                    tv_get_leiji.setText("+" + StringUtils.formatThousand(data.body.userAsset.aggregateBenefit));

                    // Kept separately because the eye toggle reveals the balance from this field
                    // rather than from hm.
                    availableBalance = data.body.userAsset.availableBalance;
                    // Masked amounts stay masked.
                    eyeOpen();
                    // The size check keeps get(0) away from an empty banner list; with no banners
                    // TextSwitchView receives an empty picture URL.
                    if (banners.size() > 0) {
                        TextSwitchView.setTvText(mthis, data.body.investRecords, banners.get(0).pictureUrl);
                    } else {
                        TextSwitchView.setTvText(mthis, data.body.investRecords, "");
                    }
                } else {
                    // On failure only a page-loader request shows the server message as a toast;
                    // the previous content stays in place.
                    if (loadingType == HarNet.LoadingType.PAGELOADING) {
                        Util.ToastShow(mthis, message);
                    }
                }
                // Runs on success and failure alike: every type except NOLOADING ends with the
                // loading dialog call, and the pull-down always completes.
                if (loadingType != HarNet.LoadingType.NOLOADING)
                    LoadingDialog.ShowLoadingDialog(mthis, false);
                sc.onRefreshComplete();
                sc.invalidate();

            }
        });
    }

    /**
     * Reads a list of server configuration entries, each an updateKey with a map of values, and
     * acts on three keys: the new-user panel, a warning notice and the task badge. A return inside
     * the loop leaves the whole callback, so entries after a null or version-less
     * INVEST_NO_FOOD_VERSION value are not processed.
     */
    private void queryHryStat() {
        HRApi.queryHryStat(mthis, new RequestCallback<CustomerModel>() {
            @Override
            public void onResult(CustomerModel data, boolean success, String message) {
                if (success) {
                    for (int i = 0; i < data.body.size(); i++) {

                        // A null value shows the old-user panel and stops; a map without "version"
                        // stops with the panels unchanged.
                        if (data.body.get(i).updateKey.equals("INVEST_NO_FOOD_VERSION")) {
                            if (data.body.get(i).updateValue == null) {
                                rl_new.setVisibility(View.GONE);
                                rl_old.setVisibility(View.VISIBLE);
                                return;
                            }
                            Map map = data.body.get(i).updateValue;
                            if (!map.containsKey("version")) {
                                return;
                            }

                            // The configured version is compared as text with the app's version
                            // name: identical strings show the old-user panel and set isOldUser
                            // false, while any difference runs the new-user branch and sets
                            // isOldUser true.
                            if (Util.getVersionName(mthis).equals("" + (map.containsKey("version") ? data.body.get(i).updateValue.get("version") : "0.0.10"))) {
                                isOldUser = false;
                                rl_new.setVisibility(View.GONE);
                                rl_old.setVisibility(View.VISIBLE);
                            } else {
                                // The new-user panel is filled and its numbers animated only when
                                // it is hidden or not filled yet (home_v2 may have shown it first),
                                // so repeated calls do not restart the animations.
                                // The banner's auto-scroll is stopped while this panel is showing.
                                if (rl_new.getVisibility() == View.GONE || tv_new_price.length() == 0) {
                                    rl_new.setVisibility(View.VISIBLE);
                                    // Each figure counts up from the entry's value to its end
                                    // value, except the count, which starts at 1 and ends at its
                                    // value.
                                    numberAnimation(tv_new_price, data.body.get(i).updateValue.get("amount").getValue(), data.body.get(i).updateValue.get("amount").getEndValue());
                                    numberAnimation(tv_new1, 1, data.body.get(i).updateValue.get("count").getValue());
                                    numberAnimation(tv_new2, data.body.get(i).updateValue.get("registerReward").getValue(), data.body.get(i).updateValue.get("registerReward").getEndValue());
                                    numberAnimation(tv_new3, data.body.get(i).updateValue.get("frinstInvstReward").getValue(), data.body.get(i).updateValue.get("frinstInvstReward").getEndValue());
                                    // The yield and period line joins the incomeRate and
                                    // benefitDays values as text around two fixed labels.
                                    tv_new_gay.setText("L+" + data.body.get(i).updateValue.get("incomeRate").getValue() + "回报期限\n" + data.body.get(i).updateValue.get("benefitDays").getValue() + "天期满回款");
                                    grallyView.setStopAutoScroll();
                                    rl_old.setVisibility(View.GONE);
                                }
                                isOldUser = true;
                            }

                        }

                        // The alert and version entries are turned into text, so a missing alert
                        // arrives as "null", which alertDialog rejects.
                        if (data.body.get(i).updateKey.equals("INVEST_NO_FOOD_WARNING_VERSION")) {
                            alertDialog("" + data.body.get(i).updateValue.get("alert"), String.valueOf(data.body.get(i).updateValue.get("version")));
                        }
                        // Only for a stored user auth string and a non-null value: acceptResult Y
                        // or W hides the task badge, and any other text, including "null" for a
                        // missing entry, shows it; e.g. N shows the badge.
                        if ((data.body.get(i).updateKey.equals("INVEST_TIANTIANJIA_VERSION"))) {
                            if (!TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
                                if (data.body.get(i).updateValue != null) {
                                    String acceptResult = String.valueOf(data.body.get(i).updateValue.get("acceptResult"));
                                    if (TextUtils.isEmpty(acceptResult)) {
                                        ivDaySign(true, "INVEST_TIANTIANJIA_VERSION");
                                    } else {
                                        if (acceptResult.equals("Y") || acceptResult.equals("W")) {
                                            ivDaySign(false, "INVEST_TIANTIANJIA_VERSION");
                                        } else {
                                            ivDaySign(true, "INVEST_TIANTIANJIA_VERSION");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * On success the whole response is kept in yellowMsg; the bar shows the trimmed content unless
     * it is empty or the literal text false, and any failure hides it.
     */
    private void queryYellowBarMessage() {
        HRApi.queryYellowBarMessage(mthis, new RequestCallback<MessageResult>() {
            @Override
            public void onResult(MessageResult data, boolean success, String message) {
                if (success) {
                    yellowMsg = data;
                    if (!TextUtils.isEmpty(data.content) && !"false".equals(data.content)) {
                        rl_yellowMsg.setVisibility(View.VISIBLE);
                        tv_yellowMsg.setText(data.content.trim());
                    } else {
                        rl_yellowMsg.setVisibility(View.GONE);
                    }
                } else {
                    rl_yellowMsg.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called through the push receiver's static callback when a notification is tapped; push is
     * enabled again before the message is handled.
     */
    @Override
    public void iNotifiyClickMessage(String messageId, String url) {
        openUmengPush();
        notifyClick(messageId, url);
    }

    private void notifyClick(String messageId, String url) {

        // messageId must be numeric: null or other text makes Long.valueOf throw
        // NumberFormatException before anything opens. Only ids above zero are marked read, and
        // the result of that call is ignored.
        Long mess = Long.valueOf(messageId);
        if (mess > 0) {
            HRApi.setMessageRead(mthis, "" + messageId, new RequestCallback<NoData>() {
                @Override
                public void onResult(NoData data, boolean s, String message) {
                }
            });
        }
        // Marking read happens even when there is no link; only a non-empty url opens
        // FindDetailActivity, passed under the loadurl key with an empty title.
        if (StringUtils.isEmpty(url))
            return;
        Intent intent = new Intent(mthis, FindDetailActivity.class);
        intent.putExtra("loadurl", url);
        intent.putExtra("title", "");
        startActivity(intent);
    }

    /**
     * 0：显示总资产 1：隐藏总资产
     */
    final void eyeOpen() {
        // The shown state needs hm, its body and its userAsset; while any is null the method
        // returns and the texts keep whatever they held. Earnings get a leading plus here.
        if (HRPreferencesHelper.getInstance().getInt("eyeopen", 0) == 0) {
            if (hm == null)
                return;
            if (hm.body == null) {
                return;
            } else if (hm.body.userAsset == null) {
                return;
            } else {
                eyeIcon.setBackgroundResource(R.drawable.home_btn_zs);
                tv_price.setText(StringUtils.formatThousand(hm.body.userAsset.totalAsset));
                tv_remain.setText("" + StringUtils.formatThousand(hm.body.userAsset.availableBalance));
                tv_get_yesterday.setText("+" + StringUtils.formatThousand(hm.body.userAsset.yesterdayBenefit));
                tv_get_leiji.setText("+" + StringUtils.formatThousand(hm.body.userAsset.aggregateBenefit));
            }
        }
        // Read again rather than in an else, so stored values other than 0 and 1 leave the figures
        // untouched.
        if (HRPreferencesHelper.getInstance().getInt("eyeopen", 0) == 1) {
            eyeIcon.setBackgroundResource(R.drawable.home_btn_yc);
            tv_price.setText("****");
            tv_remain.setText("****");
            tv_get_yesterday.setText("****");
            tv_get_leiji.setText("****");
        }
    }

    /**
     * Shows the task badge of the activity strip while the daily offer named by key has not been
     * taken up (show true), hides it otherwise.
     */
    private void ivDaySign(boolean show, String key) {
        homeActivityView.setImg_red_cirle_task_IsShow(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows a notice once per version: the version last shown is kept in the preferences.
     */
    private void alertDialog(String message, String version) {
        // Empty text, or the literal "null" produced by the caller for a missing alert, shows
        // nothing.
        if (TextUtils.isEmpty(message) || "null".equals(message)) {
            return;
        }
        if (version.equals(HRPreferencesHelper.getInstance().getString("INVEST_NO_FOOD_WARNING_VERSION", ""))) {
            return;
        }
        // The version is stored before the dialog opens, so a later call with the same version
        // returns above whether or not the dialog was read; e.g. after "3" is stored, "3" is
        // skipped and "4" shows the notice.
        HRPreferencesHelper.getInstance().putString("INVEST_NO_FOOD_WARNING_VERSION", version);
        new AlertDialog.Builder(mthis).setMessage(message).setPositiveButton("知道了", null).show();
    }

    /**
     * Counts the number in tv up from "from" to "to" within a second; whole numbers stay whole,
     * others are shown as amounts.
     */
    private void numberAnimation(final TextView tv, final double from, final double to) {
        // Whole when both ends equal their nearest integer: 1 to 20 shows 1, 2, … 20, while 0.5 to
        // 3 goes through formatThousand.
        final boolean whole = from == Math.rint(from) && to == Math.rint(to);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated fraction runs from 0 to 1 over 1000 ms with ValueAnimator's default
                // accelerate-decelerate easing; from 100 to 200 at fraction 0.25 gives 125.
                double value = from + (to - from) * (Float) animation.getAnimatedValue();
                tv.setText(whole ? String.valueOf(Math.round(value)) : StringUtils.formatThousand(value));
            }
        });
        animator.start();
    }

    /**
     * Sets the height of a list inside the scroll view to the sum of its rows and dividers, so
     * every row shows.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // Does nothing without an adapter or layout params.
        ListAdapter listAdapter = listView.getAdapter();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (listAdapter == null || params == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row is built fresh with no recycled view and measured with measure(0, 0), which
            // is MeasureSpec.UNSPECIFIED in both directions, so rows report their natural height.
            View item = listAdapter.getView(i, null, listView);
            if (item != null) {
                item.measure(0, 0);
                totalHeight += item.getMeasuredHeight();
            }
        }
        // Dividers sit only between rows: three rows of 100 px with a 2 px divider give 300 + 2 ×
        // 2 = 304 px, and an empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press, with no key repeat, is consumed and handed to Util.exitApp instead
        // of the default back handling; repeats and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Util.exitApp(mthis);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the restart in onResume, so the banners do not rotate while the screen is
        // hidden.
        grallyView.setStopAutoScroll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registrations in onCreate, so a finished screen hears no more events.
        EventBus.getDefault().unregister(this);
        // Cleared only while the static callback still points here, so a newer instance that
        // registered since keeps its own.
        if (UmengMessageReceiver.iUmengCallBack == this) {
            UmengMessageReceiver.iUmengCallBack = null;
        }
    }

    /**
     * Caches one recommended row's views; it is stored as the row's tag so recycled rows skip the
     * lookups.
     */
    class ViewHolder {
        LinearLayout lltip;
        TextView product_name_tv;
        TextView bid_label_one_tv;
        TextView bid_label_two_tv;
        TextView bid_label_three_tv;
        TextView bid_label_four_tv;
        TextView annualized_rate_tv;
        TextView deadline_tv;
        TextView avail_amount_tv;
        TextView init_invest_tv;
        ImageView advance_sale_img;
        ImageView new_user_img;
        ProgressAnim padProgressBar;
        TextView tv_invest_term;
        ImageView img_bid_type;
        TextView tv_bid_type;
        TextView tv_days;
        TextView tv_init_days;
    }

    /**
     * SimpleAdapter supplies the count and item bookkeeping over list, while getView binds
     * RecommendListModel fields itself instead of using from/to mappings.
     */
    class IndexAdapter extends SimpleAdapter {
        private LayoutInflater inflater = null;

        public IndexAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
            inflater = (LayoutInflater) IndexActivity.this.mthis.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its holder in the tag; a new one is inflated and its views are
            // cached once.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.hr_activity_index_item, parent, false);
                holder = new ViewHolder();
                holder.lltip = (LinearLayout) convertView.findViewById(R.id.lltip);
                holder.product_name_tv = (TextView) convertView.findViewById(R.id.product_name_tv);
                holder.bid_label_one_tv = (TextView) convertView.findViewById(R.id.bid_label_one_tv);
                holder.bid_label_two_tv = (TextView) convertView.findViewById(R.id.bid_label_two_tv);
                holder.bid_label_three_tv = (TextView) convertView.findViewById(R.id.bid_label_three_tv);
                holder.bid_label_four_tv = (TextView) convertView.findViewById(R.id.bid_label_four_tv);
                holder.annualized_rate_tv = (TextView) convertView.findViewById(R.id.annualized_rate_tv);
                holder.deadline_tv = (TextView) convertView.findViewById(R.id.deadline_tv);
                holder.avail_amount_tv = (TextView) convertView.findViewById(R.id.avail_amount_tv);
                holder.init_invest_tv = (TextView) convertView.findViewById(R.id.init_invest_tv);
                holder.advance_sale_img = (ImageView) convertView.findViewById(R.id.advance_sale_img);
                holder.new_user_img = (ImageView) convertView.findViewById(R.id.new_user_img);
                holder.tv_invest_term = (TextView) convertView.findViewById(R.id.tv_invest_term);
                holder.padProgressBar = (ProgressAnim) convertView.findViewById(R.id.padProgressBar);
                holder.img_bid_type = (ImageView) convertView.findViewById(R.id.img_bid_type);
                holder.tv_bid_type = (TextView) convertView.findViewById(R.id.tv_bid_type);
                holder.tv_days = (TextView) convertView.findViewById(R.id.days_tv);
                holder.tv_init_days = (TextView) convertView.findViewById(R.id.init_invest_days_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rows are read from the outer list, the same object the adapter was built with.
            RecommendListModel rm = (RecommendListModel) list.get(position);

            int pro;
            // Progress is truncated to an int and 0 is drawn as 1: 0.6 becomes 0 and then 1, 45.7
            // becomes 45.
            if ((int) rm.progress == 0) {
                pro = 1;
            } else {
                pro = (int) rm.progress;
            }
            holder.padProgressBar.cut(pro);
            // Category "1" gets its own icon; null or any other value gets the other one.
            if (rm.category != null && rm.category.equals("1")) {
                holder.img_bid_type.setImageResource(R.drawable.sy_icon_xcs);
            } else {
                holder.img_bid_type.setImageResource(R.drawable.sy_icon_wdcp);
            }
            holder.tv_bid_type.setText(rm.categoryValue == null ? "" : rm.categoryValue);

            if (rm.novice) {
                holder.new_user_img.setVisibility(View.VISIBLE);
            } else {
                holder.new_user_img.setVisibility(View.GONE);
            }
            // Bid status YFB shows advance_sale_img; any other status hides it.
            if (rm.bidStatus.equals("YFB")) {
                holder.advance_sale_img.setVisibility(View.VISIBLE);
            } else {
                holder.advance_sale_img.setVisibility(View.GONE);
            }

            holder.product_name_tv.setText(rm.bidTitle);
            holder.annualized_rate_tv.setText("" + rm.annualizedRate);
            // Only the part after the leading number is shrunk to half size: the span starts at
            // the length of the number returned by StringUtils.subStringNumber, one further when
            // the period contains a dash, and needs at least two characters; e.g. if the number
            // for "30天" is "30", only "天" is shrunk. An empty period leaves deadline_tv unchanged.
            if (!TextUtils.isEmpty(rm.investPeriod)) {
                String num = StringUtils.subStringNumber(rm.investPeriod);
                SpannableString msp = new SpannableString(rm.investPeriod);
                if (rm.investPeriod.length() >= 2 && rm.investPeriod.contains("-")) {
                    msp.setSpan(new RelativeSizeSpan(0.5f), num.length() + 1, rm.investPeriod.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (rm.investPeriod.length() >= 2) {
                    msp.setSpan(new RelativeSizeSpan(0.5f), num.length(), rm.investPeriod.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.deadline_tv.setText(msp);
            }
            holder.avail_amount_tv.setText(StringUtils.convertToWan(rm.availAmount));
            // The unit follows the raw amount: 10000 or more shows 万, less shows 元; e.g. 50000
            // gives 万 and 500 gives 元, next to the value from convertToWanss.
            holder.init_invest_tv.setText((StringUtils.isEmpty("" + rm.initInvest) ? "0" : StringUtils.convertToWanss(Double.parseDouble("" + rm.initInvest))) + "");
            if (rm.initInvest >= 10000) {
                holder.tv_init_days.setText("万");
            } else {
                holder.tv_init_days.setText("元");
            }

            // All four labels are hidden first so a recycled row drops old labels; then one label
            // is shown per entry, and entries past the fourth are ignored.
            holder.bid_label_one_tv.setVisibility(View.GONE);
            holder.bid_label_two_tv.setVisibility(View.GONE);
            holder.bid_label_three_tv.setVisibility(View.GONE);
            holder.bid_label_four_tv.setVisibility(View.GONE);
            List<String> li = rm.bidLabelList;
            if (li != null) {
                holder.lltip.setVisibility(View.VISIBLE);
                for (int i = 0; i < li.size(); i++) {
                    switch (i) {
                        case 0:
                            holder.bid_label_one_tv.setVisibility(View.VISIBLE);
                            holder.bid_label_one_tv.setText(li.get(i));
                            break;
                        case 1:
                            holder.bid_label_two_tv.setVisibility(View.VISIBLE);
                            holder.bid_label_two_tv.setText(li.get(i));
                            break;
                        case 2:
                            holder.bid_label_three_tv.setVisibility(View.VISIBLE);
                            holder.bid_label_three_tv.setText(li.get(i));
                            break;
                        case 3:
                            holder.bid_label_four_tv.setVisibility(View.VISIBLE);
                            holder.bid_label_four_tv.setText(li.get(i));
                            break;
                    }
                }
            }
            // variablePeriod 1 selects the floating-term caption; any other value selects the
            // fixed-term one.
            if (rm.variablePeriod == 1) {
                holder.tv_invest_term.setText("浮动期限");
            } else {
                holder.tv_invest_term.setText("投资期限");
            }

            return convertView;
        }
    }

    /**
     * Adapter of the fund list, built in onCreate and fed fundList by homeData.
     */
    FundListAdapter fundAdapter;

}
