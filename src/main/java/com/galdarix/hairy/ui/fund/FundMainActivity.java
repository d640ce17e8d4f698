/*
 * Shows the user's fund assets: the holding, yesterday's and total profit, the per-ten-thousand
 * profit and a line chart of weekly rates. Each onResume fires two requests. InLimitCallback shows
 * or hides the purchase-limit banner, and GetFundInforCallback writes the response back into this
 * activity's package-visible fields and then calls initText and initLineChart. Those callbacks
 * read loadingLayout and the text views, so initView must have run first. Taps on the figures open
 * detail lists with a profitType or billType extra. The transfer buttons open the out or in flows,
 * with balance carried over from the last fundShare.
 */
package com.galdarix.hairy.ui.fund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.DateKit;
import com.framework.util.StringUtils;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.framework.widget.mpchart.CustomLineChart;
import com.framework.widget.mpchart.CustomValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.enums.FundBillType;
import com.galdarix.hairy.enums.FundProfitType;
import com.galdarix.hairy.model.FundAsset;
import com.galdarix.hairy.model.FundRateList;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.GetFundInforBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.balance.FillMoneyActivity;
import com.galdarix.hairy.ui.financial.ReadyToziDialogFragment;
import com.galdarix.hairy.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 理财,我的资产
 *
 */
