/*
 * Shows the details of one investment record whose id arrives as the bidRecordId intent extra.
 * onCreate reads the id, binds the views, requests the record through HRApi, and wires the
 * question icon and the loading layout's retry to that same request. A successful response goes to
 * updateUI. updateUI fills the summary, picks texts and icons by the bid status code, loads the
 * repayment plan into investOrderStates for ProductProgressAdapter, and finally builds the
 * income-help popup. The adapter rows and the popup both read the investDetailEntity field, so
 * they depend on updateUI having run first; onDestroy dismisses both popups.
 */
package com.galdarix.hairy.ui.investment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.ListViewInScrollView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.InvestDetailEntity;
import com.galdarix.hairy.model.InvestDetailEntityModel;
import com.galdarix.hairy.model.InvestOrderState;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.common.HRPoupwindow;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资详情
 */
public class HRInvestmentDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id of the record to load. It starts empty and may become null if the extra is absent;
     * getInvestDetail treats null the same as empty.
     */
    private String bidRecordId = "";

    private ImageView img_raiseState;
    private ImageView img_question;
    private TextView tv_raiseProgress;
    private TextView tv_hasIncoming;
    private TextView tv_investProductName;
    private TextView tv_investMoney;
    private TextView tv_tradeTimeName;
    private TextView tv_incomingWayName;
    private TextView tv_returnMoneyWayName;
    private TextView tv_expectInterestRate;
    private TextView tv_limitTime;
    private TextView tv_orderState;
    private ListViewInScrollView list_productProgress;
    private TextView tv_raiseHelp;
    private TextView tv_raiseNotSuccessHint;
    /**
     * Hosts the loading, exception and no-data states for the request, and carries the retry click
     * handler.
     */
    HRFrameLayout4Loading layout4Loading;
    private LinearLayout ll_content;
    /**
     * Built in initPoupwindow at the end of each updateUI, so it stays null until the first
     * successful load.
     */
    private HRPoupwindow incomeHelpPoupwindow;

    private TextView tv_accBenefit;
    private LinearLayout ll_accBenefit;
    private TextView tv_float_term;
    private TextView tv_repayment_desc;
    private LinearLayout llt_float_term;

    /**
     * Record last passed to updateUI; the adapter rows and the popups read dates and prepayment
     * fields from it.
     */
    private InvestDetailEntity investDetailEntity;

    private ProductProgressAdapter adapter;
    /**
     * Backing rows of the progress list: index 0 is a blank placeholder shown as the value-date
     * row, and the repayment plan entries follow it.
     */
    private List<InvestOrderState> investOrderStates = new ArrayList<>();

    /**
     * Prepayment hint popup, created on each click of the last row's question icon. It is kept
     * here so its own content click and onDestroy can dismiss it.
     */
    private HRPoupwindow  poupwindow =  null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_investment_datail_layout);

        // initIntent must run before initDatas because the request uses bidRecordId. initView must
        // also run before it, because the callbacks and updateUI write to the views and the
        // adapter.
        initIntent();
        initView();
        initDatas();
        initListener();

    }

    private void initIntent() {
        Intent intent = getIntent();
        try {
            bidRecordId = intent.getStringExtra("bidRecordId");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        ll_content = (LinearLayout) findViewById(R.id.content_ll);
        list_productProgress = (ListViewInScrollView) findViewById(R.id.product_progress_status_list);
        layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
        tv_raiseProgress = (TextView) findViewById(R.id.raise_progress_tv);
        tv_hasIncoming = (TextView) findViewById(R.id.has_income_tv);
        tv_investProductName = (TextView) findViewById(R.id.invest_product_name_tv);
        tv_investMoney = (TextView) findViewById(R.id.invest_money_tv);
        tv_tradeTimeName = (TextView) findViewById(R.id.trade_time_name_tv);
        tv_incomingWayName = (TextView) findViewById(R.id.incoming_way_name_tv);
        tv_returnMoneyWayName = (TextView) findViewById(R.id.return_money_way_name_tv);
        tv_expectInterestRate = (TextView) findViewById(R.id.expect_interest_rate_tv);
        tv_limitTime = (TextView) findViewById(R.id.limit_time_tv);
        tv_orderState = (TextView) findViewById(R.id.order_state_tv);
        tv_raiseHelp = (TextView) findViewById(R.id.raise_help_tv);
        tv_raiseNotSuccessHint = (TextView)findViewById(R.id.raise_not_success_hint_tv);
        tv_accBenefit = (TextView) findViewById(R.id.accBenefit_tv);
        img_raiseState = (ImageView)findViewById(R.id.raise_state_img);
        img_question = (ImageView)findViewById(R.id.question_img);

        ll_accBenefit = (LinearLayout) findViewById(R.id.accBenefit_ll);

        tv_float_term = (TextView)findViewById(R.id.tv_float_term);
        llt_float_term = (LinearLayout) findViewById(R.id.llt_float_term);
        tv_repayment_desc = (TextView)findViewById(R.id.tv_repayment_desc);
        // The adapter starts over an empty list; rows appear only after updateUI fills
        // investOrderStates and notifies it.
        adapter = new ProductProgressAdapter();
        list_productProgress.setAdapter(adapter);
    }

    private void initDatas() {
        //加载投资详情
        getInvestDetail();
    }

    private void initListener() {
        img_question.setOnClickListener(this);

        // Retry from the exception view reruns the whole request with the same bidRecordId.
        layout4Loading.setRefreashClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                getInvestDetail();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.question_img:
                // Before the first successful load the popup field is still null, so show() can
                // throw; the catch then shows the popup's value-date sentence as a short toast
                // instead.
                try {
                    incomeHelpPoupwindow.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Util.showTip(mthis,"本项目预期收益起始日为"+investDetailEntity.dateOfValue+",到期即可展示你的预期收益，请耐心等待!",Toast.LENGTH_SHORT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取投资详情数据
     */
    private void getInvestDetail(){
        // isEmpty covers both null and an empty string, so no request is made and the exception
        // view is shown directly.
        if(TextUtils.isEmpty(bidRecordId)) {
            layout4Loading.showExceptionView();
        }else {
            // The loading layout and the PAGELOADING type are handed to the request so it can
            // drive the page-loading states. The error and progress callbacks below do nothing
            // here.
            HRApi.getInvestmentInfo(mthis, bidRecordId, layout4Loading, HarNet.LoadingType.PAGELOADING,
                    new OnGetBinListener() {
                        @Override
                        public void onGetBinError(String msg) {

                        }

                        @Override
                        public void onGet(int bytesPercent) {

                        }


                        @Override
                        public void onGetFinish(String bt) {

                            // The response text is parsed into the model; a null result falls
                            // through to the no-data view in the outer else.
                            InvestDetailEntityModel investDetailModel = JsonUtil.fromJson(bt, new TypeReference<InvestDetailEntityModel>() {
                            });
                            if (investDetailModel != null) {
                                // Status 0 is the success case: with a body the page is filled,
                                // and without one the no-data view is shown. Any other status only
                                // toasts the server message.
                                if (investDetailModel.status == 0) {
                                    if (null != investDetailModel.body) {
                                        updateUI(investDetailModel.body);
                                    } else {
                                        layout4Loading.doShowNoData(Util.initPic(HRInvestmentDetailActivity.this, R.drawable.empty_icon_product), "这里啥都没有");
                                    }

                                } else {
                                    Util.showTip(mthis, investDetailModel.message, Toast.LENGTH_SHORT);
                                }
                            } else {
                                layout4Loading.doShowNoData(Util.initPic(HRInvestmentDetailActivity.this, R.drawable.empty_icon_product), "这里啥都没有");
                            }
                        }
                    }
            );
        }
    }

    /**
     * 更新页面UI
     */
    final void updateUI(InvestDetailEntity investDetailEntity) {
        // Stored first because initPoupwindow and the adapter's getView read it.
        this.investDetailEntity = investDetailEntity;
        //设置投资详情状态
        tv_hasIncoming.setText(investDetailEntity.earning);
        tv_investProductName.setText(investDetailEntity.bidName);
        // The amount gets a yuan suffix, so an investAmout of 1000 shows as 1000元.
        tv_investMoney.setText(investDetailEntity.investAmout + "元");
        tv_tradeTimeName.setText(investDetailEntity.investTime);
        tv_incomingWayName.setText(investDetailEntity.repaymentWayName);
        tv_returnMoneyWayName.setText(investDetailEntity.paymentWayName);
        // The rate is scaled to percent before formatting: 0.085 becomes 8.5 and is shown with a
        // trailing %.
        tv_expectInterestRate.setText(StringUtils.formatThousand(investDetailEntity.interest*100) + "%");
        tv_limitTime.setText(investDetailEntity.investPeriod);
        // The text always gets a plus sign; whether its row is visible is decided just below.
        tv_accBenefit.setText("+" + investDetailEntity.accBenefit);
        // These are the defaults for the repaying and settled states; the TBZ/DFK branch turns the
        // question icon on and the help text off.
        img_question.setVisibility(View.GONE);
        tv_raiseHelp.setVisibility(View.VISIBLE);

        // The bonus row is hidden when accBenefit is empty or equals 0, 0.0 or 0.00 as text. Any
        // other string, such as 1.5, shows it as +1.5.
        if (!TextUtils.isEmpty(investDetailEntity.accBenefit)) {
            //当加息额度大于0时才显示
            if (investDetailEntity.accBenefit.equalsIgnoreCase("0") ||
                    investDetailEntity.accBenefit.equalsIgnoreCase("0.0") ||
                    investDetailEntity.accBenefit.equalsIgnoreCase("0.00")) {
                ll_accBenefit.setVisibility(View.GONE);
            } else {
                ll_accBenefit.setVisibility(View.VISIBLE);
            }
        }else {
            ll_accBenefit.setVisibility(View.GONE);
        }

        // The bid status code picks the header. HKZ shows days left with the in-progress icon, TBZ
        // and DFK show raise progress, and YJQ shows days left with the ended icon. Any other code
        // keeps the defaults set above and leaves the state icon and label untouched.
        if (investDetailEntity.bidStatus.equalsIgnoreCase("HKZ")) {
            //还款中
            img_raiseState.setImageResource(R.drawable.icon_sy_ing);
            tv_orderState.setText("距到期还剩");

            tv_raiseProgress.setText(investDetailEntity.dayLeft);
            img_question.setVisibility(View.GONE);

        } else if (investDetailEntity.bidStatus.equalsIgnoreCase("TBZ") || investDetailEntity.bidStatus.equalsIgnoreCase("DFK")) {
            //投标中
            tv_orderState.setText("筹集进度");
            tv_hasIncoming.setText("暂无收益");
            // Progress is shown as a percentage, so an investProcess of 60 becomes 60%. The
            // earnings line is replaced by a no-earnings message, and the bonus row is hidden
            // regardless of the check above.
            tv_raiseProgress.setText(investDetailEntity.investProcess + "%");
            img_question.setVisibility(View.VISIBLE);
            tv_raiseHelp.setVisibility(View.GONE);
            ll_accBenefit.setVisibility(View.GONE);
            // DFK gets the raise-success icon and TBZ gets the raising icon.
            if (investDetailEntity.bidStatus.equalsIgnoreCase("DFK")) {
                img_raiseState.setImageResource(R.drawable.icon_cj_success);
            }else {
                img_raiseState.setImageResource(R.drawable.icon_cj_ing);
            }

        } else if (investDetailEntity.bidStatus.equalsIgnoreCase("YJQ")) {
            //已结清
            tv_orderState.setText("距到期还剩");
            tv_raiseProgress.setText(investDetailEntity.dayLeft + "");
            img_question.setVisibility(View.GONE);
            img_raiseState.setImageResource(R.drawable.icon_sy_end);
        }

        //回款计划
        if (investDetailEntity.repaymentPlan != null && investDetailEntity.repaymentPlan.size() > 0) {
            tv_raiseNotSuccessHint.setVisibility(View.GONE);
            list_productProgress.setVisibility(View.VISIBLE);
            // A blank entry goes first so position 0 can render the value-date row, with the plan
            // entries from position 1 onward. Entries are appended to whatever the list already
            // holds.
            investOrderStates.add(new InvestOrderState());
            investOrderStates.addAll(investDetailEntity.repaymentPlan);
            adapter.notifyDataSetChanged();
        } else {
            // Without a plan, the hint is shown with the value date in it; the list's visibility
            // is not changed on this path.
            tv_raiseNotSuccessHint.setVisibility(View.VISIBLE);
            tv_raiseNotSuccessHint.setText("本项目预期收益起始日为"+investDetailEntity.dateOfValue+",\n到时会产生回款明细,请耐心等待…");
        }

        // variablePeriod 1 marks a floating term, and only then is the float-term label shown.
        if (investDetailEntity.variablePeriod == 1) {
            tv_float_term.setVisibility(View.VISIBLE);
        } else {
            tv_float_term.setVisibility(View.GONE);
        }

        //浮动期限存在提前还款日，则显示此描述
        if (investDetailEntity.variablePeriod == 1 && investDetailEntity.prepaymentPlanDate != null && investDetailEntity.prepaymentPlanDate.trim().length() > 0) {
            // The float-term description is chosen in priority order. A non-blank
            // prepaymentPlanDate announces the fixed prepayment date. Otherwise a non-blank
            // prepaymentStartDate announces when prepayment is allowed, labelled as days to
            // maturity for YJQ and days to the longest term for other states. Otherwise the row is
            // hidden.
            llt_float_term.setVisibility(View.VISIBLE);
            tv_repayment_desc.setText("融资者确定于"+investDetailEntity.prepaymentPlanDate+"提前还款,回款明细已更新");
        } else if (investDetailEntity.bidStatus.equalsIgnoreCase("YJQ") &&
                investDetailEntity.variablePeriod ==1 && investDetailEntity.prepaymentStartDate != null && investDetailEntity.prepaymentStartDate.trim().length() > 0) {
            llt_float_term.setVisibility(View.VISIBLE);
            tv_repayment_desc.setText(investDetailEntity.prepaymentStartDate + "后,允许融资者提前还款,届时会出现提前还款");
            tv_orderState.setText("距到期还剩");
        } else if (investDetailEntity.variablePeriod == 1 && investDetailEntity.prepaymentStartDate != null && investDetailEntity.prepaymentStartDate.trim().length() > 0) {
            llt_float_term.setVisibility(View.VISIBLE);
            tv_repayment_desc.setText(investDetailEntity.prepaymentStartDate + "后,允许融资者提前还款,届时会出现提前还款");
            tv_orderState.setText("距最长期限还剩");
        } else {
            llt_float_term.setVisibility(View.GONE);
        }

        //筹集中最大期限不显示
        if (investDetailEntity.bidStatus.equalsIgnoreCase("TBZ") || investDetailEntity.bidStatus.equalsIgnoreCase("DFK")) {
            // This runs after the float-term block so that, for TBZ and DFK, it hides that row and
            // restores the progress label that the block above may have overwritten.
            llt_float_term.setVisibility(View.GONE);
            tv_orderState.setText("筹集进度");
        }

        // The smaller size of 30 is used only for a floating-term HKZ record whose
        // prepaymentPlanDate is null; an empty but non-null date, like every other case, gets 44.
        if (investDetailEntity.variablePeriod == 1 && investDetailEntity.bidStatus.equalsIgnoreCase("HKZ") && investDetailEntity.prepaymentPlanDate == null) {
            tv_hasIncoming.setTextSize(30);
        }else {
            tv_hasIncoming.setTextSize(44);
        }

        // Built last so the popup text can use the value date of the record just stored.
        initPoupwindow();
    }

    /**
     * 初始化收益说明弹出框
     */
    private void initPoupwindow() {

        // The content is inflated without a parent and handed to an HRPoupwindow created with
        // ll_content, set to full screen and to close on an outside touch.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.hr_fragment_income_help_dialog, null);
        incomeHelpPoupwindow = new HRPoupwindow(this, ll_content);
        incomeHelpPoupwindow.setContentView(dialogView);
        incomeHelpPoupwindow.setIsFullScreen(true);
        incomeHelpPoupwindow.setTouchOutSideCancel(true);
        TextView popTitle = (TextView) incomeHelpPoupwindow.findViewById(R.id.title_tv);
        TextView popContent = (TextView) incomeHelpPoupwindow.findViewById(R.id.content_tv);
        TextView popOkBtn = (TextView) incomeHelpPoupwindow.findViewById(R.id.ok_tv);
        popTitle.setText("收益说明");
        popTitle.setTextColor(ContextCompat.getColor(HRInvestmentDetailActivity.this,R.color.black_light));

        popOkBtn.setText("知道了");
        // Same sentence as the fallback toast in onClick, built from dateOfValue.
        popContent.setText("本项目预期收益起始日为"+investDetailEntity.dateOfValue+",到期即可展示你的预期收益，请耐心等待!");
        popOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incomeHelpPoupwindow.dismiss();
            }
        });
    }


    /**
     * Renders investOrderStates as a timeline: a start row at position 0, then one row per
     * instalment, each with a marker icon and a connecting line coloured by payment status.
     */
    class ProductProgressAdapter extends BaseAdapter {

        private ProductProgressAdapter() {
        }

        @Override
        public int getCount() {
            return investOrderStates.size();
        }

        @Override
        public Object getItem(int position) {
            if (investOrderStates == null && investOrderStates.size() <= 0) {
                return null;
            }
            return investOrderStates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are recycled through the tag holder, so each visibility must be reset
            // below before the position-specific branch runs.
            if (convertView == null) {
                convertView = LayoutInflater.from(HRInvestmentDetailActivity.this).inflate(R.layout.hr_layout_product_progress_status_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final InvestOrderState orderState = investOrderStates.get(position);

            holder.tv_subTitle.setText(orderState.repaymentTime);
            holder.tv_investMoney.setText("本金" + orderState.principal + "元");
            holder.tv_earnMoney.setText("收益" + orderState.earnings + "元");

            // Reset for a recycled row: amounts shown, subtitle and speed-up label hidden; the
            // branches below then override these.
            holder.tv_investMoney.setVisibility(View.VISIBLE);
            holder.tv_earnMoney.setVisibility(View.VISIBLE);
            holder.tv_subTitle.setVisibility(View.GONE);
            holder.tv_speedUp.setVisibility(View.GONE);

            // Row 0 is the placeholder added in updateUI. It ignores its own fields and shows the
            // value date from investDetailEntity, with the start icon and a green line.
            if (position == 0) {
                holder.img_orderState.setImageResource(R.drawable.icon_schedule_start);
                holder.line.setBackgroundColor(ContextCompat.getColor(HRInvestmentDetailActivity.this,R.color.hr_green_light));
                holder.tv_investMoney.setVisibility(View.GONE);
                holder.tv_earnMoney.setVisibility(View.GONE);

                holder.tv_mainEvent.setText("起息日期");
                holder.tv_subTitle.setVisibility(View.VISIBLE);
                holder.tv_subTitle.setText(investDetailEntity.dateOfValue);

            } else {
                // Instalment rows show the instalment number and due date. Status YH gives the
                // success icon and a green line; WH, HKZ and any other code give the not-started
                // icon and a grey line.
                holder.tv_mainEvent.setText(orderState.instalment + "期到期日 " + orderState.repaymentTime);
                if(greenBg(orderState.status)) {
                    holder.img_orderState.setImageResource(R.drawable.icon_schedule_success);
                    holder.line.setBackgroundColor(ContextCompat.getColor(HRInvestmentDetailActivity.this,R.color.hr_green_light));
                }else {
                    holder.img_orderState.setImageResource(R.drawable.icon_schedule_notstart);
                    holder.line.setBackgroundColor(ContextCompat.getColor(HRInvestmentDetailActivity.this,R.color.background_color_gray));
                }
                if (position == investOrderStates.size() - 1) {
                }
            }

            // Only the last row of a floating-term record with a non-blank prepaymentPlanDate gets
            // the clickable question icon, and a new listener is attached each time that row is
            // bound.
            if (position == investOrderStates.size() - 1 && investDetailEntity.variablePeriod == 1 && investDetailEntity.prepaymentPlanDate != null && investDetailEntity.prepaymentPlanDate.trim().length() > 0) {
                holder.img_last_question.setVisibility(View.VISIBLE);
                holder.img_last_question.setOnClickListener(new LastQuestionClickListener(this));
            } else {
                holder.img_last_question.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Caches a row's child views so findViewById runs only when the row is first inflated.
         */
        private class ViewHolder {
            private TextView tv_mainEvent;
            private TextView tv_speedUp,tv_earnMoney,tv_investMoney,tv_subTitle;
            private ImageView img_orderState,img_last_question;
            private View line;

            public ViewHolder(View view) {
                line = view.findViewById(R.id.line);
                img_orderState = (ImageView) view.findViewById(R.id.order_state_img);
                tv_earnMoney = (TextView) view.findViewById(R.id.earn_money_tv);
                tv_investMoney = (TextView) view.findViewById(R.id.invest_money_tv);
                tv_mainEvent = (TextView) view.findViewById(R.id.main_event_tv);
                tv_subTitle = (TextView) view.findViewById(R.id.sub_title_tv);
                tv_speedUp = (TextView) view.findViewById(R.id.speed_up_tv);
                img_last_question = (ImageView)view.findViewById(R.id.img_last_question);
            }
        }
    }

    private class LastQuestionClickListener implements View.OnClickListener{

        private final ProductProgressAdapter productProgressAdapter;

        LastQuestionClickListener(ProductProgressAdapter productProgressAdapter) {
            this.productProgressAdapter = productProgressAdapter;
        }

        @Override
        public void onClick(View v) {
            // Each click creates a fresh popup from the pop_enterprise_look layout and stores it
            // in the activity field, replacing any earlier reference.
            poupwindow = new HRPoupwindow(mthis,R.layout.pop_enterprise_look, mthis.getWindowManager());
            // Tapping anywhere on the popup content closes it.
            poupwindow.getContentView().setOnClickListener(new LastQuestionDialogClickListener(this));
            // Shown against the tapped icon using the HORIZONTAL_LEFT placement constant.
            poupwindow.show(v,HRPoupwindow.HORIZONTAL_LEFT);
        }
    }

    private class LastQuestionDialogClickListener implements View.OnClickListener{

        private final LastQuestionClickListener clickListener;

        LastQuestionDialogClickListener(LastQuestionClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // Dismisses whichever popup the field holds at that moment.
            if (poupwindow != null)
                poupwindow.dismiss();
        }
    }

    /**
     * 是否变绿
     * @param state 状态
     */
    private boolean greenBg(String state) {
        // Only YH returns true; WH, HKZ and any unlisted code all end as false.
        boolean b = false;
        if (state.equalsIgnoreCase("WH")) {
            b = false;
        } else if (state.equalsIgnoreCase("HKZ")) {
            b = false;
        } else if (state.equalsIgnoreCase("YH")) {
            b = true;
        }
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This dismisses the windows and drops the references held by the activity.
        if (incomeHelpPoupwindow != null) {
            incomeHelpPoupwindow.dismiss();
            incomeHelpPoupwindow = null;
        }
        if (poupwindow != null) {
            poupwindow.dismiss();
            poupwindow = null;
        }
    }
}
