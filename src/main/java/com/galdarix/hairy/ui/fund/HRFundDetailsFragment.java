/*
 * Shows a user's fund balance, profit figures and a rate line chart, plus transfer buttons. Taps
 * open detail lists or start login-gated transfers. Each time the fragment becomes visible it
 * calls loadFundInfo, which resets the loading layout and asks ApiClient for fund info through
 * FundInfoCallback. bindFundData, renderChart and the guide methods stay package-private so that
 * package classes can call them. bindFundData animates the five number views and hooks them to the
 * scroll view. renderChart configures the MPAndroidChart line chart and derives its y-axis range
 * from the weekly rates. fundInfo, which this class only reads, gates both transfer buttons. Two
 * guide popups, a first step and a second step, are anchored just under the title bar.
 */
package com.galdarix.hairy.ui.fund;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.LogUtil;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.FundAsset;
import com.galdarix.hairy.model.api.model.FundRate;
import com.galdarix.hairy.model.api.model.FundRateList;
import com.galdarix.hairy.model.api.model.GetFundInforBodyModel;
import com.galdarix.hairy.model.api.type.FundBillType;
import com.galdarix.hairy.model.api.type.LoginSource;
import com.galdarix.hairy.model.api.constant.ProfitType;
import com.galdarix.hairy.model.api.type.StatEvent;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.login.LoginHelper;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.ui.widget.MagicScrollView;
import com.galdarix.hairy.ui.widget.MagicTextView;
import com.galdarix.hairy.ui.widget.ViewUtils;
import com.galdarix.hairy.ui.widget.mpchart.CustomLineChart;
import com.galdarix.hairy.ui.widget.mpchart.DateAxisFormatter;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.util.AppConfig;
import com.galdarix.hairy.util.DensityUtil;
import com.galdarix.hairy.util.DensityUtils;
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.ImageLoader;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRFundDetailsFragment extends HRBaseFragment {

    /**
     * Height of the visible window area, written in initViews. It is static, so every reader sees
     * the value from whichever instance last ran initViews.
     */
    public static int screenHeight;
    MagicScrollView scrollView;
    TextView providerText;
    private CustomLineChart lineChart;
    MagicTextView yesterdayProfitView;
    MagicTextView fundAmountView;
    MagicTextView totalProfitView;
    MagicTextView yearProfitRateView;
    MagicTextView wfProfitView;
    HRFrameLayout4Loading loadingLayout;

    /**
     * Latest fund info, read by the transfer buttons, which do nothing while it or its fundAsset
     * is null. This class never assigns it.
     */
    GetFundInforBodyModel fundInfo;

    PopupWindow guideOnePopup;
    PopupWindow guideTwoPopup;

    /**
     * Scratch buffer reused by updateViewPosition for window coordinates; index 1 holds the y
     * value.
     */
    private int[] location = new int[2];
    private Handler handler = new FundDetailsHandler(this);

    void updateViewPosition(MagicTextView who) {
        // Passes the view's y position in the window to setAnchorOffset; for example, a view 640
        // px below the window top gets 640.
        who.getLocationInWindow(location);
        who.setAnchorOffset(location[1]);
        Log.d("window y is ====>", "" + location[1]);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hr_fragment_fund_details, container, false);
    }

    @Override
    public void initViews() {
        HRTitleView topBar = (HRTitleView) findView(R.id.title_view);
        topBar.setRightIcon(R.drawable.ic_settings);
        topBar.setRightClickListener(new FundSettingsClickListener(this));

        Rect rect = new Rect();
        // The visible display frame leaves out areas covered by system windows such as the status
        // bar, so screenHeight is the usable height.
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        screenHeight = rect.height();

        scrollView = (MagicScrollView) findView(R.id.scrollView);
        providerText = (TextView) findView(R.id.tv_fund_provider);
        yesterdayProfitView = (MagicTextView) findView(R.id.tv_yesterday_profit_values);
        fundAmountView = (MagicTextView) findView(R.id.tv_fund_amount);
        totalProfitView = (MagicTextView) findView(R.id.tv_total_fund_profit_values);
        yearProfitRateView = (MagicTextView) findView(R.id.tv_year_profit_rate);
        wfProfitView = (MagicTextView) findView(R.id.tv_wf_profit);
        lineChart = (CustomLineChart) findView(R.id.lineChart);

        ViewUtils.setBackground(findView(R.id.banner), ImageLoader.decodeResource(getActivity(), R.drawable.bg_investment_details_bar));

        yesterdayProfitView.setOnClickListener(this);
        lineChart.setOnClickListener(this);
        findView(R.id.tv_transfer_in).setOnClickListener(this);
        findView(R.id.tv_transfer_out).setOnClickListener(this);
        findView(R.id.layout_fund_amount).setOnClickListener(this);
        findView(R.id.layout_total_fund_profit).setOnClickListener(this);
        findView(R.id.layout_year_profit_rate).setOnClickListener(this);
        findView(R.id.layout_wf_profit).setOnClickListener(this);

        setupProfitKeyIcon();

        loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
        loadingLayout.resetLoadingBackground();
        loadingLayout.setOnRetryListener(new FundDetailsRetryListener(this));
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Fund info is reloaded on every visibility change, not once in initViews, so returning to
        // this screen refreshes the numbers.
        loadFundInfo();
    }

    private void setupProfitKeyIcon() {
        TextView profit = (TextView) findView(R.id.tv_yesterday_profit_key);
        Drawable drawable = HRApplication.getInstance().getResources().getDrawable(R.drawable.ic_calendar);
        // Bounds are set to 20 dp square because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws with the drawable's own bounds.
        drawable.setBounds(0, 0, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
        profit.setCompoundDrawables(drawable, null, null, null);
    }

    final void loadFundInfo() {
        loadingLayout.resetLoadingBackground();
        // The reply goes to FundInfoCallback along with the activity; the values 1 and 7 are
        // passed as given.
        ApiClient.getInstance().getFundInfo(1, 7,
                new FundInfoCallback(this, getActivity()));
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);

        switch (v.getId()) {
            case R.id.tv_yesterday_profit_values: {
                // 昨日收益
                HRBaseFragment fragment = new HRFundProfitListFragment();
                fragment.putArgument("profitType", ProfitType.TOTAL_PROFIT);
                fragment.commitArguments();
                FragmentUtils.showFragment(getFragmentManager(), fragment);

                break;
            }
            case R.id.layout_fund_amount: {
                // 基金总额
                HRBaseFragment fragment = new HRFundBillListFragment();
                // The amount row opens the bill list preset to FUND_IN, which
                // HRFundBillListFragment reads under the "billType" key.
                fragment.putArgument("billType", FundBillType.FUND_IN);
                fragment.commitArguments();
                FragmentUtils.showFragment(getFragmentManager(), fragment);

                break;
            }
            case R.id.layout_total_fund_profit: {
                // 累计收益
                HRBaseFragment fragment = new HRFundProfitListFragment();
                fragment.putArgument("profitType", ProfitType.TOTAL_PROFIT);
                fragment.commitArguments();
                FragmentUtils.showFragment(getFragmentManager(), fragment);

                break;
            }
            case R.id.layout_year_profit_rate: {
                // 七日年化
                HRBaseFragment fragment = new HRFundProfitListFragment();
                fragment.putArgument("profitType", ProfitType.YEAR_PROFIT_RATE);
                fragment.commitArguments();
                FragmentUtils.showFragment(getFragmentManager(), fragment);

                break;
            }
            case R.id.layout_wf_profit: {
                // 每万份收益
                HRBaseFragment fragment = new HRFundProfitListFragment();
                fragment.putArgument("profitType", ProfitType.WF_PROFIT);
                fragment.commitArguments();
                FragmentUtils.showFragment(getFragmentManager(), fragment);

                break;
            }
            case R.id.lineChart: {
                // 收益率曲线
                HRBaseFragment fragment = new HRFundProfitListFragment();
                // The chart opens the same YEAR_PROFIT_RATE list as the annual-rate row.
                fragment.putArgument("profitType", ProfitType.YEAR_PROFIT_RATE);
                fragment.commitArguments();
                FragmentUtils.showFragment(getFragmentManager(), fragment);

                break;
            }
            case R.id.tv_transfer_in: {
                // 转入
                ToastUtils.onEvent(StatEvent.t0008);

                if (fundInfo == null || fundInfo.fundAsset == null) {
                    return;
                }
                // Hands off to LoginHelper with the Pay_HRY source; what follows lives in
                // TransferInLoginCallback.
                LoginHelper.requireLogin(LoginSource.Pay_HRY, getActivity(), new TransferInLoginCallback(this));

                break;
            }
            case R.id.tv_transfer_out: {
                // 转出
                if (fundInfo == null || fundInfo.fundAsset == null) {
                    return;
                }

                // Transfer out also needs a nonzero fund share, judged by StringUtils.isZero on
                // the raw string.
                if (StringUtils.isZero(fundInfo.fundAsset.fundShare)) {
                    return;
                }

                LoginHelper.requireLogin(LoginSource.Pay_HRY, getActivity(), new TransferOutLoginCallback(this));

                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK reloads. Request codes 10017 and 10018 both trigger the same reload, and
        // other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10017) {
                loadFundInfo();
            } else if (requestCode == 10018) {
                loadFundInfo();
            }
        }
    }

    void bindFundData(FundAsset fundAsset, FundRate rateInfo) {
        // Both parts must be present; otherwise nothing is animated and the views keep their
        // previous values.
        if (fundAsset == null || rateInfo == null) {
            return;
        }

        yesterdayProfitView.animateTo(StringUtils.parseDouble(fundAsset.yesterdayBenifit), 0);
        fundAmountView.animateTo(StringUtils.parseDouble(fundAsset.fundShare), 0);
        totalProfitView.animateTo(StringUtils.parseDouble(fundAsset.totalBenifit), 0);
        // ratePerWeek is multiplied by 100 for display, so "0.0325" becomes 3.25, while
        // benefitPerMillon is shown unscaled.
        yearProfitRateView.animateTo(StringUtils.parseDouble(rateInfo.ratePerWeek) * 100, 1);
        wfProfitView.animateTo(StringUtils.parseDouble(rateInfo.benefitPerMillon), 1);

        registerMagicViews();

        // Sent after all five values are set and the views are registered with the scroll view.
        handler.sendEmptyMessage(0);
    }

    private void registerMagicViews() {
        scrollView.addOnScrollListener(yesterdayProfitView);
        scrollView.addOnScrollListener(fundAmountView);
        scrollView.addOnScrollListener(totalProfitView);
        scrollView.addOnScrollListener(yearProfitRateView);
        scrollView.addOnScrollListener(wfProfitView);
    }

    void renderChart(List<FundRateList> fundRates) {
        // Skips all work once the fragment is detached, since getResources below needs an attached
        // fragment.
        if (isAdded()) {
            lineChart.setDescription("");
            lineChart.setDrawGridBackground(false);

            lineChart.setScaleEnabled(false);

            com.github.mikephil.charting.components.XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setTextSize(9f);
            xAxis.setTextColor(getResources().getColor(R.color.text_color_gary));
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            // Labels sit at every x index, with blanks at the odd ones, so skipping one label
            // between drawn ones leaves only the dated labels visible.
            xAxis.setLabelsToSkip(1);

            com.github.mikephil.charting.components.YAxis yAxis = lineChart.getAxisLeft();
            yAxis.setTextColor(getResources().getColor(R.color.text_color_gary));
            yAxis.setTextSize(9f);
            yAxis.enableGridDashedLine(10f, 10f, 5f);

            // Example with percent values 2.5 and 3.0: the spread is 0.5, the minimum is 2.5 - 2.5
            // = 0 and the maximum is 3.0 + 0.25 = 3.25. Both calls pass 6, the same as
            // setLabelCount(6).
            float min = computeAxisMinimum(fundRates, 6);
            float max = computeAxisMaximum(fundRates, 6);

            yAxis.setDrawTopYLabelEntry(true);
            yAxis.setStartAtZero(false);
            yAxis.setLabelCount(6);
            yAxis.setAxisMaxValue(max);
            yAxis.setAxisMinValue(min);
            yAxis.setXOffset(7f);
            yAxis.setDrawLimitLinesBehindData(true);
            yAxis.setValueFormatter(new RateAxisValueFormatter(this));

            lineChart.getLegend().setEnabled(false);
            lineChart.getAxisRight().setEnabled(false);

            // createLineData reverses fundRates in place, so it runs after the bounds are
            // computed. Min and max do not depend on order, but anyone holding the list afterwards
            // sees it reversed.
            lineChart.setData(createLineData(fundRates));
            lineChart.setHighlightEnabled(false);
            lineChart.animateX(2000);
        }
    }

    private com.github.mikephil.charting.data.LineData createLineData(List<FundRateList> fundRates) {
        if (fundRates != null) {
            // The caller's list is reversed in place, so buildXLabels below reads the same order
            // as the entries.
            Collections.reverse(fundRates);

            ArrayList<com.github.mikephil.charting.data.Entry> entries = new ArrayList<>();

            // Points go on even x indices only: three rates give x = 0, 2 and 4. Each value is the
            // weekly rate times 100, rounded by roundToFloat.
            for (int i = 0; i < fundRates.size() * 2; i++) {
                if (i % 2 == 0) {
                    entries.add(new com.github.mikephil.charting.data.Entry(
                            StringUtils.roundToFloat(StringUtils.parseDouble(fundRates.get(i / 2).ratePerWeek) * 100), i));
                }
            }

            com.github.mikephil.charting.data.LineDataSet dataSet = new com.github.mikephil.charting.data.LineDataSet(entries, "New DataSet");
            dataSet.setLineWidth(2.5f);
            dataSet.setCircleSize(6f);
            dataSet.setColor(Color.rgb(231, 96, 35));
            dataSet.setCircleColor(Color.rgb(231, 96, 35));
            dataSet.setDrawValues(false);
            dataSet.setDrawCircles(true);
            dataSet.setDrawCubic(false);

            ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            // Labels and entries share the doubled index space, so label i matches the entry at x
            // = i.
            return new com.github.mikephil.charting.data.LineData(buildXLabels(fundRates), dataSets);
        }

        // A null list yields null chart data.
        return null;
    }

    private List<String> buildXLabels(List<FundRateList> fundRates) {
        DateAxisFormatter xAxisFormatter = new DateAxisFormatter();

        List<String> xVals = new ArrayList<>();

        // Builds twice as many labels as rates: even slots get the formatted benefitDate of rate
        // i/2 and odd slots an empty string, so 3 rates give 6 labels.
        for (int i = 0; i < fundRates.size() * 2; i++) {
            if (i % 2 == 0) {
                xVals.add(xAxisFormatter.format(AppConfig
                        .parseDate(fundRates.get(i / 2).benefitDate)));
            } else {
                xVals.add("");
            }
        }

        return xVals;
    }

    /**
     * 计算最大收益率
     */
    private double maxRate(List<FundRateList> fundRates) {
        // Starting at 0 means the result is never below 0, even if every rate is negative; null or
        // empty input returns 0.
        double max = 0.00;
        if (fundRates != null) {
            for (FundRateList rate : fundRates) {
                max = Math.max(max, StringUtils.parseDouble(rate.ratePerWeek) * 100);
            }
        }

        return max;
    }

    /**
     * 计算最小收益率
     */
    private double minRate(List<FundRateList> fundRates) {
        double min = 0.00;
        if (fundRates != null) {
            // Starts at Double.MAX_VALUE only for a non-null list, so an empty list returns
            // Double.MAX_VALUE while a null list returns 0.
            min = Double.MAX_VALUE;
            for (FundRateList rate : fundRates) {
                min = Math.min(min, StringUtils.parseDouble(rate.ratePerWeek) * 100);
            }
        }

        return min;
    }

    private float computeAxisMinimum(List<FundRateList> fundRates, int vCount) {
        double max = maxRate(fundRates);
        double min = minRate(fundRates);

        // Compute the space between the values.
        double delta = max - min;
        double interval = 0;
        if (delta > 0) {
            interval = delta / (vCount - 2);
        }

        // Lower bound, not below zero.
        float computedValue = (float) (min - 5 * delta);
        if (computedValue < 0.00) {
            computedValue = 0.00f;
        }

        return computedValue;
    }

    private float computeAxisMaximum(List<FundRateList> fundRates, int vCount) {
        double max = maxRate(fundRates);
        double min = minRate(fundRates);

        // Compute the space between the values.
        double delta = max - min;
        double interval = 0;
        if (delta > 0) {
            interval = delta / (vCount - 2);
        }

        // The top sits half a spread above the highest rate: rates 3.9 and 4.0 give 4.05, and
        // equal rates give the highest rate itself.
        float computedValue = (float) (max + delta / 2);
        if (computedValue < 0.00) {
            computedValue = 0.00f;
        }

        return computedValue;
    }

    /**
     * 显示第一步引导
     */
    final void showFirstGuide() {
        // Shown only while the preference keyed by this class name is false (its default) and the
        // fragment is attached. This method does not set that flag.
        if (!AcceleratorManager.getInstance().getBoolean(HRFundDetailsFragment.class.getName(), false) &&
                getActivity() != null) {
            if (guideOnePopup == null) {
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View contentView = inflater.inflate(R.layout.hr_layout_fund_guide_help_one, null);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup
                // focusable.
                guideOnePopup = new PopupWindow(contentView, -1, -2, true);
            } else if (guideOnePopup != null && guideOnePopup.isShowing()) {
                return;
            }

            guideOnePopup.setTouchable(true);
            // The touch interceptor and dismiss listener are created anew on every show and
            // receive this fragment.
            guideOnePopup.setTouchInterceptor(new GuideOneTouchInterceptor(this));
            guideOnePopup.setOnDismissListener(new GuideOneDismissListener(this));
            guideOnePopup.setBackgroundDrawable(new BitmapDrawable());

            try {
                // Placed under the title bar and shifted 50 dp upward. If showing fails, for
                // example when the activity window is gone, the error is logged instead of thrown.
                guideOnePopup.showAsDropDown(findView(R.id.title_view), 0, DensityUtils.dip2px(getActivity(), -50.0F));
            } catch (Exception e) {
                LogUtil.e("is your activity running?", e);
            }
        }
    }

    /**
     * 显示第二步引导
     */
    final void showSecondGuide() {
        // Unlike the first step, no preference flag is checked here, and the attachment check
        // applies only when the popup is first built.
        if (guideTwoPopup == null && getActivity() != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View contentView = inflater.inflate(R.layout.hr_layout_fund_guide_help_two, null);
            guideTwoPopup = new PopupWindow(contentView, -1, -2, true);
        } else if (guideTwoPopup != null && guideTwoPopup.isShowing()) {
            return;
        }

        // Skips everything when the popup was never built, which happens if the fragment had no
        // activity on the first call.
        if (guideTwoPopup != null) {
            guideTwoPopup.setTouchable(true);
            guideTwoPopup.setTouchInterceptor(new GuideTwoTouchInterceptor(this));
            guideTwoPopup.setOnDismissListener(new GuideTwoDismissListener(this));
            guideTwoPopup.setBackgroundDrawable(new BitmapDrawable());

            try {
                guideTwoPopup.showAsDropDown(findView(R.id.title_view), 0, DensityUtils.dip2px(getActivity(), -50.0F));
            } catch (Exception e) {
                LogUtil.e("is your activity running?", e);
            }
        }
    }
}