public class FundMainActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Last body delivered by GetFundInforCallback; it is replaced on every successful response.
	 */
	GetFundInforBodyModel currFundInfor;

	private HRTitleView hrTitleView;
	TextView tvFundProvider;
	private TextView tvYesterdayProfit, tvFundAmount,
			tvTotalProfit;
	/**
	 * Stays true until the first fund-info response with a body, so the full-page loader is shown
	 * on resume or retry until one load succeeds.
	 */
	boolean isFirst = true;
	TextView tvWfProfit;
	/**
	 * Raw fundShare string from the last initText call, passed unchanged as the "balance" extra to
	 * FundOutActivity; it is "0" until data arrives.
	 */
	String balance = "0";
	private CustomLineChart mChart;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Both requests run again on every resume, so the figures refresh after returning from a
	 * transfer screen. The limit request uses NOLOADING so it never covers the page.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadFundLimit();

		this.loadData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_fund_main);
		this.initView();
	}

	private void initView() {
		this.hrTitleView = ((HRTitleView) this.findViewById(R.id.title_view));
		this.hrTitleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {

			@Override
			public void onRBtnClick(View v) {
				// Opens the history screen without a billType extra, unlike the fund-amount row,
				// which passes FUND_IN.
				Utils.toEvent(mthis, "fund_009");
				Intent intent = new Intent(mthis, FundHistoryActivity.class);
				startActivity(intent);
			}
		});
		this.tvFundProvider = ((TextView) this.findViewById(R.id.tvFundProvider));
		this.tvYesterdayProfit = ((TextView) this
				.findViewById(R.id.tvYesterdayProfitValues));
		this.tvFundAmount = ((TextView) this.findViewById(R.id.tvFundAmount));
		this.tvTotalProfit = ((TextView) this
				.findViewById(R.id.tvTotalFundProfitValues));
		this.mChart = ((CustomLineChart) this.findViewById(R.id.lineChart));
		this.tvYesterdayProfit.setOnClickListener(this);
		this.tvWfProfit = ((TextView) this.findViewById(R.id.tvWfProfit));
		this.findViewById(R.id.layoutFundAmount).setOnClickListener(this);
		this.findViewById(R.id.layoutTotalFundProfit).setOnClickListener(this);
		this.findViewById(R.id.tvWfProfit).setOnClickListener(this);
		this.findViewById(R.id.tvTransferOut).setOnClickListener(this);
		this.findViewById(R.id.tvTransferIn).setOnClickListener(this);
		this.mChart.setOnClickListener(this);

		// The retry button reloads only the fund info; the limit banner is fetched again only on
		// the next onResume.
		this.loadingLayout = (HRFrameLayout4Loading) this
				.findViewById(R.id.loading_layout);
		this.loadingLayout.setRefreashClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		this.tv_fund_limit = (TextView) findViewById(R.id.tv_fund_limit);
		this.llt_yellow_item = (LinearLayout) findViewById(R.id.llt_yellow_item);

	}

	@Override
	public void onClick(View v) {
		// Every case except the two transfer buttons logs its own event id before starting the
		// target screen. The yesterday-profit figure and the total-profit row open the same
		// TOTAL_PROFIT list.
		final int id = v.getId();
		final Intent intent;
		switch (id) {
		case R.id.tvYesterdayProfitValues:// 累计收益
			Utils.toEvent(mthis, "fund_004");
			intent = new Intent(mthis, FundProfitListActivity2.class);
			intent.putExtra("profitType", FundProfitType.TOTAL_PROFIT);
			startActivity(intent);
			break;
		case R.id.layoutFundAmount:// 基金资产
			Utils.toEvent(mthis, "fund_005");
			intent = new Intent(mthis, FundHistoryActivity.class);
			intent.putExtra("billType", FundBillType.FUND_IN);
			startActivity(intent);
			break;
		case R.id.layoutTotalFundProfit:// 累计收益
			Utils.toEvent(mthis, "fund_006");
			intent = new Intent(mthis, FundProfitListActivity2.class);
			intent.putExtra("profitType", FundProfitType.TOTAL_PROFIT);
			startActivity(intent);
			break;
		case R.id.tvWfProfit:// 万份收益
			Utils.toEvent(mthis, "fund_008");
			intent = new Intent(mthis, FundProfitListActivity.class);
			intent.putExtra("profitType", FundProfitType.WF_PROFIT);
			startActivity(intent);
			break;
		case R.id.lineChart:// 年化收益率
			Utils.toEvent(mthis, "fund_007");
			intent = new Intent(mthis, FundProfitListActivity.class);
			intent.putExtra("profitType", FundProfitType.YEAR_PROFIT_RATE);
			startActivity(intent);
			break;

		case R.id.tvTransferOut:// 转出
			intent = new Intent(mthis, FundOutActivity.class);
			intent.putExtra("balance", balance);
			startActivity(intent);
			break;
		case R.id.tvTransferIn:// 转入
			// The route is chosen inside userBack, which runs only when Utils.checkUserInfo calls
			// it back.
			Utils.checkUserInfo(mthis, new ReadyToziDialogFragment.IBACK() {

				@Override
				public void userBack() {
					// The user entity is read from the local database at callback time, not when
					// the button was tapped.
					GetAccountInfoBodyModel gm = HRDBManager.shareManager()
							.getUserEntity();
					// A missing user entity falls through to FundInActivity; only a known user
					// with zero bank cards goes to FillMoneyActivity first.
					// an account not opened yet goes through the opening dialog first
					if (gm != null && gm.isOpenTtj == 0) {
						new ReadyToziDialogFragment().showAllowingStateLoss(mthis);
					} else if (gm != null && gm.bankCardCount == 0) {
						Intent i = new Intent(mthis, FillMoneyActivity.class);
						i.putExtra("type", 11);
						startActivity(i);
					} else {
						startActivity(new Intent(mthis, FundInActivity.class));
					}
				}

			});

			break;
		default:
			break;
		}
	}

	HRFrameLayout4Loading loadingLayout;
	LinearLayout llt_yellow_item;
	TextView tv_fund_limit;

	/**
	 * InLimitCallback receives the result and toggles llt_yellow_item and tv_fund_limit, so those
	 * views must already be bound.
	 */
	private void loadFundLimit() {
		HRApi.inTtjLimit(this, loadingLayout, HarNet.LoadingType.NOLOADING,
				new InLimitCallback(this));
	}

	/** 获取理财信息 */
	private void loadData() {
		// isFirst picks between the full-page loader and a silent reload.
		HRApi.queryMyFund(this, 1, 7, this.loadingLayout,
				isFirst ? HarNet.LoadingType.PAGELOADING : HarNet.LoadingType.NOLOADING,
				new GetFundInforCallback(this));

	}

	/** 资产信息 */
	final void initText(FundAsset fundAsset) {
		// A null asset leaves the previous texts on screen. An empty string shows "0.00", and any
		// other value goes through Double.parseDouble, so a non-numeric value throws
		// NumberFormatException.
		if (fundAsset != null) {
			// 基金昨日收益
			this.tvYesterdayProfit
					.setText(StringUtils.isEmpty(fundAsset.yesterdayBenifit) ? "0.00"
							: StringUtils.formatThousand(Double
									.parseDouble(fundAsset.yesterdayBenifit)));
			// Assigned even when empty or null, so the transfer-out screen receives exactly what
			// the server sent.
			balance = fundAsset.fundShare;
			// 基金资产
			this.tvFundAmount
					.setText(StringUtils.isEmpty(fundAsset.fundShare) ? "0.00"
							: StringUtils.formatThousand(Double
									.parseDouble(fundAsset.fundShare)));
			// 基金累计收益 为总收益
			tvTotalProfit.setText("+"
					+ (StringUtils.isEmpty(fundAsset.totalBenifit) ? "0.00"
							: StringUtils.formatThousand(Double
									.parseDouble(fundAsset.totalBenifit))));

		}
	}

	/**
	 * An empty list returns before any chart setup, leaving the chart as it was. A non-empty list
	 * is reversed in place by generateDataLine.
	 */
	final void initLineChart(List<FundRateList> list) {
		if (list.size() == 0) {
			return;
		}
		final int lableCount = 6;
		// no description text
		mChart.setDescription("");

		// enable/disable grid background
		mChart.setDrawGridBackground(false);

		// disable scaling
		mChart.setScaleEnabled(false);

		XAxis xAxis = mChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAvoidFirstLastClipping(true);
		xAxis.setTextSize(9f);
		xAxis.setTextColor(getResources().getColor(R.color.text_color_gary));
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
		// Only every second x label is drawn, which lands on the even positions that carry dates;
		// the odd positions hold blank labels.
		xAxis.setLabelsToSkip(1);

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setTextColor(getResources().getColor(R.color.text_color_gary));
		leftAxis.setTextSize(9f);
		leftAxis.enableGridDashedLine(10f, 10f, 5f);

		leftAxis.setDrawTopYLabelEntry(true);

		// The axis bounds come from the rate spread instead of zero, so small weekly changes stay
		// visible.
		leftAxis.setStartAtZero(false);
		leftAxis.setLabelCount(lableCount);
		leftAxis.setAxisMaxValue(getMaxNumber(list, lableCount));
		leftAxis.setAxisMinValue(getMinNumber(list, lableCount));
		leftAxis.setXOffset(7f);

		leftAxis.setDrawLimitLinesBehindData(true);

		// Y-axis labels use four decimals, matching the percentage values built in
		// generateDataLine.
		leftAxis.setValueFormatter(new ValueFormatter() {

			@Override
			public String getFormattedValue(float arg0) {
				return StringUtils.formatDouble(arg0, "0.0000");
			}
		});

		mChart.getLegend().setEnabled(false);

		mChart.getAxisRight().setEnabled(false);

		// Data is set after the axes are configured, so the computed minimum and maximum apply to
		// this data.
		mChart.setData(this.generateDataLine(list));

		mChart.setHighlightEnabled(false);

		mChart.animateX(2000);
	}

	/**
	 * Rates are stored as fractions and charted as percentages. For example, a ratePerWeek of
	 * "0.035" becomes 3.5 before going through StringUtils.getNumber4Decimal.
	 */
	private LineData generateDataLine(List<FundRateList> list) {
		LineData ld = null;
		if (list == null) {
			return null;
		}
		// Reverses the caller's list in place, and that same list is held in currFundInfor.
		// getWeeks is called afterwards, so labels follow the reversed order too.
		Collections.reverse(list);
		ArrayList<Entry> e1 = new ArrayList<Entry>();

		// entries only on even x positions; odd positions are blank labels
		for (int i = 0; i < list.size() * 2; i++) {
			if (i % 2 == 0) {
				e1.add(new Entry(StringUtils.getNumber4Decimal(StringUtils
						.toDouble(list.get(i / 2).ratePerWeek) * 100), i));
			}
		}

		LineDataSet d1 = new LineDataSet(e1, "New DataSet");
		d1.setLineWidth(2.5f);
		d1.setCircleSize(6f);
		d1.setColor(Color.rgb(231, 96, 35));
		d1.setCircleColor(Color.rgb(231, 96, 35));
		d1.setDrawValues(false);
		d1.setDrawCircles(true);
		d1.setDrawCubic(false);

		ArrayList<LineDataSet> sets = new ArrayList<LineDataSet>();
		sets.add(d1);

		ld = new LineData(getWeeks(list), sets);

		return ld;
	}

	/**
	 * Returns twice as many labels as rates: a formatted benefitDate at each even index and "" at
	 * each odd one.
	 */
	private List<String> getWeeks(List<FundRateList> list) {
		CustomValueFormatter Formatter = new CustomValueFormatter();
		List<String> xVals = new ArrayList<String>();
		for (int i = 0; i < list.size() * 2; i++) {
			if (i % 2 == 0) {
				xVals.add(Formatter.getFormattedValue(DateKit
						.parseDate(list.get(i / 2).benefitDate)));
			} else {
				xVals.add("");
			}
		}
		return xVals;
	}

	/**
	 * Starts from 0, so the result is never negative. For example, rates "0.031", "0.035" and
	 * "0.033" give 3.5.
	 */
	private double calculateMaxNumber(List<FundRateList> list) {
		double values = 0;
		if (list == null) {
			return values;
		}
		for (FundRateList item : list) {
			values = Math.max(values,
					StringUtils.toDouble(item.ratePerWeek) * 100);
		}
		return values;
	}

	/**
	 * Starts from Double.MAX_VALUE, so an empty list returns that value. initLineChart returns
	 * early on an empty list before calling this.
	 */
	private double calculateMinNumber(List<FundRateList> list) {
		double values = 0;
		if (list == null) {
			return values;
		}
		values = Double.MAX_VALUE;
		for (FundRateList item : list) {
			values = Math.min(values,
					StringUtils.toDouble(item.ratePerWeek) * 100);
		}
		return values;
	}

	/**
	 * Lowers the minimum by five times the spread and clamps it at 0. With max 3.5 and min 3.1,
	 * the spread is 0.4, so the bound is 3.1 - 2.0 = 1.1.
	 */
	private float getMinNumber(List<FundRateList> list, int labelCount) {
		double maxValue = calculateMaxNumber(list);
		double minValues = calculateMinNumber(list);
		double labelValues = maxValue - minValues;
		double labelCountDim = 0;
		if (labelValues > 0) {
			labelCountDim = labelValues / (labelCount - 2);
		}

		minValues = minValues - 5 * labelValues;
		return (float) minValues < 0 ? 0 : (float) minValues;
	}

	/**
	 * Raises the maximum by half the spread. With max 3.5 and min 3.1, the bound is 3.5 + 0.2 =
	 * 3.7. When all rates are equal, the spread is 0 and both bounds equal that rate.
	 */
	private float getMaxNumber(List<FundRateList> list, int labelCount) {

		double maxValue = calculateMaxNumber(list);
		double minValues = calculateMinNumber(list);
		double labelValues = maxValue - minValues;
		double labelCountDim = 0;
		if (labelValues > 0) {
			labelCountDim = labelValues / (labelCount - 2);
		}

		maxValue = maxValue + labelValues / 2;
		return (float) maxValue < 0 ? 0 : (float) maxValue;
	}

}
