/*
 * Lets the user replace an existing password of the kind named in the arguments, login or pay, by
 * typing the old and the new one. The password type is read in initViews and sets both the title
 * and hint and the type value sent to resetPassword. Each field has a checkbox that switches it
 * between masked and visible text. On OK only the new password is checked locally, then a loading
 * dialog is shown and both values go to the API with a ResetPasswordCallback that gets this
 * fragment, the activity and the dialog.
 */
package com.galdarix.hairy.ui.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.galdarix.hairy.model.api.type.PasswordType;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.HRTitleView;

/**
 * 重置密码
 */
public class HRResetPasswordFragment extends HRBaseFragment implements
		CompoundButton.OnCheckedChangeListener {

	EditText oldPasswordInput;

	EditText newPasswordInput;

	private CheckBox oldPasswordToggle;

	private CheckBox newPasswordToggle;

	Button resetOkButton;

	private PasswordType passwordType;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_reset_password, container,
				false);
	}

	@Override
	public void initViews() {
		HRTitleView titleView = (HRTitleView) findView(R.id.title_view);

		Bundle args = getArguments();
		// getArguments() is used without a null check, so the fragment must be started with
		// arguments holding the type under PasswordType's class name. If the resolved type is
		// neither Password_Login nor Password_Pay, the branches below leave the title and
		// old-password hint as the layout sets them.
		passwordType = PasswordType.fromValue(args.getString(PasswordType.class
				.getName()));

		oldPasswordInput = (EditText) findView(R.id.et_old_password);
		newPasswordInput = (EditText) findView(R.id.et_new_password);
		oldPasswordToggle = (CheckBox) findView(R.id.checkBox_old_password);
		newPasswordToggle = (CheckBox) findView(R.id.checkBox_new_password);
		resetOkButton = (Button) findView(R.id.button_reset_ok);

		// Both fields share one watcher instance, so it sees edits from either field.
		oldPasswordInput.addTextChangedListener(textWatcher);
		newPasswordInput.addTextChangedListener(textWatcher);
		oldPasswordToggle.setOnCheckedChangeListener(this);
		newPasswordToggle.setOnCheckedChangeListener(this);
		resetOkButton.setOnClickListener(this);

		if (passwordType == PasswordType.Password_Login) {
			oldPasswordInput.setHint(R.string.old_loginpassword);
			titleView.setTitle(R.string.reset_loginpassword);
		} else if (passwordType == PasswordType.Password_Pay) {
			oldPasswordInput.setHint(R.string.old_payPassword);
			titleView.setTitle(R.string.reset_paypassword);
		}

		// Each field gets its own PasswordInputFilter, and setFilters replaces any filters the
		// layout set on the field.
		oldPasswordInput.setFilters(new InputFilter[] { new PasswordInputFilter(
				getActivity()) });
		newPasswordInput.setFilters(new InputFilter[] { new PasswordInputFilter(
				getActivity()) });

		KeyboardUtils.hideSoftInput(getActivity());
	}

	/**
	 * A checked box adds the visible-password variation so the text shows plainly. Unchecked goes
	 * back to the masked password variation.
	 */
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		if (v == oldPasswordToggle) {
			if (checked) {
				oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				oldPasswordInput
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}

			// Keeps the cursor at the end of the text after the input type is switched.
			oldPasswordInput.setSelection(oldPasswordInput.length());
		} else if (v == newPasswordToggle) {
			if (checked) {
				newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			} else {
				newPasswordInput
						.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}

			newPasswordInput.setSelection(newPasswordInput.length());
		}
	}

	@Override
	public void onViewClick(View v) {
		if (v == resetOkButton) {
			String newPassword = newPasswordInput.getText().toString();
			// Only the new password is validated. The old password is sent as typed, even if
			// empty.
			if (!StringUtils.isValidPassword(newPassword)) {
				ToastUtils.show(
						getString(R.string.password_mode_hint), Toast.LENGTH_SHORT);
				return;
			}

			// The dialog is shown before the request starts and is handed to the callback with the
			// activity.
			LoadingDialog progressDialog = LoadingDialog
					.show(getActivity());

			ApiClient.getInstance().resetPassword(passwordType.getValue(),
					oldPasswordInput.getText().toString(), newPassword, new ResetPasswordCallback(
                            this, getActivity(), progressDialog));
		}
	}

	/**
	 * Built when the fragment is constructed, before initViews attaches it to both fields.
	 */
	private TextWatcher textWatcher = new ResetPasswordWatcher(this);
}
