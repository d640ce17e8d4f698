/*
 * Bottom-sheet dialog where the user types a fund purchase amount and sees the subscription fee
 * before going on to the order screen. doOnCreateView reads the fund model and fee table from the
 * arguments, and initView builds the views and turns the fee rate from a percent into a fraction.
 * On each edit the text watcher calls suanshouyi, which refreshes the fee labels and keeps
 * payHandle current. The buy button checks the amount, then either starts HRFunOrderActivity
 * directly or first shows the HRFunConfirm risk warning, whose OK result starts the same screen
 * with the same extras.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.QueryFundPurchaseResponseBody;
import com.galdarix.hairy.model.QueryFundPurchaseResponseRanges;
import com.galdarix.hairy.model.QueryFundSimpleInfoResponseBody;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.common.XieyiDialogFragment;
import com.galdarix.hairy.util.Utils;

/**
 * 基金买入
 * 
 */
public class HRFunDialogFragment extends HRBaseDialogFragment {

	private double benefitPerMillion;
	TextView tv_feilv, tv_delgate, tv_fixlv, tv_paylv;
	Button btn;
	/** 当前买入金额 **/
	EditText et_price;
	/** 费率 **/
	private double lv = 0;
	/** 抵扣费率 **/
	private double kelv = 0;
	/** 抵扣比例 **/
	private double fixke = 0;
	/** 买入金额 **/
	double price = 0;
	/** 支付手续费 **/
	double payHandle = 0;
	/** 面板标题 **/
	String title;
	/** 产品代码 **/
	String fundCode;
	/** 产品风险等级 **/
	String riskTolerance;
	/** 从上一页面带进来的基金模型 **/
	QueryFundSimpleInfoResponseBody fundBodyModel;
	/** 从上一页面带进来的联网结果 **/
	QueryFundPurchaseResponseBody body;

	/**
	 * Created with the fragment but attached to et_price only in initView, so fee updates start
	 * once the views exist.
	 */
	TextWatcher tw = new HRFunDialogFragment$1(this);

	// Entry point used by the natively implemented text watcher.
	static void access$000(HRFunDialogFragment fragment, Double money) {
		// Bridge that the text watcher calls with the parsed amount; it only forwards to
		// suanshouyi.
		fragment.suanshouyi(money);
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
		// Records the dialog closing as an analytics event.
		Utils.toEvent(getActivity(), "Pfund_010");
	}
	
	/**
	 * 计算手续费
	 * 
	 * 
	 */
	private void suanshouyi(Double money) {

		// Nothing changes until the fee table from the arguments exists. At or above
		// body.fixedLimit the fee is the flat body.fixedFee, or zero when the rate is 0; below it
		// the rate from the matching range applies.
		if (body != null) {
			if (money >= StringUtils.toDouble(body.fixedLimit)) {// 如果超过固定费用的限额，用固定费用
				tv_fixlv.setVisibility(View.GONE);
				// lv here is the fraction left by initView or by the last initLv call.
				if(lv > 0){
					tv_feilv.setText("固定费用");

					payHandle = StringUtils.toDouble(body.fixedFee);

					tv_paylv.setText(StringUtils.formatThousand(payHandle) + "元");
				}else{
					tv_feilv.setText("免申购费");

					payHandle = 0;

					tv_paylv.setText("--元");
				}
			} else {
				// This check uses the rate from the previous amount, because initLv only updates
				// lv on the next line.
				if (lv > 0) {
					tv_fixlv.setVisibility(View.VISIBLE);
				}
				initLv(money);
				// The fee is taken out of the gross amount: amount / (1 + rate) × rate. With
				// 10000, a 1.5% range and a 0.4 discount, kelv is 0.006 and the fee is 10000 /
				// 1.006 × 0.006 ≈ 59.64.
				payHandle = (money / (kelv + 1)) * kelv;
				// Same formula at the undiscounted rate: 10000 / 1.015 × 0.015 ≈ 147.78, so the
				// saving shown is about 88.14.
				double fullRateFee = (money / (lv + 1)) * lv;
				
				if(lv > 0){
					tv_paylv.setText(StringUtils.formatThousand(payHandle)
							+ "元,  省"
							+ StringUtils.formatThousand(fullRateFee - payHandle) + "元");
				}else{
					tv_paylv.setText("--元");
				}
			}
		}
	}

