/*
 * Shows one bound bank card handed over by the card list: bank name, card type, number, icon and a
 * background picked from the bank name, then asks the server for that bank's transaction limits.
 * onCreate runs initIntent before initView, because initView reads bankCardInfo and bankCardInfo
 * is only set from the "detail_param" extra. The limit reply goes to HRBankCardDetailBinListener,
 * which calls updateUI to fill and reveal the limit block. The title's right button goes to
 * HRBankCardDetailRightBtnListener, which keeps its pay-password dialog in
 * hrInputPayPasswordDialog. The helper listener classes reach these package-visible fields
 * directly.
 */
package com.galdarix.hairy.ui.mybank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.BankLimitEntity;
import com.galdarix.hairy.model.GetBankCardListBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.util.ImageUtils;

/**
 * 银行卡详情界面
 */
public class HRBankCardDetailActivity extends BaseActivity {
    /**
     * 标题栏
     */
    private HRTitleView titleTv;


    /**
     * 图片
     */
    private ImageView img_bankIcon;

    /**
     * 银行名字
     */
    private TextView tv_bankName;

    /**
     * 卡类型
     */
    private TextView tv_cardType;

    /**
     * 卡号
     */
    private TextView tv_cardNumber;

    /**
     * Card info block. It is hidden in initView until updateUI reveals it, and
     * HRSetBankCardBgAsyncTask draws the card background into it.
     */
    private LinearLayout ll_bankCardInfo;
    /**
     * 当页无页面显示提示
     */
    private String NoDataTitle;
    // 输入支付密码
    HRBaseDialogFragment hrInputPayPasswordDialog;
    /**
     * Package-visible so HRBankCardDetailBinListener can switch it to the no-data state. It also
     * carries the page-loading indicator for the limit request.
     */
    HRFrameLayout4Loading layout4Loading;
    /**
     * 单日限额
     */
    private TextView tv_oneDayLimitPrice;

    /**
     * 单笔金额
     */
    private TextView tv_oneOrderLimitPrice;

    /**
     * 总计金额
     */
    private TextView tv_totalLimitPrice;
    /**
     * 绑卡时间 从上个界面传过来
     */
    String time;
    /**
     * 上一个界面传递银行卡信息所用的参数名
     */
    private String intentDetailParamStr = "detail_param";

    /**
     * Assigned only in initIntent, and only when the "detail_param" extra is present. initView,
     * queryBankLimit and the right-button listener (for bankcardId) all read it.
     */
    GetBankCardListBodyModel bankCardInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_bank_card_detail_layout);

        // initView fills views from the intent data, and initListener needs titleTv and
        // layout4Loading, which initView finds. That makes this order required.
        initIntent();
        initView();
        initListener();
        initDatas();
    }

    /**
     * intent参数接收
     */
    private void initIntent() {
        Intent intent = getIntent();
        // Any exception while reading extras is printed and swallowed, for example a
        // ClassCastException when the extra holds another Serializable type. Fields the block had
        // not yet set keep their previous values.
        try {
            //得到绑卡时间
            time = intent.getStringExtra("time");
            // 得到上一个界面传递的银行卡信息
            Object o = intent.getSerializableExtra(intentDetailParamStr);
            if (null != o) {
                GetBankCardListBodyModel userEntityModel = (GetBankCardListBodyModel) (o);
                this.bankCardInfo = userEntityModel;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        titleTv = (HRTitleView) findViewById(R.id.title_view);
        img_bankIcon = (ImageView) findViewById(R.id.bank_icon);
        ll_bankCardInfo = (LinearLayout) findViewById(R.id.bank_card_info_layout);
        tv_bankName = (TextView) findViewById(R.id.bank_name_tv);
        tv_cardType = (TextView) findViewById(R.id.card_type_tv);
        tv_cardNumber = (TextView) findViewById(R.id.card_number_tv);
        layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.activity_bank_card_detail_fl_loading);
        tv_oneDayLimitPrice = (TextView) findViewById(R.id.activity_bank_detail_card_daySinglePrice);
        tv_oneOrderLimitPrice = (TextView) findViewById(R.id.activity_bank_detail_card_singlePrice);
        tv_totalLimitPrice = (TextView) findViewById(R.id.activity_bank_detail_card_dayPrice);

        //init数据
        tv_bankName.setText(bankCardInfo.bankName);
        tv_cardNumber.setText(bankCardInfo.cardNo);
        // A cardType of "1", compared case-insensitively, shows savings card; every other value
        // shows credit card.
        if(bankCardInfo.cardType.equalsIgnoreCase("1")){
            tv_cardType.setText("储蓄卡");
        }else{
            tv_cardType.setText("信用卡");
        }


        titleTv.setTitle(bankCardInfo.bankName);
        // Sets the right-button label from ret_bank_card. Tapping it opens the pay-password dialog
        // set up in initListener.
        titleTv.setrBtn(R.string.ret_bank_card);

        //获取限制信息
        ll_bankCardInfo.setVisibility(View.INVISIBLE);
        // The block is hidden before the request goes out, so it only appears through updateUI
        // after a status-0 reply that has a body. The request uses PAGELOADING with
        // layout4Loading.
        queryBankLimit();
        /** frameLayout显示正在加载 */
        layout4Loading.doShowIndeterminate();
        //初始化银行icon
        int dateIconId = ImageUtils.getResIDByName(HRBankCardDetailActivity.this, bankCardInfo.bankCode);
        // The drawable is looked up by a resource name equal to the bank code, so each bank code
        // needs a matching resource.
        this.img_bankIcon.setImageResource(dateIconId);
        // 根据银行名生成银行卡背景
        new HRSetBankCardBgAsyncTask(bankCardInfo.bankName, ll_bankCardInfo).execute();
    }

    /**
     * Left empty; the limit request is already started from initView.
     */
    private void initDatas() {
    }

    /**
     * 查询银行限额
     */
    private void queryBankLimit() {
        // 查询银行限额
        HRApi.queryBankLimitInfo(mthis, this.bankCardInfo.bankCode, layout4Loading, HarNet.LoadingType.PAGELOADING,new HRBankCardDetailBinListener(this));
    }

    /**
     * Called only with a non-null body from a status-0 reply. It makes the limit block visible,
     * which stays INVISIBLE until then but keeps its space. Single-day limit comes from
     * dailyLimit, per-order limit from singleLimit and total from aggregateLimimt.
     */
    final void updateUI(BankLimitEntity bankLimitEntity){
        //获取限制信息
        ll_bankCardInfo.setVisibility(View.VISIBLE);
        // The limit values are shown exactly as the server sends them, with no formatting or units
        // added.
        tv_oneDayLimitPrice.setText(bankLimitEntity.dailyLimit);
        tv_oneOrderLimitPrice.setText(bankLimitEntity.singleLimit);
        tv_totalLimitPrice.setText(bankLimitEntity.aggregateLimimt);
    }

    /**
     * 添加所有的监听器
     */
    private void initListener() {
        // Both listeners hold this activity so they can read and write its package-visible fields.
        titleTv.setOnRightBtnClickListener(new HRBankCardDetailRightBtnListener(this));
        // The refresh listener's onClick is empty, so tapping refresh in the loading layout does
        // not re-run queryBankLimit.
        layout4Loading.setRefreashClickListener(new HRBankCardDetailClickListener(this));
    }


}
