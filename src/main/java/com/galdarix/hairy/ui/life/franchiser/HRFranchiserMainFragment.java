/*
 * Shows the franchiser's account data from the arguments and lists its payment items. The user
 * selects an item and taps the payment row to fetch the bank card list for it, or opens the
 * transaction records. userInfo must be present under the key "RRSUserInfo", because initViews
 * reads its fields without a check. The selection lives in PayInfoListAdapter: item taps set the
 * selected position, and the payment tap reads the selected item back.
 */
package com.galdarix.hairy.ui.life.franchiser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.constant.CardListType;
import com.galdarix.hairy.model.api.model.RRSPayInfoList;
import com.galdarix.hairy.model.api.model.RRSPayRequestModel;
import com.galdarix.hairy.model.api.model.RRSUserInfoBodyModle;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.life.franchiser.adapter.PayInfoListAdapter;
import com.galdarix.hairy.util.FragmentUtils;

public class HRFranchiserMainFragment extends HRBaseFragment {
	/** 用户信息 */
	private RRSUserInfoBodyModle userInfo;
	/**
	 * Adapter over userInfo.rrsPayInfoList; it also keeps which position is selected.
	 */
	private PayInfoListAdapter paymentAdapter;
	
	private ListView listView;
	private TextView tvCompanyName;
	private TextView tvCompanyNumber;
	private TextView tvSelectCompany;
	
	
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			userInfo = (RRSUserInfoBodyModle) args.getSerializable("RRSUserInfo");
		}
		View view = inflater.inflate(R.layout.hr_fragment_365_main, container, false);
		return view;
	}
	
	@Override
	public void initViews() {
		listView = (ListView) findView(R.id.listView);
		tvCompanyName = (TextView) findView(R.id.tv_company_name);
		tvCompanyNumber = (TextView) findView(R.id.tv_company_number);
		tvSelectCompany = (TextView) findView(R.id.tv_select_company);
		
		findView(R.id.layout_payment).setOnClickListener(this);
		findView(R.id.layout_record).setOnClickListener(this);
		
		tvCompanyName.setText("售达方:" + userInfo.uName);
		tvCompanyNumber.setText("客户编号:" + userInfo.uid);
		tvSelectCompany.setText("选择" + userInfo.saleOrgName);
		
		setupList();
	}
	
	private void setupList() {
		paymentAdapter = new PayInfoListAdapter(getActivity(), userInfo.rrsPayInfoList);
		listView.setAdapter(paymentAdapter);
		// This fragment is the item listener, and the clicks arrive through onListItemClick.
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onViewClick(View v) {
		super.onViewClick(v);
		switch (v.getId()) {
		case R.id.layout_payment: {
			// With an empty list the tap is ignored, so getSelectedItem is never asked for an item
			// that does not exist.
			if (!paymentAdapter.isEmpty()) {
				openCardList(paymentAdapter.getSelectedItem());
			}
			break;
		}
		case R.id.layout_record: {
			HRFranchiserTransactionListFragment fragment = new HRFranchiserTransactionListFragment();
			FragmentUtils.addFragment(getFragmentManager(), fragment);
			break;
		}
		}
	}
	
	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onListItemClick(parent, view, position, id);
		// Only clicks from this list change the selection.
		if (parent == listView) {
			paymentAdapter.setSelectedPosition(position);
		}
	}
	
	private void openCardList(RRSPayInfoList selectedInfoList) {
		// A new request model is built on each tap, from the selected item's pay code and name and
		// the user's sale org code, and it is passed to the card list handler.
		RRSPayRequestModel requestModel = new RRSPayRequestModel();
		requestModel.payCode = selectedInfoList.payCode; // 缴费代码
		requestModel.payName = selectedInfoList.payName; // 缴费名称
		requestModel.saleOrgCode = userInfo.saleOrgCode; // 售达方代码
		
		LoadingDialog dialog = LoadingDialog.create(getActivity());
		// Asks for the card list of the 365 card list type; the dialog and the request model go to
		// the result handler.
		ApiClient.getInstance().getBankCardList(CardListType.CARD_LIST_TYPE_365.getCode(),
				new GetBankCardListResultHandle(this, getActivity(), dialog, requestModel));
	}
}
