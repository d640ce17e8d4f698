/*
 * Sets or resets one password, login or pay, chosen by the password type and settingType read from
 * arguments. Together they decide the title, hint and subtitle, and which API call OK makes. For
 * login, settingType 0 or 1 submits directly. For 2 it opens a new instance of this fragment for
 * the pay password, carrying the new login password. For pay, 2 resets using account and that
 * login password, 3 stores an auth value and resets, and any other value calls setPayPassword with
 * type "1". Each request gets a loading dialog and its own callback class.
 */
package com.galdarix.hairy.ui.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.KeyboardUtils;
import com.galdarix.hairy.util.PasswordInputFilter;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.type.PasswordType;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * 设置密码或重置密码
 */
public class HRSettingPasswordFragment extends HRBaseFragment implements
		CompoundButton.OnCheckedChangeListener {

	private PasswordType passwordType;

	/**
	 * Argument key for settingType. getInt returns 0 when the key is absent.
	 */
	public static final String SETTING_PASSWORD_TYPE_KEY = "setting_password_type";

	private String phone;
	
	private String token;
	
	/**
	 * Handled values are 0 to 3. Their meaning depends on passwordType, as traced in onViewClick.
	 */
	int settingType;

	String account;	
	/**
	 * Filled only when this screen is opened by the login reset step (settingType 2), which passes
	 * the login password typed there.
	 */
	private String loginPassword;

	private EditText newPasswordInput;

	Button okButton;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			String passwordTypeString = args.getString(PasswordType.class
					.getName());
			phone = args.getString("phone");
			token = args.getString("token");
			passwordType = PasswordType.fromValue(passwordTypeString);

            settingType = args.getInt(SETTING_PASSWORD_TYPE_KEY);
			
			account = args.getString("account");
			loginPassword = args.getString("loginPassword");
		}
        // Falls back to the phone stored in AccountDb when the arguments are missing or give no
        // phone.
        if (TextUtils.isEmpty(phone)) {
            phone = AccountDb.getInstance().getPhone();
        }

		return inflater.inflate(R.layout.hr_fragment_setting_password,
				container, false);
	}

	@Override
	public void initViews() {
		HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
		okButton = (Button) findView(R.id.button_setting_pwd_ok);
		newPasswordInput = (EditText) findView(R.id.et_new_password);
		newPasswordInput.addTextChangedListener(textWatcher);
		okButton.setOnClickListener(this);
		((CheckBox) findView(R.id.checkBox_new_password)).setOnCheckedChangeListener(this);
		KeyboardUtils.hideSoftInput(getActivity());
		// 是否是设置登录密码
		if (passwordType == PasswordType.Password_Login) {
			titleView.setTitle("设置" + getString(R.string.password_type_login));
			
			// For login, settingType 1 keeps the layout hint and the "设置" title.
			if (settingType == 0) {
				newPasswordInput.setHint("密码");				
			} else if (settingType == 2) {
				titleView.setTitle("重置" + getString(R.string.password_type_login));
				newPasswordInput.setHint("新密码");
				TextView subtitleView = (TextView) findView(R.id.tv_subtitle);
				subtitleView.setVisibility(View.VISIBLE);
				subtitleView.setText("重置后，将使用您新的登录密码进行登录");
			}
			
		} else if (passwordType == PasswordType.Password_Pay) {
			titleView.setTitle("设置" + getString(R.string.password_type_pay));
			newPasswordInput.setHint(getString(R.string.password_type_pay));
			// 设置支付密码时，显示该提示文字
			TextView subtitleView = (TextView) findView(R.id.tv_subtitle);
			if (settingType == 0) {
				subtitleView.setVisibility(View.VISIBLE);
				subtitleView.setText("为了方便交易,请设置支付密码");
			} else if (settingType == 2) {
				titleView.setTitle("重置" + getString(R.string.password_type_pay));
				subtitleView.setVisibility(View.VISIBLE);
				subtitleView.setText("重置后，将使用您新的支付密码进行支付");
			}
			
		}
		newPasswordInput.setFilters(new InputFilter[] { new PasswordInputFilter(
				getActivity()) });
	}

	/**
	 * Only one checkbox is wired to this listener, so the source view is not checked.
	 */
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		if (checked) {
			newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			newPasswordInput
					.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		// Keeps the cursor at the end after the input type changes.
		newPasswordInput.setSelection(newPasswordInput.length());
	}

	@Override
	public void onViewClick(View v) {
		if (v == okButton) {
			String newPassword = newPasswordInput.getText().toString();
			// A failed check shows the hint toast and sends nothing for every type and mode.
			if (!StringUtils.isValidPassword(newPassword)) {
				ToastUtils.show(getString(R.string.password_mode_hint), Toast.LENGTH_SHORT);
				return;
			}

			// 设置登录密码
			if (passwordType == PasswordType.Password_Login) {
				// For the login type, 0 and 1 submit the login password directly.
				if (settingType == 0 || settingType == 1) {
					submitLoginPassword(newPassword);
				}  else if (settingType == 2) {
					// Example: a login reset with settingType 2 and new password P sends nothing
					// yet. It opens this fragment with type Pay, settingType 2 and loginPassword
					// P, and that screen's OK calls resetPayPassword(account, P, newPay, token).
					HRBaseFragment fragment = new HRSettingPasswordFragment();
					fragment.putArgument(PasswordType.class.getName(),
							PasswordType.Password_Pay.getValue());
					fragment.putArgument("account", account);
					fragment.putArgument("token", token);
					fragment.putArgument("loginPassword", newPassword);
					fragment.putArgument(SETTING_PASSWORD_TYPE_KEY, 2);
					// Prepares the new fragment for the transaction before FragmentUtils shows it
					// in this fragment's manager.
					fragment.prepareForTransaction();
					FragmentUtils.showFragment(getFragmentManager(),
							fragment);
				}
					
			} else if (passwordType == PasswordType.Password_Pay) {
				if (settingType == 2) {
					resetPayPassword(newPassword);
				} else if (settingType == 3) {
					submitAuthPayPassword(newPassword);
				} else {
					// Covers pay settingType 0, 1 and any value other than 2 or 3, each sent with
					// type "1".
					submitPayPassword("1", newPassword, token);
				}
			}

		}
	}

	private void submitAuthPayPassword(String newPassword) {
		// The auth string from the arguments is saved in AccountDb before the request and also
		// passed to the callback. Account and old password are sent as null.
		String auth = getArguments().getString("auth");
		AccountDb.getInstance().setAuth(auth);
		LoadingDialog progressDialog = LoadingDialog.show(getActivity());
		ApiClient.getInstance().resetPayPassword(null, null, newPassword, token, new AuthPayPasswordCallback(this, getActivity(), progressDialog, auth));
	}

	/***
	 * 提交新的登录密码
	 */
	private void submitLoginPassword(String newPassword) {
		LoadingDialog progressDialog = LoadingDialog.show(getActivity());
		// Uses the phone resolved in createView, which may come from the arguments or from
		// AccountDb.
		ApiClient.getInstance().setLoginPassword(account, newPassword, phone, token, new LoginPasswordCallback(this, getActivity(), progressDialog));
	}

	/***
	 * 提交新的支付密码
	 */
	private void submitPayPassword(String type, String payPassword, String token) {
		LoadingDialog progressDialog = LoadingDialog.show(getActivity());
		// Reads the phone from AccountDb directly, not the phone field set in createView.
		ApiClient.getInstance().setPayPassword(type, payPassword, AccountDb.getInstance().getPhone(), token, new PayPasswordCallback(this, getActivity(), progressDialog));
	}

	/**
	 * 重置支付密码
	 */
	private void resetPayPassword(String newPassword) {
		LoadingDialog progressDialog = LoadingDialog.show(getActivity());
		// Relies on the account and loginPassword carried over from the login reset step.
		ApiClient.getInstance().resetPayPassword(account, loginPassword, newPassword, token, new ResetPayPasswordCallback(this, getActivity(), progressDialog));
	}


	/**
	 * Created with the fragment and attached to the new-password field in initViews.
	 */
	private TextWatcher textWatcher = new SettingPasswordWatcher(this);

}
