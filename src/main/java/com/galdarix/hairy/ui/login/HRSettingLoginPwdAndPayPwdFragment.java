/*
 * Sets the login password and the pay password in one step for the account and token passed in
 * arguments. It reuses the reset-password layout: the old-password field holds the login password
 * and the new-password field holds the pay password. Checkboxes reveal or mask each field. On OK
 * both values must pass StringUtils.isValidPassword before a loading dialog is shown and
 * setLoginAndPayPassword is called with a LoginPwdCallback.
 */
package com.galdarix.hairy.ui.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.util.KeyboardUtils;
import com.galdarix.hairy.util.PasswordInputFilter;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * 设置登录密码和支付密码
 */
public class HRSettingLoginPwdAndPayPwdFragment extends HRBaseFragment implements
		CompoundButton.OnCheckedChangeListener {

	EditText loginPasswordInput;

	EditText payPasswordInput;

	private CheckBox loginPasswordToggle;

	private CheckBox payPasswordToggle;

	Button okButton;

	/**
	 * Taken from the arguments in createView. Without arguments, account and token stay null and
	 * are sent as null.
	 */
	private String account;

	private String token;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			account = args.getString("account");
			token = args.getString("token");
		}
		return inflater.inflate(R.layout.hr_fragment_reset_password, container,
				false);
	}

	@Override
	public void initViews() {
		HRTitleView titleView = (HRTitleView) findView(R.id.title_view);
		titleView.setTitle(R.string.setting_pwd);

		// The layout IDs keep the reset-screen names, and the hints set below relabel the two
		// fields.
		loginPasswordInput = (EditText) findView(R.id.et_old_password);
		payPasswordInput = (EditText) findView(R.id.et_new_password);
		loginPasswordToggle = (CheckBox) findView(R.id.checkBox_old_password);
		payPasswordToggle = (CheckBox) findView(R.id.checkBox_new_password);
		okButton = (Button) findView(R.id.button_reset_ok);

		// One shared watcher listens to both fields.
		loginPasswordInput.addTextChangedListener(textWatcher);
		payPasswordInput.addTextChangedListener(textWatcher);
		loginPasswordToggle.setOnCheckedChangeListener(this);
		payPasswordToggle.setOnCheckedChangeListener(this);

		loginPasswordInput.setHint(R.string.password_type_login);
		payPasswordInput.setHint(R.string.password_type_pay);
		okButton.setOnClickListener(this);

		// Both fields get separate PasswordInputFilter instances, and this replaces any filters
		// defined in the layout.
		loginPasswordInput.setFilters(new InputFilter[] { new PasswordInputFilter(
				getActivity()) });
		payPasswordInput.setFilters(new InputFilter[] { new PasswordInputFilter(
				getActivity()) });

		// Hides the soft keyboard when the screen is set up.
		KeyboardUtils.hideSoftInput(getActivity());
	}

	/**
	 * Visibility is switched with a transformation method rather than an input type.
	 * HideReturnsTransformationMethod shows plain text and PasswordTransformationMethod masks it,
	 * while the field's input type stays the same.
	 */
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		if (v == loginPasswordToggle) {
			if (checked) {
				loginPasswordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				loginPasswordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
		} else if (v == payPasswordToggle) {
			if (checked) {
				payPasswordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				payPasswordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
		}
	}

	@Override
	public void onViewClick(View v) {
		if (v == okButton) {
			// 登录密码
			String loginPassWord = loginPasswordInput.getText().toString();
			// 支付密码
			String payPassWord = payPasswordInput.getText().toString();

			// If either password fails, the same single hint toast is shown and nothing is sent.
			// Both must pass before the request.
			if (!StringUtils.isValidPassword(loginPassWord)
					|| !StringUtils.isValidPassword(payPassWord)) {
				ToastUtils.show(getString(R.string.password_mode_hint), Toast.LENGTH_SHORT);
				return;
			}
			LoadingDialog progressDialog = LoadingDialog
					.show(getActivity());

				// The loading dialog is created just before the call and passed to the callback
				// together with the activity.
				ApiClient.getInstance().setLoginAndPayPassword(
						account,
						loginPassWord, payPassWord,token, new LoginPwdCallback(
								this, getActivity(), progressDialog));

		}
	}

	/**
	 * Created at construction and attached in initViews.
	 */
	private TextWatcher textWatcher = new LoginPwdWatcher(this);

}