	/**
	 * Finds the first range whose inclusive min and max bounds hold the amount and loads its
	 * ratio; if no range matches, lv and kelv keep their earlier values.
	 */
	private void initLv(Double money) {
		if (body != null) {
			for (int i = 0; i < body.ranges.size(); i++) {
				QueryFundPurchaseResponseRanges ranges = body.ranges.get(i);
				if (money >= StringUtils.toDouble(ranges.min)
						&& money <= StringUtils.toDouble(ranges.max)) {
					// ratio is a percent; the labels show it before it is divided by 100.
					lv = StringUtils.toDouble(ranges.ratio);
					// Shows the discounted percent, for example 1.5 × 0.4 = 0.6; a zero rate
					// leaves the previous label.
					if (lv > 0)
						tv_feilv.setText(StringUtils.formatThousand(lv
								* fixke) + "%");
					tv_fixlv.setText(lv + "%");
					lv = lv / 100;
					// kelv is the discounted fraction that suanshouyi's fee formula uses.
					kelv = fixke * lv;
					return;
				}
			}
		}
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		
		Utils.toEvent(getActivity(), "Pfund_008");
		if (args != null) {
			title = args.getString("title", "");
			fundCode = args.getString("fundCode", "");
			fundBodyModel = (QueryFundSimpleInfoResponseBody) args.getSerializable("fundInfo");
			body = (QueryFundPurchaseResponseBody) args.getSerializable("body");
			// Fund info, when present, overrides the title and fund code. riskTolerance stays null
			// without it, and doOnClick reads it only inside the same non-null check.
			if(fundBodyModel != null){
				title = fundBodyModel.fundName == null ? "" : fundBodyModel.fundName;
				riskTolerance = fundBodyModel.riskLevel == null ? "1" : fundBodyModel.riskLevel;
				fundCode = fundBodyModel.fundCode == null ? "" : fundBodyModel.fundCode;
			}
			if(body != null){
				// These stay a percent and a multiplier here. initView shows them and then
				// converts lv to a fraction, so they must be set before initView runs.
				lv = StringUtils.toDouble(body.buyFeeRatio == null ? "0" : body.buyFeeRatio);
				fixke = StringUtils.toDouble(body.discount == null ? "0" : body.discount);
			}
		}

		return inflater.inflate(R.layout.hr_dialog_funpay, container, false);
	}

	@Override
	public void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		WindowManager.LayoutParams llp = getDialog().getWindow()
				.getAttributes();
		// Full-width window pinned to the bottom of the screen.
		llp.width = dm.widthPixels;
		llp.gravity = Gravity.BOTTOM;
		getDialog().getWindow().setAttributes(llp);

		tv_feilv = (TextView) findViewById(R.id.tv_feilv);
		tv_fixlv = (TextView) findViewById(R.id.tv_fixlv);
		// The undiscounted rate is struck through beside the discounted one.
		tv_fixlv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

		tv_feilv.setText(StringUtils.formatThousand(lv * fixke) + "%");
		tv_fixlv.setText(lv + "%");
		if(lv == 0){
			tv_fixlv.setVisibility(View.GONE);
			tv_feilv.setText("免申购费");
		}

		// From here on lv and kelv are fractions, for example 1.5% becomes 0.015; this conversion
		// must happen only once.
		lv = lv / 100;
		kelv = fixke * lv;

		tv_paylv = (TextView) findViewById(R.id.tv_paylv);
		tv_delgate = (TextView) findViewById(R.id.tv_delgate);
		tv_delgate.setOnClickListener(this);
		
