/*
 * Builds the account tab: it shows the stored user's masked details and balance, sends each row to
 * its screen or dialog, and tracks update and unread-message state. onCreate either restarts
 * through LogoActivity when the index screen is not in the stack, or loads the user, calls
 * initView and sends a version check. The check's BackgroudCheckListener writes checkBodyModel,
 * ll_update and flag_update back into this activity. onResume reloads the user and balance,
 * repeats the check after the first resume and, after a pause, may ask for gesture verification
 * before opening customer service.
 */
package com.galdarix.hairy.ui.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.AnimationLayout;
import com.framework.util.Preferences;
import com.framework.util.StringUtils;
import com.framework.widget.HRTitleView;
import com.framework.widget.switcbutton.SwitchButton;
import com.galdarix.hairy.R;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.bus.MessageBus;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.BackgroudCheckBodyModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.balance.MyBalanceActivity;
import com.galdarix.hairy.ui.common.GestureVerifyActivity;
import com.galdarix.hairy.ui.common.LogActivity;
import com.galdarix.hairy.ui.common.VersionFragmentDialog;
import com.galdarix.hairy.ui.financial.FavourableActivity;
import com.galdarix.hairy.ui.fund.FundMainActivity;
import com.galdarix.hairy.ui.home.IndexActivity;
import com.galdarix.hairy.ui.home.LogoActivity;
import com.galdarix.hairy.ui.RiskTest.RiskTestActivity;
import com.galdarix.hairy.ui.investment.HRInvestmentManagerActivity;
import com.galdarix.hairy.ui.message.HRMessageActivity;
import com.galdarix.hairy.ui.myfund.MyFundActivity;
import com.galdarix.hairy.ui.mybank.HRBankCardsManagerActivity;
import com.galdarix.hairy.ui.recommend.HRRecommendActivity;
import com.galdarix.hairy.ui.safecenter.HRSafeCenterActivity;
import com.galdarix.hairy.ui.usertask.HRUserTaskActivity;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.UrlUtil;
import com.galdarix.hairy.util.Utils;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的 界面
 */
public class MyInfoActivity extends BaseActivity implements UnreadCountChangeListener {

    // 客户名称
    TextView tv_AccName;
    // 真实姓名
    TextView tv_RealName;
    // 手机号
    TextView tv_phone;
    // 绑定邮箱
    TextView tv_email;
    // 账户余额
    TextView tv_balance;
    // 客户名称
    String acc_name = "";
    // 真实姓名
    String name = "";
    // 手机号
    String phone = "";
    // 绑定邮箱
    String email = "";

    // 通用设置
    RelativeLayout rl_common;
    // 使用指南
    RelativeLayout rl_south;
    // 账户余额
    RelativeLayout rl_balance;
    //在线客服
    RelativeLayout rl_client;
    // 法律条约
    RelativeLayout rl_law;
    // 关于
    RelativeLayout rl_about;
    // 我的客服
    RelativeLayout rl_service;

    /**
     * Exit row; its click goes through ExitClickListener and the logout dialog.
     */
    RelativeLayout rl_exit;

    RelativeLayout rl_check;

    HRTitleView hrTitleView;

    /**
     * New-message badge on the customer-service row; it shows only while the "kfnew" preference is
     * still false.
     */
    ImageView ivKfnew;

    /**
     * Unread customer-service indicator, set by onResume and onUnreadCountChange.
     */
    ImageView ivIcon;

    /**
     * Label and switch that together choose the value of UrlUtil.changeDebug.
     */
    TextView tv_sw;
    SwitchButton sb;

    /**
     * Update marker; BackgroudCheckListener shows it when a new version is reported and hides it
     * otherwise.
     */
    LinearLayout ll_update;

    /**
     * BackgroudCheckListener sets this together with flag_update = true, and the check row reads
     * it only inside its flag_update branch.
     */
    BackgroudCheckBodyModel checkBodyModel;

    /**
     * Stored user, or null when none is stored. It is reloaded in every onResume, so click
     * handlers that read it at click time see the latest copy.
     */
    GetAccountInfoBodyModel body;

    /**
     * True only while the latest version reply reported a new version; it decides which dialog the
     * check row opens.
     */
    boolean flag_update = false;

