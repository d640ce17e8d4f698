/*
 * Shows one bound bank card, passed in as an argument, and lets the user open quick pay on it or
 * delete it. openForResult stores the card under "bankCardDetails", and createContentView reads it
 * back before initViews fills the views, so initViews depends on that order and on the argument
 * being there. Opening quick pay launches HRWriteBankCardInfoFragment; a result with request code
 * 10004 and RESULT_OK marks the card as opened and updates the views in place. Deleting goes
 * through a dialog whose listener holds this fragment, and the static deleteBankCard bridge sends
 * the request, handing the response to BankCardDetailsDeleteHandler.
 */
package com.galdarix.hairy.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constants.BankIconHelper;
import com.galdarix.hairy.model.api.constants.BizType;
import com.galdarix.hairy.model.api.model.GetBankCardBinBodyModel;
import com.galdarix.hairy.model.api.model.GetBankCardListBodyModel;
import com.galdarix.hairy.model.api.model.SMSVerifyParamsModel;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.model.db.BankCardRecord;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.cashier.HRWriteBankCardInfoFragment;
import com.galdarix.hairy.ui.common.HRDialogFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.StringUtils;

/**
 * 银行卡详情({@link HRBankCardDetailsFragment})UI view
 */
public class HRBankCardDetailsFragment extends HRBaseFragment {

	// 银行卡被删除时返回的结果码
	public static final int RESULT_DELETED = 1;
	
	private ImageView bankIconImage;
	private TextView titleText;
	private TextView cardNumberText;
	private TextView cardTypeText;
	private TextView statusText;
	private Button quickPayButton;
	
	/**
	 * The card on screen. It is read from the arguments in createContentView and changed in place
	 * when quick pay is opened.
	 */
	GetBankCardListBodyModel bankCard;
	
	/**
	 * The host gets the result under requestCode. The argument key must match the one read in
	 * createContentView.
	 */
	public static void openForResult(int requestCode, HRBaseFragment host, GetBankCardListBodyModel card) {
		HRBankCardDetailsFragment fragment = new HRBankCardDetailsFragment();
		fragment.putArgument("bankCardDetails", card);
		host.startFragmentForResult(fragment, requestCode);
	}
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			// initViews reads bankCard fields without a null check, so the fragment must be opened
			// with this argument, as openForResult does.
			this.bankCard = (GetBankCardListBodyModel) args.getSerializable("bankCardDetails");
		}

		return inflater.inflate(R.layout.hr_fragment_bank_card_details, container, false);
	}

	@Override
	public void initViews() {
		titleText = (TextView) findView(R.id.tv_title);
		cardNumberText = (TextView) findView(R.id.tv_bank_card_weihao);
		cardTypeText = (TextView) findView(R.id.tv_bank_card_type);
		statusText = (TextView) findView(R.id.tv_status);
		bankIconImage = (ImageView) findView(R.id.iv_bank_card);
		quickPayButton = (Button) findView(R.id.bt_open_quick_pay);
		quickPayButton.setOnClickListener(this);
		findView(R.id.bt_delete).setOnClickListener(this);
		
		// 更新显示
		bankIconImage.setImageResource(BankIconHelper.getBankIcon(getActivity(), bankCard.bankCode));
		titleText.setText(bankCard.bankName);
		cardNumberText.setText(StringUtils.formatCardNoTail(bankCard.cardNo));
		// Only "1" shows as a debit card; any other value, including an empty string, shows as a
		// credit card. A null cardType throws here.
		cardTypeText.setText(bankCard.cardType.equals("1") ? "储蓄卡" : "信用卡");
		if (StringUtils.parseInt(bankCard.isOpenQpay) == 1) {
			statusText.setVisibility(View.VISIBLE);
		} else {
			statusText.setVisibility(View.GONE);
		}
		// The open button is hidden unless the card is not opened yet (0) and supports quick pay
		// (1). For example, isOpenQpay "0" with isSupportQpay "1" leaves it as it is, while
		// "1"/"1" hides it.
		if (StringUtils.parseInt(bankCard.isOpenQpay) != 0 || StringUtils.parseInt(bankCard.isSupportQpay) != 1) {
			quickPayButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewClicked(View v) {
		super.onViewClicked(v);
		int id = v.getId();
		if (id == R.id.bt_open_quick_pay) {
			// The mobile number from the stored bank card record is passed to the next screen, so
			// info must not be null here.
			BankCardRecord info = AccountDb.getInstance().getBankCardRecord();
			// 构造参数
			SMSVerifyParamsModel params = new SMSVerifyParamsModel();
			params.bizType = BizType.BIND_KJT_BANK.getCode();
			params.smsType = "1";
			// 构造已经绑定的参数
			GetBankCardBinBodyModel bankcard = new GetBankCardBinBodyModel();
			bankcard.bankcardId = this.bankCard.bankcardId;
			bankcard.bankCode = this.bankCard.bankCode;
			bankcard.bankName = this.bankCard.bankName;
			// The full number is taken from plaintext. cardNo is only shown, reduced to its tail.
			bankcard.cardNumber = this.bankCard.plaintext;
			bankcard.cardType = this.bankCard.cardType;
			bankcard.isBindQuickPay = this.bankCard.isOpenQpay;
			HRWriteBankCardInfoFragment.startForResult(this, params, info.getMobile(), bankcard, false);
		} else if (id == R.id.bt_delete) {
			HRDialogFragment f = new HRDialogFragment();
			f.putArgument("dialogType", Integer.valueOf(1));
			f.putArgument("payDirectly", true);
			f.prepareDialog();
			f.showDialog(getActivity(), "CashierDialogFragment");
			// BankCardDetailsDeleteListener keeps a reference to this fragment. The package-level
			// deleteBankCard bridge below is how same-package classes reach the private delete.
			f.setOnResultListener(new BankCardDetailsDeleteListener(this));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// On success the local copy is updated rather than reloading the card. The status label
		// and button are switched to match, so the open button cannot be pressed twice.
		if (requestCode == 10004 && resultCode == Activity.RESULT_OK) {
			// 成功开通
			bankCard.isOpenQpay = "1";
			bankCard.isSupportQpay = "1";
			statusText.setVisibility(View.VISIBLE);
			quickPayButton.setVisibility(View.GONE);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 供同包的回调类调用私有的删除方法
	static void deleteBankCard(HRBankCardDetailsFragment fragment, String password) {
		fragment.deleteBankCard(password);
	}
	
	private void deleteBankCard(String password) {
		// The fragment, the activity and the loading dialog all go to the handler that receives
		// the delete response.
		LoadingDialog progressDialog = LoadingDialog.create(getActivity());
		ApiClient.getInstance().deleteBankCard(bankCard.bankcardId, password,
			new BankCardDetailsDeleteHandler(this, getActivity(), progressDialog));
	}
	
}
