/*
 * Shows one bid product and starts its purchase. createView reads the product id from the
 * arguments, and initViews wires the views and requests the detail through ApiClient with a
 * ProductDetailCallback. bindProduct turns a GetBidListBodyModel into progress, status, yield,
 * term and limit text, and registers the buy button only when the bid is open. A buy tap runs a
 * login check. loadAccountInfo and handleBalanceCheck then either open HRBuyProductFragment or
 * query account opening.
 */
package com.galdarix.hairy.ui.financ;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.BalanceCheckBodyModel;
import com.galdarix.hairy.model.api.model.GetBidListBodyModel;
import com.galdarix.hairy.model.api.type.BidStatusType;
import com.galdarix.hairy.model.api.constant.DateUnitType;
import com.galdarix.hairy.model.api.type.LoginSource;
import com.galdarix.hairy.model.api.type.StatEvent;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.login.LoginHelper;
import com.galdarix.hairy.ui.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.ui.widget.roundcornerprogressbar.RoundCornerProgressBar;
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

/**
 * @desc 产品详情
 */
public class HRProductDetailFragment extends HRBaseFragment {
	/**
	 * Stays -1 until createView finds an "id" argument, which is the key show() writes; with no
	 * arguments the detail request is sent with -1.
	 */
	long productId = -1;

	HRFrameLayout4Loading loadingLayout;
	private TextView timeTipView;
	private TextView yieldView;
	private RoundCornerProgressBar progressBar;
	private TextView progressView;

