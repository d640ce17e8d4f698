/*
 * Transfers money out to the account balance. It reads the available balance from the arguments
 * and uses it in the hint, then checks the amount on click. Once the checks pass it opens a
 * payment-password dialog. BalanceDialogCallback receives the dialog's result, and submitTransfer
 * sends the amount and password with BalanceTransferCallback.
 */
package com.galdarix.hairy.ui.fund;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

/**
 * @category 转出到余额
 */
public class HRFundOutToBalanceFragment extends HRBaseFragment {
	private EditText moneyEdit;
	Button okButton;
	private String balance;
	private TextWatcher moneyWatcher = new BalanceMoneyWatcher(this);

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			balance = bundle.getString("balance");
		}

		View v = inflater.inflate(R.layout.hr_fragment_fund_out_to_balance, container, false);
		return v;
	}

	@Override
	public void initViews() {
		moneyEdit = (EditText) findView(R.id.et_fund_out_money);
		okButton = (Button) findView(R.id.bt_fund_out_ok);
		okButton.setOnClickListener(this);
		moneyEdit.addTextChangedListener(moneyWatcher);
		// The hint shows the smaller of the balance and the per-transfer cap of 1,000,000. A
		// balance of "2500000" shows the 100万 text, while "350.00" shows "本次最多可转出350.00元".
		if (StringUtils.toDouble(balance) >= 1000000) {
			moneyEdit.setHint("本次最多可转出100万元");
		} else {
			moneyEdit.setHint("本次最多可转出" + balance + "元");
		}
	}

	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		int x = v.getId();
		switch (x) {
		case R.id.bt_fund_out_ok:
			String money = moneyEdit.getText().toString();
			// Checks run in order, and the first failure stops the click: an invalid format is
			// ignored silently, then amount above balance, then amount above the cap. With a
			// balance of 2,000,000, an amount of 1,500,000 passes the balance check and fails the
			// cap check.
			if (!StringUtils.isValidAmount(money)) {
				return;
			} else if (StringUtils.toDouble(money) > StringUtils.toDouble(balance)) {
				ToastUtils.show("余额不足", Toast.LENGTH_SHORT);
				return;
			} else if (StringUtils.toDouble(money) > 1000000) {
				ToastUtils.show("单笔转出金额不能大于100万元", Toast.LENGTH_SHORT);
				return;
			}
			HRDialogFragment fragment = new HRDialogFragment();
			fragment.putArgument("dialogType", 1);
			fragment.putArgument("payDirectly", true);
			fragment.applyArguments();
			fragment.show(getActivity(), "CashierDialogFragment");
			// The result listener is attached after show.
			fragment.setOnResultListener(new BalanceDialogCallback(this));
			break;

		default:
			break;
		}
	}

	void submitTransfer(String payPassword) {
		LoadingDialog loading = LoadingDialog.create(getActivity());
		// Reads the amount from the field at submit time, not the value checked on click.
		ApiClient.getInstance().fundOutToBalance(moneyEdit.getText().toString(), payPassword,
				new BalanceTransferCallback(this, getActivity(), loading));
	}
}
