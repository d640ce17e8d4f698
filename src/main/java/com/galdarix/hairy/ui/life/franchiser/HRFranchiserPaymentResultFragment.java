/*
 * Shows the outcome of a franchiser payment from the result body in the arguments and offers two
 * next steps. The continue button reloads the 365 card list through ContinuePayCardListHandle
 * instead of reusing earlier card data. The other button adds the transaction list fragment.
 */
package com.galdarix.hairy.ui.life.franchiser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.CardListType;
import com.galdarix.hairy.model.api.model.FranchiserPaymentResultBodyModel;
import com.galdarix.hairy.model.api.model.RRSPayRequestModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.util.FragmentUtils;

public class HRFranchiserPaymentResultFragment extends HRBaseFragment {
	private TextView tvTransactionNumber;
	private TextView tvAmount;
	private TextView tvPayee;
	private TextView tvName;
	
	RRSPayRequestModel requestModel;
	private FranchiserPaymentResultBodyModel resultBody;
	
	
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			requestModel = (RRSPayRequestModel) args.getSerializable(RRSPayRequestModel.class.getName());
			resultBody = (FranchiserPaymentResultBodyModel) args.getSerializable(FranchiserPaymentResultBodyModel.class.getName());
		}
		View view = inflater.inflate(R.layout.hr_fragment_365_payment_result, container, false);
		return view;
	}
	
	@Override
	public void initViews() {
		tvTransactionNumber = (TextView) findView(R.id.tv_transaction_number);
		tvAmount = (TextView) findView(R.id.tv_amount);
		tvPayee = (TextView) findView(R.id.tv_payee);
		tvName = (TextView) findView(R.id.tv_name);
		
		findView(R.id.bt_continue_pay).setOnClickListener(this);
		findView(R.id.bt_check_transaction).setOnClickListener(this);
		
		// Without a result body the labels keep whatever the layout gives them.
		if (resultBody != null) {
			tvTransactionNumber.setText(resultBody.sourceVoucherNo);
			// The amount is shown with the 元 suffix, so "100.00" reads "100.00元".
			tvAmount.setText(resultBody.amount + "元");
			tvPayee.setText(resultBody.payeeName);
			// Pay name and pay code are joined with no separator, so "Fee" and "A01" read
			// "FeeA01".
			tvName.setText(resultBody.payName + resultBody.payCode);
		}
	}
	
	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		switch (v.getId()) {
		case R.id.bt_continue_pay: {
			continuePay();
			break;
		}
		case R.id.bt_check_transaction: {
			HRFranchiserTransactionListFragment fragment = new HRFranchiserTransactionListFragment();
			FragmentUtils.addFragment(getFragmentManager(), fragment);
			break;
		}
		}
	}
	
	/**
	 * Each continue tap creates a new loading dialog and sends a new card list request for the 365
	 * type.
	 */
	private void continuePay() {
		// 重新查询银行卡列表
		LoadingDialog dialog = LoadingDialog.create(getActivity());
		ApiClient.getInstance().getBankCardList(CardListType.CARD_LIST_TYPE_365.getCode(),
				new ContinuePayCardListHandle(this, getActivity(), dialog));
	}
}