	private TextView totalView, remainView;
	private TextView minCountView;
	private TextView stepCountView;
	private TextView maxCountView;
	private TextView deployTimeView;
	private TextView endTimeView;
	private TextView repaymentWayView;
	private Button buyButton;
	/**
	 * Every branch of onViewClick is gated on this, and it is handed to the calculator, the buy
	 * screen and the web URLs; nothing in this class assigns it, so it stays null until set from
	 * elsewhere in the package.
	 */
	GetBidListBodyModel product;
	/**
	 * Set to true in onDestroyView before the base class runs, and never reset within this class.
	 */
	boolean destroyed = false;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			productId = bundle.getLong("id", -1L);
		}
		return inflater.inflate(R.layout.hr_fragment_financ_product_detail, container, false);
	}

	/**
	 * Runs after createView, so productId is already set when loadData fires the request at the
	 * end; the title icon, retry handler and clickable rows are wired before any data arrives.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void initViews() {
		HRTitleView titleBar = (HRTitleView) findView(R.id.title_view);
		titleBar.setRightIcon(R.drawable.ic_ask);
		titleBar.setTitle("产品详情");
		titleBar.setRightClickListener(new ProductDetailAskListener(this));

		loadingLayout = (HRFrameLayout4Loading) findView(R.id.loading_layout);
		loadingLayout.resetLoadingBackground();
		loadingLayout.setOnRetryListener(new ProductDetailRetryListener(this));

		buyButton = (Button) findView(R.id.buy_btn);
		findView(R.id.calculator_btn).setOnClickListener(this);
		timeTipView = (TextView) findView(R.id.tv_time_tip);
		yieldView = (TextView) findView(R.id.tv_yield);
		progressBar = (RoundCornerProgressBar) findView(R.id.roundCornerProgressBar);
		progressView = (TextView) findView(R.id.tv_progress);
		totalView = (TextView) findView(R.id.tv_total);
		remainView = (TextView) findView(R.id.tv_remain);
		minCountView = (TextView) findView(R.id.tv_min_count);
		stepCountView = (TextView) findView(R.id.tv_step_count);
		maxCountView = (TextView) findView(R.id.tv_max_count);
		deployTimeView = (TextView) findView(R.id.tv_deploy_time);
		endTimeView = (TextView) findView(R.id.tv_end_time);
		repaymentWayView = (TextView) findView(R.id.tv_repayment_way);
		findView(R.id.layout_detail).setOnClickListener(this);
		findView(R.id.layout_repayment_schedule).setOnClickListener(this);
		loadData();
	}

	public void loadData() {
		loadProductDetail(productId);
	}

	/**
	 * Packs the id under the same "id" key that createView reads, then adds the fragment through
	 * the activity's support fragment manager.
	 */
	public static void show(FragmentActivity activity, long productId) {
		HRProductDetailFragment df = new HRProductDetailFragment();
		df.putArgument("id", productId);
		df.commitArguments();
		FragmentUtils.addFragment(activity.getSupportFragmentManager(), df);
	}

	@Override
	public void onDestroyView() {
		destroyed = true;
		super.onDestroyView();
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		// Taps made before a product is bound are ignored, because every branch checks product;
		// buy_btn only reaches here after bindProduct has made this fragment its listener.
		switch (v.getId()) {
		case R.id.calculator_btn:
			if (product != null) {
				ToastUtils.trackEvent(StatEvent.t0003);
				HRCalculatorDialogFragment calculatorDialog = new HRCalculatorDialogFragment();
				calculatorDialog.putArgument("productDetail", product);
				calculatorDialog.commitArguments();
				calculatorDialog.show(getActivity(), "HRCalculatorDialogFragment");
			}
			break;
		case R.id.buy_btn:
			if (product != null) {
				ToastUtils.trackEvent(StatEvent.t0004);
				LoginHelper.checkLogin(LoginSource.Pay_HRY, getActivity(), new ProductDetailLoginCallback(this));
			}
			break;
		case R.id.layout_detail:
			if (product != null) {
				ToastUtils.trackEvent(StatEvent.t0002);
				HRWebFragment.open(getActivity(), AppConfig.webBaseUrl + "/financing/itemdetail/" + product.id, "产品详情");
			}
			break;
		case R.id.layout_repayment_schedule:
			if (product != null) {
				HRWebFragment.open(getActivity(), AppConfig.webBaseUrl + "/financing/RepaymentPlan?bId=" + product.id, null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Progress is the sold share of the loan in percent, e.g. loan 100000 with mayCast 40000 gives
	 * (100000 - 40000) / 100000 * 100 = 60.
	 */
	void bindProduct(GetBidListBodyModel model) {
		double loan = StringUtils.parseDouble(model.loanAmount);
		double remain = StringUtils.parseDouble(model.mayCast);
		double progress = ((loan - remain) / loan) * 100;
		// Keeps nearly-full and barely-started bids off the ends: remain 500 of 100000 gives 99.5,
		// shown as 99; remain 99500 gives 0.5, shown as 1; other values are rounded.
		if (progress >= 99 && progress < 100) {
			progress = 99;
		} else if (progress > 0 && progress <= 1) {
			progress = 1;
		} else {
			progress = (int) Math.round(progress);
		}

		BidStatusType bidStatus = BidStatusType.fromStatus(model.bidStatus);
		// Statuses coded below TBZ count as presale, TBZ itself as open, and higher codes as
		// closed; only the open case can enable buying.
		if (bidStatus.getCode() < BidStatusType.TBZ.getCode()) {
			// Amounts of 10000 or more are shown in units of 万, e.g. 25000 becomes
			// formatAmount(2.5) + "万"; smaller ones reuse the raw mayCast string with "元".
			remainView.setText(new StringBuilder().append(
					(remain >= 10000 ? StringUtils.formatAmount(remain / 10000)
							: model.mayCast))
					.append(remain >= 10000 ? "万" : "元").toString());
			buyButton.setEnabled(false);
			buyButton.setText("预售中");
		} else if (bidStatus.getCode() == BidStatusType.TBZ.getCode()) {
			remainView.setText(new StringBuilder().append(
					(remain >= 10000 ? StringUtils.formatAmount(remain / 10000)
							: model.mayCast))
					.append(remain >= 10000 ? "万" : "元").toString());
			// Even an open bid stays unbuyable when the server sets showDisable, and then no click
			// listener is attached.
			if (model.showDisable) {
				buyButton.setEnabled(false);
			} else {
				buyButton.setEnabled(true);
				buyButton.setOnClickListener(this);
			}
		} else {
			// Closed bids show nothing remaining and a full bar whatever mayCast holds.
			remainView.setText("0.00元");
			buyButton.setEnabled(false);
			if (remain > 0) {
				progress = 100;
				buyButton.setText("售罄");
			} else {
				progress = 100;
				buyButton.setText("售罄");
			}
		}

		// A null isDay, or any value other than the day type, falls back to borrowingPeriod with
		// the month label.
		final String repaymentCycle = model.isDay != null
				&& model.isDay.equals(DateUnitType.Day_Type.getValue()) ? new StringBuilder()
				.append(model.borrowingPeriodDays)
				.append(DateUnitType.Day_Type.getLabel()).toString() : new StringBuilder()
				.append(model.borrowingPeriod)
				.append(DateUnitType.Month_Type.getLabel()).toString();
		timeTipView.setText("期限为" + repaymentCycle);

		// interestRate is a fraction, e.g. 0.085 becomes "8.5" at 50 dip followed by "%" at 20
		// dip.
		String yields = StringUtils
				.formatNumber(model.interestRate * 100, "0.0");
		SpannableString sp = new SpannableString(yields);
		sp.setSpan(new AbsoluteSizeSpan(50, true), 0, yields.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Appends to whatever text the view already holds instead of replacing it.
		yieldView.append(sp);
		SpannableString symbolSpannableString = new SpannableString("%");
		symbolSpannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		yieldView.append(symbolSpannableString);

		progressBar.setProgress((float) progress);
		progressView.setText(new StringBuilder().append((int) progress)
				.append('%').toString());
		totalView
				.setText(new StringBuilder()
						.append(loan >= 10000 ? StringUtils.formatAmount(loan / 10000)
								: model.loanAmount)
						.append(loan >= 10000 ? "万" : "元").toString());
		// Each limit goes through formatLimit, so a value of -1 or less reads as unrestricted.
		minCountView.setText(formatLimit(model.minCount));
		stepCountView.setText(formatLimit(model.stepCount));
		maxCountView.setText(formatLimit(model.maxCount));
		deployTimeView.setText(model.deployTime);
		endTimeView.setText(model.endTime);
		repaymentWayView.setText(model.repaymentWayName);
	}

	/**
	 * loadingLayout is null if this runs before initViews, hence the check; the response goes to a
	 * ProductDetailCallback built from this fragment and the current activity.
	 */
	private void loadProductDetail(long id) {
		if (loadingLayout != null) {
			loadingLayout.resetLoadingBackground();
		}
		ApiClient.getInstance().getBidDetail(id,
				new ProductDetailCallback(this, getActivity()));
	}

	/**
	 * 查询是否开户
	 */
	final void loadAccountInfo() {
		// The loading dialog is passed to BalanceCheckCallback together with this fragment.
		LoadingDialog dialog = LoadingDialog.show(getActivity());
		ApiClient.getInstance().checkBalance(
				new BalanceCheckCallback(this, getActivity(), dialog));
	}

	void handleBalanceCheck(BalanceCheckBodyModel balance) {
		// Only the exact string "1" counts as having a fund account; null, empty or any other
		// value takes the account-opening query, which gets its own dialog and the balance.
		if (!StringUtils.isEmpty(balance.hasFundAccount) && balance.hasFundAccount.equals("1")) {
			HRBuyProductFragment buyFragment = new HRBuyProductFragment();
			buyFragment.putArgument("balance", balance);
			buyFragment.putArgument("detail", product);
			buyFragment.commitArguments();
			FragmentUtils.addFragment(getFragmentManager(), buyFragment);
		} else {
			LoadingDialog dialog = LoadingDialog.show(getActivity());
			ApiClient.getInstance().queryOpenAccount(new FundAccountCallback(this, getActivity(), dialog,
					balance));
		}
	}

	/**
	 * Commas are stripped only for the comparison, e.g. "1,000" parses to 1000 and is shown as
	 * "1,000元", while "-1" yields "购买不受限制".
	 */
	private String formatLimit(String r) {
		if (StringUtils.parseDouble(r.replaceAll(",", "")) <= -1) {
			return "购买不受限制";
		} else {
			return new StringBuilder().append(r).append("元").toString();
		}
	}
}
