/*
 * Shows a user's investment summary and, depending on the response, either a three-page pager of
 * the user's bids or a list of recommended products for a new user. onCreate binds the views,
 * marks the first tab as selected, asks HRApi for the summary with HKZ bids and wires the
 * listeners. BriefInfoListener parses the JSON reply and hands the body to updateUI, which
 * branches on isNewGuest; the new-user branch starts a second request whose callback swaps in a
 * new financeProductBeans list and refreshes the list view. Tab headers and pager pages are kept
 * in step both ways: header clicks move the pager, and OrderPageChangeListener restyles the
 * headers through initHeader. The listener classes are static and reach the activity through a
 * field passed to their constructors.
 */
package com.galdarix.hairy.ui.investment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.Preferences;
import com.framework.util.StringUtils;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.autoscrollview.AutoScrollViewPager;
import com.framework.widget.scrollablelayout.ScrollableLayout;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.FinanceProductBean;
import com.galdarix.hairy.model.FinanceProductModel;
import com.galdarix.hairy.model.UserInvestmentInfoEntity;
import com.galdarix.hairy.model.UserInvestmentInfoEntityModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.util.Utils;
import com.nineoldandroids.view.ViewHelper;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 投资管理界面
 */
public class HRInvestmentManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled only by updateUI from the summary body; the two earnings values get a "+" prefix
     * there, the invested amount does not.
     */
    private TextView tv_totalIncome;//累计收益
    private TextView tv_willIncome;//待收益
    private TextView tv_userInvestMoney;//投资金额

    /**
     * Gets an adapter only in updateUI's branch for existing users, so until then, and for a new
     * user, getAdapter() returns null, which onClick checks for.
     */
    private AutoScrollViewPager mOrderPager;//订单ViewPager(收益中，投资中，已结清)
    private RelativeLayout incomingOrderRL;//收益中Header
    private RelativeLayout investingOrderRL;//投资中Header
    private RelativeLayout settleOrderRL;//已结清Header

    private TextView incomingOrderTitleTv;//收益中Title
    private TextView investingOrderTitleTv;//投资中Title
    private TextView settleOrderTitleTv;//已结清Title

    /**
     * Sent with every summary request, including refreshes; nothing in this class changes them, so
     * each request asks for page 1 with 20 items.
     */
    private int curPage = 1;//当前页
    private int pageSize = 20;//每页数量

    /**
     * Built in updateUI together with the three fragments; hkzFragment is kept so updateUI can
     * hand it the bids from the same response.
     */
    private HRInvestmentManagerAdapter adapter;
    private HRUserInvestmentFragment hkzFragment;
    /**
     * Read from the launching intent's "where" extra; onBackPressed compares it with
     * HRInvestmentResultActivity's class name to decide where back goes.
     */
    private String where;

    /**
     * Passed to both HRApi requests with PAGELOADING, and its refresh click runs
     * getBriefInvestmentInfo again.
     */
    private HRFrameLayout4Loading layout4Loading;//加载状态View

    /**
     * Public so MoreFinanceProductClickListener can scroll it back to the top; its scroll callback
     * also moves rl_top.
     */
    public ScrollableLayout scrollableLayout;//ScrollViewLayout主体,使头部滚动
    private RelativeLayout rl_top;//appbar

    private LinearLayout ll_header;//主界面的头

    private LinearLayout ll_newUser;//新人的界面内容
    private ListView list_recommendProducts;//推荐的产品列表
    private RecommendProductsAdapter recommendAdapter;//推荐的产品适配器
    /**
     * Starts empty so getCount is 0 before any response; RecommendProductsListener replaces the
     * whole reference, and the adapter reads this field on each call, so notifyDataSetChanged
     * picks up the new list.
     */
    private List<FinanceProductBean> financeProductBeans = new ArrayList<FinanceProductBean>();//推荐产品的数据源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initDatas, because the request is given layout4Loading, and
        // before initListener, which dereferences the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_intestment_manager_layout);
        initView();
        initDatas();
        initListener();
    }

    private void initView() {

        mOrderPager = (AutoScrollViewPager) findViewById(R.id.order_pager);

        incomingOrderRL = (RelativeLayout) findViewById(R.id.incoming_order_rl);
        investingOrderRL = (RelativeLayout) findViewById(R.id.investing_order_rl);
        settleOrderRL = (RelativeLayout) findViewById(R.id.settle_order_rl);

        incomingOrderTitleTv = (TextView) findViewById(R.id.incoming_order_title_tv);
        investingOrderTitleTv = (TextView) findViewById(R.id.investing_order_title_tv);
        settleOrderTitleTv = (TextView) findViewById(R.id.settle_order_title_tv);

        tv_totalIncome = (TextView) findViewById(R.id.tv_total_income);
        tv_willIncome = (TextView) findViewById(R.id.will_income_tv);
        tv_userInvestMoney = (TextView) findViewById(R.id.user_invest_money_tv);

        layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);

        list_recommendProducts = (ListView) findViewById(R.id.lv_recommend_investment_listview);

        scrollableLayout = (ScrollableLayout) findViewById(R.id.scrolladle_layout);//scrollview_layout

        rl_top = (RelativeLayout) findViewById(R.id.top_rl);//appbar

        ll_header = (LinearLayout) findViewById(R.id.header_ll);

        ll_newUser = (LinearLayout) findViewById(R.id.new_user_ll);

        where = getIntent().getStringExtra("where");

        // Selects the 收益中 header before any data arrives, matching pager position 0; this also
        // fires the invest_003 event.
        initHeader(0);
    }

    private void initListener() {
        incomingOrderRL.setOnClickListener(this);
        investingOrderRL.setOnClickListener(this);
        settleOrderRL.setOnClickListener(this);

        layout4Loading.setRefreashClickListener(new RefreshClickListener(this));
        list_recommendProducts.setOnItemClickListener(new RecommendItemClickListener(this));

        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Moves the app bar down by half the scroll distance, so it trails the content:
                // currentY 200 gives a translation of 100 pixels.
                ViewHelper.setTranslationY(rl_top, (float) (currentY * 0.5));
            }
        });
    }

    /**
     * Only the summary is requested here; the recommendation request is started later from
     * updateUI when the user is new.
     */
    private void initDatas() {
        /*1.先获取投资信息*/
        getBriefInvestmentInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.incoming_order_rl:
                // With no adapter, or when this page is already showing, setCurrentItem does not
                // fire onPageSelected, so the header would not be restyled unless it is done here.
                if (mOrderPager.getAdapter() == null || mOrderPager.getCurrentItem() == 0) {
                    initHeader(0);
                }
                // When the page actually changes, OrderPageChangeListener calls initHeader instead.
                mOrderPager.setCurrentItem(0);
                break;

            // Same rule as above for the 投资中 page at position 1.
            case R.id.investing_order_rl:
                if (mOrderPager.getAdapter() == null || mOrderPager.getCurrentItem() == 1) {
                    initHeader(1);
                }
                mOrderPager.setCurrentItem(1);
                break;

            // Same rule for the 已结清 page at position 2.
            case R.id.settle_order_rl:
                if (mOrderPager.getAdapter() == null || mOrderPager.getCurrentItem() == 2) {
                    initHeader(2);
                }
                mOrderPager.setCurrentItem(2);
                break;
            // Only the three header layouts register this activity as click listener, so other ids
            // need no handling.
            default:
                break;
        }
    }

    /**
     * Resets all three headers to white background and title_bg text first, so the previously
     * selected tab is cleared, then highlights the one for id with white text and the shared
     * selector drawable.
     */
    private void initHeader(int id) {
        incomingOrderRL.setBackgroundResource(R.color.white);
        investingOrderRL.setBackgroundResource(R.color.white);
        settleOrderRL.setBackgroundResource(R.color.white);

        incomingOrderTitleTv.setTextColor(ContextCompat.getColor(this,R.color.title_bg));
        investingOrderTitleTv.setTextColor(ContextCompat.getColor(this,R.color.title_bg));
        settleOrderTitleTv.setTextColor(ContextCompat.getColor(this,R.color.title_bg));

        switch (id) {
            //收益中
            case 0:
                Utils.toEvent(mthis, "invest_003");
                incomingOrderTitleTv.setTextColor(ContextCompat.getColor(this,R.color.white));
                incomingOrderRL.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
                break;

            //投资中
            case 1:
                Utils.toEvent(mthis, "invest_005");
                investingOrderTitleTv.setTextColor(ContextCompat.getColor(this,R.color.white));
                investingOrderRL.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
                break;

            //已结清
            case 2:
                Utils.toEvent(mthis, "invest_007");
                settleOrderTitleTv.setTextColor(ContextCompat.getColor(this,R.color.white));
                settleOrderRL.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
                break;
            // An id outside 0 to 2 highlights 收益中 like case 0 but logs no event.
            default:
                incomingOrderTitleTv.setTextColor(ContextCompat.getColor(this,R.color.white));
                incomingOrderRL.setBackgroundResource(R.drawable.hr_bg_leftcorner_btn_selector);
                break;
        }
    }

    /**
     * 获取投资信息
     * 做Loading加载布局
     */
    private void getBriefInvestmentInfo() {
        // Asks only for HKZ bids with the current page and page size; the reply goes through
        // BriefInfoListener to updateUI, and a refresh click repeats this same call.
        HRApi.getBriefInvestmentInfo(mthis, Preferences.BidStatus.HKZ.toString(), curPage, pageSize, layout4Loading, HarNet.LoadingType.PAGELOADING, new BriefInfoListener(this));
    }

    /**
     * 填充投资数据
     * 通过判断isNewGuest让主界面、新用户的界面显示隐藏
     * @param body
     */
    private void updateUI(final UserInvestmentInfoEntity body) {
        /*1.投资金额*/
        tv_userInvestMoney.setText(body.accountInvest);

        /*2.待收益*/
        tv_willIncome.setText("+" + body.collectEarning);

        /*3.累计收益*/
        tv_totalIncome.setText("+" + body.accumulativeEarning);

        /*isNewGuest为1时是新用户，显示新用户界面*/
        if(body.isNewGuest.equalsIgnoreCase("1")){
            // New users see no header and no pager; the pager stays without an adapter, which
            // onClick relies on.
            ll_header.setVisibility(View.GONE);
            ll_newUser.setVisibility(View.VISIBLE);
            mOrderPager.setVisibility(View.GONE);
            initNewUser();
        }else {
            // Each call builds new fragments and a new adapter for the pager, one fragment per bid
            // status in the order HKZ, TBZ, YJQ, matching pager positions 0, 1 and 2.
            ArrayList<Fragment> fragments = new ArrayList<>();
            hkzFragment = HRUserInvestmentFragment.newInstance(Preferences.BidStatus.HKZ.toString());
            HRUserInvestmentFragment tbzFragment = HRUserInvestmentFragment.newInstance(Preferences.BidStatus.TBZ.toString());
            HRUserInvestmentFragment yjqFragment = HRUserInvestmentFragment.newInstance(Preferences.BidStatus.YJQ.toString());
            hkzFragment.setTitle("收益中");
            tbzFragment.setTitle("投资中");
            yjqFragment.setTitle("已结清");

            /*把收益中  投资中  已结清加到ViewPager的填充源中*/
            fragments.add(hkzFragment);
            fragments.add(tbzFragment);
            fragments.add(yjqFragment);
            adapter = new HRInvestmentManagerAdapter(getSupportFragmentManager(), fragments);
            mOrderPager.setAdapter(adapter);
            // The limit covers the other pages, so none of the three fragments is torn down when
            // switching tabs.
            mOrderPager.setOffscreenPageLimit(3);
            // Keeps the headers in step when the user swipes between pages.
            mOrderPager.addOnPageChangeListener(new OrderPageChangeListener(this));


            ll_header.setVisibility(View.VISIBLE);
            ll_newUser.setVisibility(View.GONE);
            mOrderPager.setVisibility(View.VISIBLE);
            // Only the 收益中 fragment is filled from this response, because the request asked for
            // HKZ bids. Its page is made now (the pager makes pages at its next layout), so the
            // bids reach a page whose list exists.
            adapter.startUpdate(mOrderPager);
            adapter.instantiateItem(mOrderPager, 0);
            adapter.finishUpdate(mOrderPager);
            // TBZ and YJQ fragments get no data from this response.
            hkzFragment.updateDatas(body.memberBids);
        }
    }

    /**
     * 初始化新用户界面数据
     */
    private void initNewUser() {
        // The adapter is set before the request starts, so RecommendProductsListener always finds
        // recommendAdapter when it calls notifyDataSetChanged.
        recommendAdapter = new RecommendProductsAdapter();
        list_recommendProducts.setAdapter(recommendAdapter);
        getRecommendProducts();
    }

    /**
     * 获取推荐的产品
     */
    private void getRecommendProducts(){
        // The reply is parsed by RecommendProductsListener; layout4Loading shows the page loading
        // state while it runs.
        HRApi.queryRecommendBid(mthis, 1, 1, layout4Loading, HarNet.LoadingType.PAGELOADING,new RecommendProductsListener(this));
    }

    @Override
    public void onBackPressed() {
        // When opened from HRInvestmentResultActivity, back goes to the main screen via
        // Utils.toMain(3, false) and finishes this activity instead of returning to the result
        // screen; any other value, or null, uses the default back behaviour.
        if (where != null && where.equals(HRInvestmentResultActivity.class.getName())) {
            Utils.toMain(3,false);
            finish();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 推荐产品的适配器
     */
    private class RecommendProductsAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // Reads the activity field each time, so a list swapped in by
            // RecommendProductsListener is used after notifyDataSetChanged.
            return financeProductBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return financeProductBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // stored in the tag is reused.
            if(convertView == null){
                convertView = LayoutInflater.from(HRInvestmentManagerActivity.this).inflate(R.layout.hr_layout_new_user_recommend_product,parent,false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            FinanceProductBean financeProductBean = financeProductBeans.get(position);
            // All four label views are hidden first because a recycled row may still show labels
            // from an earlier product; the loop below shows only those with data.
            holder.tv_returnFinanceMoney.setVisibility(View.GONE);
            holder.tv_returnTicket.setVisibility(View.GONE);
            holder.tv_bidLabelThree.setVisibility(View.GONE);
            holder.tv_bidLabelFour.setVisibility(View.GONE);

            // The tail after the number is drawn at half size: without "-" the span starts at
            // numberStr's length, with "-" one character later. For a five-character period whose
            // numberStr has length 2 and no "-", characters 2 to 4 are shrunk.
            if (!TextUtils.isEmpty(financeProductBean.investPeriod)) {// 截取期限
                String numberStr = StringUtils.subStringNumber(financeProductBean.investPeriod);
                SpannableString msp = new SpannableString(financeProductBean.investPeriod);
                if(financeProductBean.investPeriod.length() >= 2 && financeProductBean.investPeriod.contains("-"))
                    msp.setSpan(new RelativeSizeSpan(0.5F),numberStr.length()+1, financeProductBean.investPeriod.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                else if(financeProductBean.investPeriod.length() >= 2)
                    msp.setSpan(new RelativeSizeSpan(0.5F),numberStr.length(), financeProductBean.investPeriod.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                holder.tv_deadline.setText(msp);
            }

            holder.tv_productName.setText(financeProductBean.bidTitle);
            holder.tv_annualizedRate.setText(financeProductBean.annualizedRate);
            // The available amount is formatted by StringUtils.convertToWan before display.
            String availAmountStr = StringUtils.convertToWan(financeProductBean.availAmount);
            holder.tv_availAmount.setText(availAmountStr);
            // initInvest is turned into a string; when empty it shows "0", otherwise it is parsed
            // as a double and formatted by toFormatNormal, and "元" is appended in both cases.
            holder.tv_initInvest.setText((StringUtils.isEmpty("" + financeProductBean.initInvest) ? "0" : StringUtils.toFormatNormal(Double.parseDouble("" + financeProductBean.initInvest))) + "元");
            holder.tv_bidProgress.setText(financeProductBean.progress + "%");

            // bidStatus is compared with YFB ignoring case; both branches set visibility so
            // recycled rows do not keep the image.
            if (financeProductBean.bidStatus.equalsIgnoreCase(Preferences.BidStatus.YFB.toString())) {
                holder.img_advanceSale.setVisibility(View.VISIBLE);
            } else {
                holder.img_advanceSale.setVisibility(View.GONE);
            }

            if (financeProductBean.novice) {
                holder.img_newUser.setVisibility(View.VISIBLE);
            }else{
                holder.img_newUser.setVisibility(View.GONE);
            }

            // Labels 0 to 2 each get their own view; every label from index 3 on is written to
            // tv_bidLabelFour, so with five labels the view ends showing the one at index 4.
            if (financeProductBean.bidLabelList != null && financeProductBean.bidLabelList.size() > 0) {
                for (int n = 0; n < financeProductBean.bidLabelList.size(); n++) {
                    if (n == 0) {
                        holder.tv_returnTicket.setVisibility(View.VISIBLE);
                        holder.tv_returnTicket.setText(financeProductBean.bidLabelList.get(n));
                    } else if (n == 1) {
                        holder.tv_returnFinanceMoney.setVisibility(View.VISIBLE);
                        holder.tv_returnFinanceMoney.setText(financeProductBean.bidLabelList.get(n));
                    } else if (n == 2) {
                        holder.tv_bidLabelThree.setVisibility(View.VISIBLE);
                        holder.tv_bidLabelThree.setText(financeProductBean.bidLabelList.get(n));
                    } else {
                        holder.tv_bidLabelFour.setVisibility(View.VISIBLE);
                        holder.tv_bidLabelFour.setText(financeProductBean.bidLabelList.get(n));
                    }
                }
            }

            // Only variablePeriod 1 gets the 浮动期限 caption; every other value gets 投资期限.
            if (financeProductBean.variablePeriod == 1) {// 1为浮动期限
                holder.tv_invest_term_licai.setText("浮动期限");
            }else{
                holder.tv_invest_term_licai.setText("投资期限");
            }

            return convertView;
        }

    }

    /**
     * Looked up once per inflated row and stored in the row's tag so getView can skip the
     * findViewById calls on reuse.
     */
    class ViewHolder{
        TextView tv_productName;
        TextView tv_returnTicket;
        TextView tv_annualizedRate;
        TextView tv_deadline;
        TextView tv_availAmount;
        TextView tv_initInvest;
        TextView tv_bidProgress;
        TextView tv_returnFinanceMoney;
        TextView tv_bidLabelThree;
        TextView tv_bidLabelFour;
        TextView tv_moreFinanceProduct;
        ImageView img_advanceSale;
        ImageView img_newUser;
        TextView tv_invest_term_licai;

        public ViewHolder(View view) {
            tv_productName = (TextView) view.findViewById(R.id.product_name_tv);
            tv_returnTicket = (TextView) view.findViewById(R.id.bid_label_one_tv);
            tv_annualizedRate = (TextView) view.findViewById(R.id.annualized_rate_tv);
            tv_deadline = (TextView) view.findViewById(R.id.deadline_tv);
            tv_availAmount = (TextView) view.findViewById(R.id.avail_amount_tv);
            tv_initInvest = (TextView) view.findViewById(R.id.init_invest_tv);
            tv_bidProgress = (TextView) view.findViewById(R.id.bid_progress_tv);
            tv_returnFinanceMoney = (TextView) view.findViewById(R.id.bid_label_two_tv);
            tv_bidLabelThree = (TextView) view.findViewById(R.id.bid_label_three_tv);
            tv_bidLabelFour = (TextView) view.findViewById(R.id.bid_label_four_tv);
            tv_moreFinanceProduct = (TextView) view.findViewById(R.id.more_finance_product_tv);
            img_advanceSale = (ImageView) view.findViewById(R.id.advance_sale_img);
            img_newUser = (ImageView) view.findViewById(R.id.new_user_img);
            tv_invest_term_licai = (TextView) view.findViewById(R.id.tv_invest_term_licai);


            // Wired once per inflated row rather than per bind, since the click does not depend on
            // which product the row shows.
            tv_moreFinanceProduct.setOnClickListener(new MoreFinanceProductClickListener(this,HRInvestmentManagerActivity.this));
        }
    }

    /**
     * 加载失败后点击重新获取投资信息
     */
    private static class RefreshClickListener implements View.OnClickListener {

        HRInvestmentManagerActivity activity;

        RefreshClickListener(HRInvestmentManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // A nested class may call the outer class's private method, so the retry uses the same
            // request path as the first load.
            activity.getBriefInvestmentInfo();
        }
    }

    private static class RecommendItemClickListener implements AdapterView.OnItemClickListener {

        HRInvestmentManagerActivity activity;

        RecommendItemClickListener(HRInvestmentManagerActivity activity){
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Guards against clicks while the list is still empty; position indexes the current
            // financeProductBeans list.
            if(activity.financeProductBeans.size() > 0){
                Utils.jump2InvestDetail(activity, activity.financeProductBeans.get(position));
            }
        }
    }

    /**
     * Jackson reads the generic type UserInvestmentInfoEntityModel from this subclass's
     * superclass, which is how readValue knows what to build.
     */
    private static class BriefInfoTypeReference extends TypeReference<UserInvestmentInfoEntityModel> {

        BriefInfoListener listener;

        BriefInfoTypeReference(BriefInfoListener listener) {
            this.listener = listener;
        }
    }

    /**
     * 投资信息的请求回调
     */
    private static class BriefInfoListener implements OnGetBinListener {

        HRInvestmentManagerActivity activity;

        BriefInfoListener(HRInvestmentManagerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGet(int tag) {

        }

        @Override
        public void onGetFinish(String val) {
            // Every match of Preferences.DATA_2, treated as a regular expression by replaceAll,
            // becomes Preferences.DATA before the JSON is parsed.
            val = val.replaceAll(Preferences.DATA_2, Preferences.DATA);
            UserInvestmentInfoEntityModel userInvestmentInfoModel = null;
            try {
                userInvestmentInfoModel = new ObjectMapper().readValue(val, new BriefInfoTypeReference(BriefInfoListener.this));
            } catch (IOException e) {
                // 解析失败按请求错误处理
            }
            // A parse failure leaves the model null, so it takes the same toast path as a status
            // other than SUCCESS_CODE; only success reaches updateUI.
            if (userInvestmentInfoModel != null && userInvestmentInfoModel.status == Preferences.SUCCESS_CODE) {
                UserInvestmentInfoEntity returnEntity = userInvestmentInfoModel.body;
                activity.updateUI(returnEntity);
            } else {
                Utils.showToastMessage(activity, Preferences.toastError);
            }
        }

        @Override
        public void onGetBinError(String error) {
            // Network errors show the same toast as a bad response and leave the screen as it was.
            Utils.showToastMessage(activity, Preferences.toastError);
        }
    }

    /**
     * 切换页面时同步头部选中状态
     */
    private static class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

        HRInvestmentManagerActivity activity;

        OrderPageChangeListener(HRInvestmentManagerActivity activity){
            this.activity = activity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions beyond 2 are ignored, so the headers only change for the three known
            // pages.
            switch (position) {
                case 0:
                    activity.initHeader(0);
                    break;
                case 1:
                    activity.initHeader(1);
                    break;
                case 2:
                    activity.initHeader(2);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Serves the same purpose as BriefInfoTypeReference, but for FinanceProductModel.
     */
    private static class RecommendProductsTypeReference extends TypeReference<FinanceProductModel> {

        RecommendProductsListener listener;

        RecommendProductsTypeReference(RecommendProductsListener listener) {
            this.listener = listener;
        }
    }

    /**
     * 推荐产品的请求回调
     */
    private static class RecommendProductsListener implements OnGetBinListener {

        HRInvestmentManagerActivity activity;

        RecommendProductsListener(HRInvestmentManagerActivity activity){
            this.activity = activity;
        }

        @Override
        public void onGet(int tag) {

        }

        @Override
        public void onGetFinish(String val) {
            // Same DATA_2 to DATA replacement as the summary callback, applied before parsing.
            val = val.replaceAll(Preferences.DATA_2, Preferences.DATA);
            FinanceProductModel financeProductModel = null;
            try {
                financeProductModel = new ObjectMapper().readValue(val, new RecommendProductsTypeReference(RecommendProductsListener.this));
            } catch (IOException e) {
                // 解析失败按请求错误处理
            }

            if (financeProductModel != null && financeProductModel.status == Preferences.SUCCESS_CODE) {
                // A successful reply with no body, or with an empty list, returns without a toast
                // and leaves the current list as it is.
                if (financeProductModel.body == null) {
                    return;
                }
                List<FinanceProductBean> financeProductBeans = financeProductModel.body;
                if (financeProductBeans != null && financeProductBeans.size() > 0) {
                    // The activity's list is replaced, not appended to, so each reply shows only
                    // its own products.
                    activity.financeProductBeans = financeProductBeans;
                    activity.recommendAdapter.notifyDataSetChanged();
                }
            } else {
                Utils.showToastMessage(activity, Preferences.toastError);
            }
        }

        @Override
        public void onGetBinError(String error) {
            Utils.showToastMessage(activity, Preferences.toastError);
        }
    }

    /**
     * 查看更多理财产品
     */
    private static class MoreFinanceProductClickListener implements View.OnClickListener {

        HRInvestmentManagerActivity.ViewHolder holder;
        HRInvestmentManagerActivity activity;

        MoreFinanceProductClickListener(HRInvestmentManagerActivity.ViewHolder holder, HRInvestmentManagerActivity activity) {
            this.holder = holder;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Scrolls the page back to the top before switching to the main screen with
            // Utils.toMain(1, false).
            activity.scrollableLayout.scrollTo(0, 0);
            Utils.toMain(1, false);
        }
    }
}