    /**
     * False until the first onResume, so that resume skips the check already sent by onCreate.
     */
    boolean flag_init = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_myinfo);

        // Without the index screen in the stack, the app is restarted through LogoActivity and
        // this page finishes without building its views.
        BaseActivity dd = activityStack.findActivity(IndexActivity.class);
        if(dd == null){
            if(activityStack != null) {
                activityStack.popActivity(GestureVerifyActivity.class);
            }
            MessageBus messageBus = new MessageBus();
            messageBus.setFinance(10);
            // Posted sticky, so a subscriber that registers after this post still receives the
            // message.
            EventBus.getDefault().postSticky(messageBus);
            Intent i = new Intent(mthis, LogoActivity.class);
            // Forwards the notification flag, which defaults to true when this intent lacks it.
            i.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN",
                    getIntent().getBooleanExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN", true));
            startActivity(i);
            finish();
        }else {
            body = HRDBManager.shareManager().getUserEntity();
            // the signed-in user, as stored
            if (body != null) {

                acc_name = body.account;
                name = body.realName;
                phone = body.bindPhone;
                email = body.email;
                // Masks only the first character of the real name: "ABC" becomes "*BC" and a
                // one-character name becomes "*". Account, phone and email are blurred later in
                // initView instead.
                if(!StringUtils.isEmpty(name)){

                    int len = name.length();

                    StringBuffer tempName = new StringBuffer();

                    for(int i = 0;i < len;i ++){

                        if(i == 0){

                            tempName.append("*");

                        }else{

                            tempName.append(name.charAt(i));
                        }
                    }

                    name = tempName.toString();
                }
            }

            // initView writes acc_name, name, phone, email and body into the views, so they must
            // be set first.
            initView();

            checkUpdate();

            // Registers for unread-count changes; onDestroy removes the registration by passing
            // false.
            Unicorn.addUnreadCountChangeListener(this, true);
        }

    }

    private void checkUpdate(){
        HRApi.backgroudCheck(mthis, HarNet.LoadingType.SYSTEMLOADING,new BackgroudCheckListener(this));
    }

    protected void initView() {
        ivKfnew = (ImageView)findViewById(R.id.image_kfnew);
        // The badge shows on the first build while "kfnew" is false; storing true right away makes
        // every later build hide it.
        boolean kfnew = HRPreferencesHelper.getInstance().getBoolean("kfnew",false);
        if(kfnew){
            ivKfnew.setVisibility(View.GONE);
        }else{
            ivKfnew.setVisibility(View.VISIBLE);
            HRPreferencesHelper.getInstance().putBoolean("kfnew",true);
        }

        ivIcon = (ImageView)findViewById(R.id.ivIcon);

        tv_sw = (TextView)findViewById(R.id.tv_sw);
        sb = (SwitchButton)findViewById(R.id.sw);
        sb.setVisibility(View.VISIBLE);
        // Checked selects the 生产环境 label with changeDebug 1, unchecked the 准生产环境 label with 2.
        // Only tv_sw and UrlUtil.changeDebug change here.
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    tv_sw.setText("生产环境");
                    UrlUtil.changeDebug = 1;
                }else{
                    tv_sw.setText("准生产环境");
                    UrlUtil.changeDebug = 2;
                }
            }
        });

        rl_service = (RelativeLayout)findViewById(R.id.rl_service);
        rl_service.setVisibility(View.GONE);

        hrTitleView = (HRTitleView) findViewById(R.id.title_view);
        // a tab is a root screen: its title has no back button
        hrTitleView.setLeftBtnDrawable(0);
        hrTitleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {
            @Override
            public void onRBtnClick(View v) {
            }
        });

        tv_AccName = (TextView) findViewById(R.id.tv_AccName);
        tv_RealName = (TextView) findViewById(R.id.tv_RealName);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_email = (TextView) findViewById(R.id.tv_email);
        rl_balance = (RelativeLayout) findViewById(R.id.rl_balance);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        rl_south = (RelativeLayout) findViewById(R.id.rl_south);
        rl_common = (RelativeLayout) findViewById(R.id.rl_common);
        rl_check = (RelativeLayout) findViewById(R.id.rl_check);
        ll_update = (LinearLayout) findViewById(R.id.lin_update);


        rl_law = (RelativeLayout) findViewById(R.id.rl_law);
        rl_about = (RelativeLayout) findViewById(R.id.rl_about);
        rl_exit = (RelativeLayout) findViewById(R.id.rl_exit);
        rl_client = (RelativeLayout) findViewById(R.id.rl_client);
        // Opening customer service also stores "kfnew" as true, so the badge stays hidden on later
        // builds.
        rl_client.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivKfnew.setVisibility(View.GONE);
                HRPreferencesHelper.getInstance().putBoolean("kfnew",true);
                String title = "在线客服";
                Utils.openClient(mthis, title, source);
            }
        });
        // The real name needs no blurring here, because onCreate already masked it.
        tv_AccName.setText(StringUtils.blurString(acc_name));
        tv_RealName.setText(name);
        tv_phone.setText(StringUtils.blurString(phone));
        tv_email.setText(StringUtils.blurString(email));

        // Without a stored user, the balance text keeps its layout default.
        if (body != null) {

            // An empty balance shows 0.00元. Otherwise the string has to parse as a double, because
            // Double.parseDouble throws NumberFormatException on anything else.
            tv_balance.setText(StringUtils.isEmpty(body.balance) ? "0.00元"
                                : StringUtils.formatThousand(Double.parseDouble(body.balance)) + "元");


        }

        rl_exit.setOnClickListener(new ExitClickListener(this));

        // 安全中心
        findViewById(R.id.rl_safe).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(mthis, HRSafeCenterActivity.class));
            }
        });

        // 银行卡、账单、消息、任务、邀请好友、风险测评、实名信息、天天聚、投资券和理财金、我的投资、我的基金
        int[] entries = {R.id.rl_bankcard, R.id.rl_bill, R.id.rl_message, R.id.rl_task, R.id.rl_recommend,
                R.id.rl_risk, R.id.rl_name, R.id.rl_fund, R.id.rl_favourable, R.id.rl_investment, R.id.rl_myfund};
        // Parallel to entries: screens[i] opens for entries[i]. Both arrays must keep the same
        // order, and screens needs at least entries.length items.
        Class<?>[] screens = {HRBankCardsManagerActivity.class, HRBillActivity.class, HRMessageActivity.class,
                HRUserTaskActivity.class, HRRecommendActivity.class, RiskTestActivity.class, NameActivity.class,
                FundMainActivity.class, FavourableActivity.class, HRInvestmentManagerActivity.class, MyFundActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Copied into a final local on each pass, so every anonymous listener captures its own
            // screen.
            final Class<?> screen = screens[i];
            findViewById(entries[i]).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(mthis, screen);
                    // body is read at tap time, so the extra reflects the user reloaded in the
                    // latest onResume and is false when no user is stored.
                    if (screen == RiskTestActivity.class) {
                        // a user who has a grade takes the test again
                        intent.putExtra("againRisk", body != null && !StringUtils.isEmpty(body.riskGrade));
                    }
                    if (screen == FavourableActivity.class) {
                        intent.putExtra("type", 0); // the coupons tab first
                    }
                    startActivity(intent);
                }
            });
        }

        // Each page row logs its own event key before Utils.toAbout opens the page named by its
        // second argument.
        rl_about.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Utils.toEvent(mthis, "info_004");

                Utils.toAbout(mthis,"hry");
            }
        });

        rl_law.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Utils.toEvent(mthis, "info_003");

                Utils.toAbout(mthis,"agreements");
            }
        });

        rl_south.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Utils.toEvent(mthis, "info_001");

                Utils.toAbout(mthis,"userguide");
            }
        });

        rl_common.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Utils.toEvent(mthis, "info_002");

                Intent i = new Intent(mthis,LogActivity.class);
                startActivity(i);
            }
        });

        rl_check.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Before any version reply arrives flag_update is false, so the "latest version"
                // dialog shows.
                if(flag_update){

                    // Values are added one by one and committed with commitAddValues before the
                    // dialog is shown.
                    VersionFragmentDialog versionFragmentDialog = new VersionFragmentDialog();
                    versionFragmentDialog
                            .addValues("dialogType",
                                    6);
                    versionFragmentDialog.addValues("title", "发现新版本");
                    versionFragmentDialog.addValues("content",
                            checkBodyModel.note);
                    versionFragmentDialog.addValues("url",
                            checkBodyModel.resource);
                    versionFragmentDialog.addValues("force", false);
                    versionFragmentDialog.commitAddValues();
                    versionFragmentDialog.showAllowingStateLoss(mthis,
                            "CashierDialogFragment");

                }else{

                    HRInfoFragmentDialog dialog = new HRInfoFragmentDialog();
                    dialog.addValues("content", "目前已是最高版本啦");
                    dialog.commitAddValues();
                    dialog.showAllowingStateLoss(mthis);
                }
            }
        });

        rl_balance.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Utils.toEvent(mthis, "account_004");

                // Without a stored user, the tap only logs the event.
                if (body != null) {

                    Intent intent = new Intent(mthis,MyBalanceActivity.class);
                    intent.putExtra("balance", body.balance);
                    intent.putExtra("cardnum", body.bankCardCount);
                    intent.putExtra("isNameauthorized", body.isNameauthorized);
                    intent.putExtra("bindPhone", body.bindPhone);
                    intent.putExtra("isOpen", body.isOpenTtj);
                    startActivity(intent);
                    AnimationLayout.setLayout(R.anim.anim_fragment_in,
                            R.anim.anim_fragment_out);

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request_gesture_password_verify is the request code used when gesture verification runs
        // before opening customer service, which opens only once the pattern was verified. Setting
        // GOCLICEN makes the next onResume close this page. The intent is then replaced so the
        // notification extra is not handled again.
        if(requestCode == HRDefines.Request_gesture_password_verify && resultCode == RESULT_OK){
            Preferences.GOCLICEN = true;
            Utils.openClient(mthis, "", source);
            setIntent(new Intent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // GOCLICEN is cleared before finishing, so one customer-service opening closes this page
        // once.
        if (Preferences.GOCLICEN) {
            Preferences.GOCLICEN = false;
            finish();
            if(activityStack.getTopActivity() == null) {
            }
        }

        // The first resume follows onCreate, which has already sent a check; later resumes check
        // again so flag_update stays current.
        if(flag_init){
            checkUpdate();
        }
        flag_init = true;

        body = HRDBManager.shareManager().getUserEntity();
        // tv_balance is null when onCreate took the LogoActivity branch and never ran initView,
        // hence the guard.
        if(tv_balance!=null && body != null) {
            tv_balance.setText(StringUtils.isEmpty(body.balance) ? "0.00元"
                    : StringUtils.formatThousand(Double.parseDouble(body.balance)) + "元" );
        }

        // Brings the indicator in line with the current unread count on each resume.
        if(Unicorn.getUnreadCount() > 0){
            ivIcon.setVisibility(View.VISIBLE);
        }else{
            ivIcon.setVisibility(View.GONE);
        }

        // The notification path runs only when pausetime is nonzero, that is, once this activity
        // has a recorded pause.
        if(getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")){
            if(pausetime != 0) {
                long time = System.currentTimeMillis();
                // 600000 ms is 10 minutes. After that long away, any stacked GestureVerifyActivity
                // is dropped and a saved pattern must be verified, and onActivityResult opens
                // customer service on success. Without a saved pattern, customer service opens at
                // once.
                if (time - pausetime > 600000L) {
                    Intent intent;
                    if (activityStack != null) {
                        activityStack.popActivity(GestureVerifyActivity.class);
                    }
                    if (HRApplication.getApplication().getLockPatternUtils().savedPatternExists()) {
                        intent = new Intent(mthis, GestureVerifyActivity.class);
                        startActivityForResult(intent, HRDefines.Request_gesture_password_verify);
                    } else {
                        Preferences.GOCLICEN = true;
                        Utils.openClient(mthis, "在线客服", source);
                    }
                } else {//在10分钟内，判断用户是否从设置手势页过来的
                    // Within 10 minutes, a stacked GestureVerifyActivity is replaced by a new
                    // verification. If none is stacked, customer service opens directly.
                    if (activityStack != null) {
                        BaseActivity ds = activityStack.findActivity(GestureVerifyActivity.class);
                        if (ds != null) {
                            //防止从设置手势页过来
                            activityStack.popActivity(GestureVerifyActivity.class);
                            if (HRApplication.getApplication().getLockPatternUtils().savedPatternExists()) {
                                Intent intent = new Intent(mthis, GestureVerifyActivity.class);
                                startActivityForResult(intent, HRDefines.Request_gesture_password_verify);
                            } else {
                                Preferences.GOCLICEN = true;
                                Utils.openClient(mthis, "在线客服", source);
                            }
                        } else {
                            Preferences.GOCLICEN = true;
                            Utils.openClient(mthis, "在线客服", source);
                        }
                    } else {
                        Preferences.GOCLICEN = true;
                        Utils.openClient(mthis, "在线客服", source);
                    }
                }
                // Replacing the intent drops the notification extra, so later resumes take the
                // else branch instead of opening customer service again.
                setIntent(new Intent());
            }
        }else {
            // Without the notification extra, coming back after more than 10 minutes asks for the
            // gesture pattern if one is saved. A shorter absence, or no saved pattern, changes
            // nothing.
            if (pausetime != 0) {
                long time = System.currentTimeMillis();
                if (time - pausetime > 600000L) {
                    if (HRApplication.getApplication().getLockPatternUtils().savedPatternExists()) {
                        Intent intent = new Intent(mthis, GestureVerifyActivity.class);
                        //跳验证手势页
                        startActivityForResult(intent, 11);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        Unicorn.addUnreadCountChangeListener(this, false);
        super.onDestroy();
    }

    @Override
    public void onUnreadCountChange(int i) {
        // Unicorn calls this with the new unread count; any positive count shows the indicator.
        if(i > 0){
            ivIcon.setVisibility(View.VISIBLE);
        }else{
            ivIcon.setVisibility(View.GONE);
        }
    }

}
