/*
 * Collects a real name and an ID number and submits both through ApiClient.verifyRealName when the
 * next button is clicked. The "isVisibleSkip" argument switches the title bar between a screen
 * with no right text and a skippable one with no left icon and a skip listener. The account label
 * comes from the "account" argument when skipping is shown, and otherwise from the current
 * AccountDb record.
 */
package com.galdarix.hairy.ui.mine;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.model.db.BankCardRecord;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.galdarix.hairy.util.KeyboardUtils;

/**
 * 个人认证界面
 */
public class HRRealNameVerifyFragment extends HRBaseFragment {
	EditText realNameInput;
	EditText idNumberInput;
	Button nextButton;
	
	boolean showSkip;
	
	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle paramsBundle = getArguments();
		if(paramsBundle != null) {
			showSkip = paramsBundle.getBoolean("isVisibleSkip", false);
		}
		
		return inflater.inflate(R.layout.hr_fragment_real_name_verify, container, false);
	}

	@Override
	public void initView() {
		HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
		if(!showSkip) {
			titleView.setRightText("");
		} else {
			titleView.setLeftIcon(0);
			titleView.setRightClickListener(new RealNameSkipListener(this));
		}
		
		TextView accountView = (TextView) findView(R.id.tv_account);
		realNameInput = (EditText) findView(R.id.et_real_name);
		idNumberInput = (EditText) findView(R.id.et_id_number);
		nextButton = (Button) findView(R.id.button_real_name_verify_next);
		
		realNameInput.addTextChangedListener(inputWatcher);
		idNumberInput.addTextChangedListener(inputWatcher);
		nextButton.setOnClickListener(this);
		
		BankCardRecord record = AccountDb.getInstance().getCurrentRecord();
		if(showSkip) {
			// In the skip case the arguments are non-null, since showSkip can only become true
			// when they were read.
			accountView.setText("账户名 " + getArguments().getString("account"));
		} else if(record != null){
			accountView.setText("账户名 " + record.getAccountName());
		}
		
		KeyboardUtils.showSoftInput(getActivity());
	}
	
	@Override
	public void onViewClick(View v) {
		if(v == nextButton) {
			final String realName = realNameInput.getText().toString();
			final String idNumber = idNumberInput.getText().toString();
			LoadingDialog dialog = LoadingDialog.show(getActivity());
			// The real name goes to the callback as well as to the request, alongside the loading
			// dialog.
			ApiClient.getInstance().verifyRealName(realName, idNumber, new RealNameVerifyCallback(this, getActivity(), dialog, realName));
		}
	}
	
	/**
	 * Field initializers run when the fragment is constructed, so this shared watcher exists
	 * before initView attaches it to both inputs.
	 */
	private TextWatcher inputWatcher = new RealNameTextWatcher(this);
}
