/*
 * Collects a new mobile number, checks its format, and binds it to the account after SMS
 * verification. The next button checks the text with StringUtils.isMobileNumber and only then
 * starts PayVerifier with the SET_MOBILE business type. BindingPhoneVerifyCallback carries the
 * same number and can call the static bindMobile bridge with an SMS token. bindMobile shows a
 * loading dialog and sends the bind request, and BindingPhoneHandler receives the fragment, dialog
 * and number.
 */
package com.galdarix.hairy.ui.mine;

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
import com.galdarix.hairy.model.api.constants.BizType;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.login.PayVerifier;
import com.galdarix.hairy.util.KeyboardUtils;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

public class HRBindingMobilePhoneFragment extends HRBaseFragment {
	
	EditText phoneNumberEdit;
	Button nextButton;
	/**
	 * Created with the fragment and holds a reference to it. It is attached to the input in
	 * initViews.
	 */
	private TextWatcher phoneTextWatcher = new PhoneTextWatcher(this);

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_binding_mobile_phone, container, false);
	}

	@Override
	public void initViews() {
		phoneNumberEdit = (EditText) findView(R.id.et_binding_mobile_phone_number);
		nextButton = (Button) findView(R.id.button_binding_mobile_phone_next);
		phoneNumberEdit.addTextChangedListener(phoneTextWatcher);
		nextButton.setOnClickListener(this);
		// The keyboard is raised right away so the user can type the number at once.
		KeyboardUtils.showSoftInput(getActivity());
	}

	@Override
	public void onViewClicked(View v) {
		if (v.getId() == R.id.button_binding_mobile_phone_next) {
			String phone = phoneNumberEdit.getText().toString();
			// Invalid input stops here with a toast, so neither verification nor a network call is
			// started.
			if (!StringUtils.isMobileNumber(phone)) {
				ToastUtils.show("无效的手机号码", Toast.LENGTH_SHORT);
				return;
			}
			
			// The same phone string goes to the verifier and to the callback, so the number that
			// is verified is the one later bound.
			PayVerifier.verify(getActivity(), phone, BizType.SET_MOBILE.getCode(),
					new BindingPhoneVerifyCallback(this, phone));
		}
	}

	// 供同包的回调类调用私有的绑定方法
	static void bindMobile(HRBindingMobilePhoneFragment fragment, String phone, String smsToken) {
		fragment.bindMobile(phone, smsToken);
	}
	
	private void bindMobile(String phone, String smsToken) {
		// The dialog is created before the request and handed to BindingPhoneHandler together with
		// the phone.
		LoadingDialog progressDialog = LoadingDialog.create(getActivity());
		ApiClient.getInstance().bindMobile(phone,
			smsToken,
			new BindingPhoneHandler(this, getActivity(), progressDialog, phone));
	}

}