		et_price = (EditText) findViewById(R.id.et_price);
		et_price.addTextChangedListener(tw);
		if(fundBodyModel != null){
			if(StringUtils.isEmpty(fundBodyModel .minPurchaseAmt))
				fundBodyModel .minPurchaseAmt = "10";
			et_price.setHint(StringUtils.formatThousand(StringUtils.toDouble(fundBodyModel .minPurchaseAmt)) + "元起购");
		}

		btn = (Button) findViewById(R.id.btn);
		btn.setOnClickListener(this);

		// Delayed so the keyboard request comes after the dialog window is shown.
		new Handler().postDelayed(new HRFunDialogFragment$2(this), 200);

	}

	private void initData() {

	}

	@Override
	public void doOnClick(View v) {
		super.doOnClick(v);
		switch (v.getId()) {
		case R.id.tv_delgate:
			XieyiDialogFragment xf = new XieyiDialogFragment();
			xf.addValues("type1", "REACT_NATIVE_HELP_TERMS_PAYMENT");
			xf.addValues("type2", "REACT_NATIVE_HELP_TERMS_COMMERCE");
			xf.addValues("title1", "委托支付协议");
			xf.addValues("title2", "基金电子交易远程服务协议");
			xf.commitAddValues();
			xf.showAllowingStateLoss(getActivity());
			
			break;
		case R.id.btn: // 预约支付
			Utils.toEvent(getActivity(), "Pfund_009");
			// A missing or empty riskGrade counts as grade 1.
			GetAccountInfoBodyModel infoBodyModel = HRDBManager.shareManager().getUserEntity();
			int riskGrade = Integer.valueOf(StringUtils.isEmpty(infoBodyModel.riskGrade) ? "1" : infoBodyModel.riskGrade);

			String money = et_price.getText().toString();
			// Checks run in this order: empty, money format, minimum, optional maximum, then risk
			// level. The first failure shows a tip and stops.
			if (StringUtils.isEmpty(money)) {
				Util.showTip(getActivity(), "请输入申购金额", Toast.LENGTH_SHORT);
				return;
			}
			
			if(!StringUtils.isMoneyValid(getActivity(), money)){
				Util.showTip(getActivity(), "输入的金额格式不正确", Toast.LENGTH_SHORT);
				return;
			}

			price = StringUtils.toDouble(money);

			// Without fund info the amount is stored but nothing further happens.
			if (fundBodyModel != null) {
				if (price < StringUtils.toDouble(fundBodyModel .minPurchaseAmt)) {
					Util.showTip(getActivity(), "起购金额是" + fundBodyModel .minPurchaseAmt + "元，请重新输入", Toast.LENGTH_SHORT);
					return;
				}
				
				if (!StringUtils.isEmpty(fundBodyModel .maxPurchaseAmt) && price > StringUtils.toDouble(fundBodyModel .maxPurchaseAmt)) {
					Util.showTip(getActivity(), "最高申购金额" + fundBodyModel .maxPurchaseAmt + "元，投资金额不能大于最高申购金额", Toast.LENGTH_SHORT);
					return;
				}
				
				// A user grade below the fund's level, for example grade 2 for level 3, shows the
				// risk warning first; its callback starts the order with the same extras.
				if (riskGrade < Integer.valueOf(riskTolerance)) {
					HRBaseDialogFragment hrBaseDialogFragment = new HRFunConfirm();
					hrBaseDialogFragment.setFragmentResultCallback(new HRFunDialogFragment$3(this));
					hrBaseDialogFragment.showAllowingStateLoss(getActivity(),
							"HRFunDialogFragment");
				} else {
					Intent intent = new Intent(getActivity(),
							HRFunOrderActivity.class);
					intent.putExtra("fundcode", fundCode);
					intent.putExtra("title", title);
					intent.putExtra("risk", 1);
					intent.putExtra("price", price);
					// payHandle is whatever the text watcher last computed for the typed amount.
					intent.putExtra("payHandle", payHandle);
					intent.putExtra("purchaseStatus",fundBodyModel.purchaseStatus);
					startActivity(intent);
					// Dismissed after launching, so the dialog does not stay behind the order
					// screen.
					dismissAllowingStateLoss();
				}
			}

			break;
		}
	}

}
