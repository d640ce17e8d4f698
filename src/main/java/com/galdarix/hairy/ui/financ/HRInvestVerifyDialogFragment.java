/*
 * Confirmation dialog for a purchase. The static show method packs the product, amount and
 * licaijin share into arguments, createView reads them back, and initViews renders the product
 * summary and the net payment. The OK button returns the typed payment password through setResult
 * with RESULT_OK, and cancel dismisses. The listener given to show is attached as the cancel
 * listener.
 */
package com.galdarix.hairy.ui.financ;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.constant.DateUnitType;
import com.galdarix.hairy.model.api.model.GetBidListBodyModel;
import com.galdarix.hairy.ui.base.DialogResultListener;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

/**
 * 投资金额验证对话框
 */
public class HRInvestVerifyDialogFragment extends HRBaseDialogFragment {

	private GetBidListBodyModel productModel;
	private String moneyAmount, licaijinAmount;
	private EditText payPasswordEdit;

	/**
	 * Arguments are put before setupDialog and show, and the listener is attached after show. The
	 * product key is the model's class name, which createView reads back under the same key.
	 */
	public static void show(FragmentActivity activity,
			GetBidListBodyModel productModel, String investMoney,
			String investLicaijin, DialogResultListener listener) {
		HRInvestVerifyDialogFragment frag = new HRInvestVerifyDialogFragment();
		frag.putArgument(GetBidListBodyModel.class.getName(), productModel);
		frag.putArgument("money", investMoney);
		frag.putArgument("licaijin", investLicaijin);
		frag.putArgument("requestCode", 10000+21);
		frag.setupDialog();
		frag.show(activity);
		frag.setCancelListener(listener);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();

		// initViews reads productModel, so the dialog expects these arguments, as show supplies
		// them.
		if (args != null) {
			productModel = (GetBidListBodyModel) args.getSerializable(GetBidListBodyModel.class.getName());
			moneyAmount = args.getString("money");
			licaijinAmount = args.getString("licaijin");
		}

		return inflater.inflate(R.layout.hr_dialog_invest_verify, container);
	}

	@Override
	public void initViews() {
		findViewById(R.id.button_cancel).setOnClickListener(this);
		findViewById(R.id.button_ok).setOnClickListener(this);

		TextView tv_product_name = (TextView) findViewById(R.id.tv_dialog_title);
		TextView tv_product_desc = (TextView) findViewById(R.id.tv_yield_tip);
		TextView tv_expect_time = (TextView) findViewById(R.id.tv_time);
		TextView tv_invest_balance = (TextView) findViewById(R.id.tv_money);
		TextView tv_invest_licaijin = (TextView) findViewById(R.id.tv_licaijin);
		TextView tv_real_payment = (TextView) findViewById(R.id.tv_fact_money);
		payPasswordEdit = (EditText) findViewById(R.id.et_paypassword);

		tv_product_name.setText(productModel.title); // 投资项目名称

		tv_product_desc.setText("预期年化收益 "
				+ StringUtils.formatNumber(productModel.interestRate * 100.0,
						"0.0") + "%"); // 预期收益利率

		String timeString = "投资期限 ";
		// isDay is compared directly here, so it must be non-null, unlike the null-checked
		// comparison in the calculator.
		if (productModel.isDay.equals(DateUnitType.Day_Type.getCode())) {
			timeString += productModel.borrowingPeriodDays
					+ DateUnitType.Day_Type.getLabel();
		} else {
			timeString += productModel.borrowingPeriod
					+ DateUnitType.Month_Type.getLabel();
		}

		tv_expect_time.setText(timeString); // 投资期限

		// Cleared first because the payment line is built by appending three styled pieces.
		tv_real_payment.setText(""); // 实付款

		// The net payment is the amount minus the licaijin share: amount 200 and licaijin 50 give
		// 150.
		double m = StringUtils.toDouble(moneyAmount);
		double l = StringUtils.toDouble(licaijinAmount);
		tv_invest_balance.setText(StringUtils.formatMoney(m) + "元");
		tv_invest_licaijin.setText(StringUtils.formatMoney(l) + "元");

		// 如果选择使用理财金，实付款 = 投资金额 - 理财金
		String realMoneyValue = StringUtils.formatMoney(m - l);

		// The span covers all five characters of the label, three characters plus two spaces.
		SpannableString hint = new SpannableString("实付款  ");
		hint.setSpan(new TextAppearanceSpan(getActivity(),
				R.style.text_28_gray), 0, 5,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_real_payment.append(hint);

		SpannableString value = new SpannableString(realMoneyValue);
		// The value span covers the whole formatted number, whatever its length.
		value.setSpan(new TextAppearanceSpan(getActivity(),
				R.style.text_32_Orange), 0, realMoneyValue.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_real_payment.append(value);

		SpannableString unit = new SpannableString("元");
		unit.setSpan(new TextAppearanceSpan(getActivity(),
				R.style.text_28_Orange), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv_real_payment.append(unit);
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);

		switch (v.getId()) {
		case R.id.button_cancel:
			dismissAllowingStateLoss();
			break;
		case R.id.button_ok:
			String payPassword = payPasswordEdit.getText().toString();

			// An empty password shows a toast and leaves the dialog open; otherwise the password
			// travels back under the "payPassword" extra.
			if (StringUtils.isEmpty(payPassword)) {
				ToastUtils.show("支付密码不能为空", Toast.LENGTH_SHORT);
			}else{
				Intent data = new Intent();
				data.putExtra("payPassword", payPassword);
				setResult(Activity.RESULT_OK, data);
			}
			break;
		default:
			break;
		}
	}
}
