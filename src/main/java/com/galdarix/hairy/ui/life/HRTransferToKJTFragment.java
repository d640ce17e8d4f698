/*
 * Collects a payee account, an amount and remarks for a transfer and hands them to the cashier's
 * pay verification. The account field and the amount field share one text watcher. Any edit
 * re-checks whether both fields are filled and enables the OK button only then. An edit of the
 * account also blanks the shown payee name. The payee name is looked up when setAccount fills the
 * account, or when the amount field gains focus while an account is entered and no name is shown.
 * On OK with a valid amount, submitTransfer builds the verification parameters and passes them to
 * CashierHelper together with the parent fragment.
 */
package com.galdarix.hairy.ui.life;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.BizType;
import com.galdarix.hairy.model.api.constant.TradeType;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.cashier.CashierHelper;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.StringUtils;

/**
 * 转账给科技通支付的账户
 */
public class HRTransferToKJTFragment extends HRBaseFragment implements View.OnFocusChangeListener {
	/**
	 * 收款账户输入框
	 */
	EditText etAccount;
	
	
	/**
	 * 收款人信息视图
	 */
	LinearLayout layoutProceedsPerson;
	
	/**
	 * Payee name label; an empty text here is what onFocusChange takes as "not looked up yet", and
	 * the account watcher resets it to empty on every account edit.
	 */
	TextView tvProceedsPersonName;
	
	/**
	 * 转账金额输入框
	 */
	EditText etTransferAmount;
	
	/**
	 * 备注输入框
	 */
	private EditText etTransferRemarks;
	
	/**
	 * OK button; its enabled state is set only by inputWatcher, from whether the account and
	 * amount fields are both non-empty.
	 */
	Button btOk;
	
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_transfer_account_to_kjtpay, container, false);
	}
	
	@Override
	public void initViews() {
		etAccount = (EditText) findView(R.id.et_account);
		layoutProceedsPerson = (LinearLayout) findView(R.id.layout_proceeds_person);
		tvProceedsPersonName = (TextView) findView(R.id.tv_proceeds_person_name);
		etTransferAmount = (EditText) findView(R.id.et_ransafer_account_money);
		etTransferRemarks = (EditText) findView(R.id.et_ransfer_account_remarks);
		btOk = (Button) findView(R.id.bt_ransfer_account_ok);
		
		btOk.setOnClickListener(this);
		// Focus on the amount field, not the account field, starts the lookup, so the name is
		// fetched once the user moves on from typing the account.
		etTransferAmount.setOnFocusChangeListener(this);
		
		findView(R.id.iv_account).setOnClickListener(this);
		
		etAccount.addTextChangedListener(inputWatcher);
		etTransferAmount.addTextChangedListener(inputWatcher);
	}
	
	/**
	 * setText runs inputWatcher, which clears the previous payee name, and only after that is the
	 * lookup sent for the new account.
	 */
	public void setAccount(String account) {
		etAccount.setText(account);
		queryPayeeName(account);
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			String payeeCode = etAccount.getText().toString();
			
			// Example: account "123" with an empty name label sends a query; the same account with
			// a name already shown sends none.
			if (!StringUtils.isEmpty(payeeCode) 
					&& StringUtils.isEmpty(tvProceedsPersonName.getText().toString())) {
				// 只有输入框有值并且收款人信息为空时
				queryPayeeName(payeeCode);
			}
		}
	}
	
	/**
	 * 查询收款方
	 * 
	 * @param payeeCode
	 */
	private void queryPayeeName(String payeeCode) {
		// 查询收款方账户信息
		final LoadingDialog loadingDialog = LoadingDialog.create(getActivity());
		// Each lookup creates its own loading dialog and passes it to the callback together with
		// this fragment and its activity.
		ApiClient.getInstance().queryAccountName(payeeCode, 
				new QueryPayeeNameCallback(this, getActivity(), loadingDialog));
	}
	
	/**
	 * 提交转账到科技通信息
	 */
	private void submitTransfer(final String transferAccount) {
		SMSVerifyParamsModel ttParams = new SMSVerifyParamsModel();
		ttParams.bizType = BizType.TRANSFER_TO_ACCOUNT.getCode();
		ttParams.transferAccount = transferAccount; // 转交账户
		ttParams.transferRemarks = etTransferRemarks.getText().toString(); // 备注
		ttParams.transferAmount = etTransferAmount.getText().toString(); // 转交金额
		// The amount to pay is the same text as the transfer amount, so typing "50.00" sets both
		// fields to "50.00".
		ttParams.amount = etTransferAmount.getText().toString(); // 需要支付的金额，同转交金额
		// 设置交易类型为【转账】
		ttParams.tradeTypeCode = TradeType.Trade_Transfer.getCode();
		// Verification is started with the parent fragment, not this one, together with a callback
		// bound to this fragment.
		CashierHelper.startPayVerify(getParentFragment(), 
				ttParams, 
				new TransferVerifyCallback(this));
	}
	
	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		switch (v.getId()) {
		case R.id.bt_ransfer_account_ok: {// 转账到科技通按钮
			String moneyString = etTransferAmount.getText().toString();
			// An amount that fails isValidAmount makes the tap do nothing in this method.
			if (StringUtils.isValidAmount(moneyString)) {
				submitTransfer(etAccount.getText().toString());
			}
			break;
		}
		case R.id.iv_account: {// 使用历史账户窗口
			// Opens the history contacts list for a result under request code 10007, launched from
			// the parent fragment.
			HRCommonActivity.startForResult(getParentFragment(), 
					10007,
					HRHistroyContactsListSelectFragment.class, 
					null);
			break;
		}
		}
	}
	
	private TextWatcher inputWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// 判断是否可点击
			if (!StringUtils.isEmpty(etAccount.getText().toString())
					&& !StringUtils.isEmpty(etTransferAmount.getText().toString())) {
				btOk.setEnabled(true);
			} else {
				btOk.setEnabled(false);
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// The Editable passed in is the field's own text object, so a reference comparison
			// tells which of the two watched fields changed.
			if (s == etAccount.getText()) {
				tvProceedsPersonName.setText("");
			}
		}
	};
}
