/*
 * Screen for changing either the login password or the payment password, chosen by the title
 * extra. initView compares that title with loginTitle to set passwordType to "0" or "1".
 * modifyPassword sends passwordType to HRApi.updatePassword with the trimmed old and new passwords
 * once the local checks pass. The response listener shows the HRToast built in initView and calls
 * doSuccess, which finishes the screen. initIntent has to run before initView, because initView
 * reads title.
 */
package com.galdarix.hairy.ui.safecenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.util.Utils;

public class HRModifyPasswordAcitivty extends BaseActivity implements
		View.OnClickListener {

	private HRTitleView tv_titleView;
	private CheckBox cb_showOldPaw, cb_showNewPaw;
	private Button bt_confirm;
	private EditText et_oldPaw, et_newPaw;
	private String title;
	private String passwordType;
	private String loginTitle = "修改登录密码";
	HRToast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_modify_password_layout);

		initIntent();

		initView();

		initListener();
	}

	private void initIntent() {
		Intent intent = getIntent();

		try {
			// Callers must supply the title extra: without it title is null, and
			// title.equalsIgnoreCase in initView throws NullPointerException.
			title = intent.getStringExtra("title");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {

		tv_titleView = (HRTitleView) findViewById(R.id.title_view);
		et_oldPaw = (EditText) findViewById(R.id.old_paw_tv);
		et_newPaw = (EditText) findViewById(R.id.new_paw_tv);
		bt_confirm = (Button) findViewById(R.id.confirm_bt);
		cb_showOldPaw = (CheckBox) findViewById(R.id.show_old_password_cb);
		cb_showNewPaw = (CheckBox) findViewById(R.id.show_new_password_cb);

		tv_titleView.setTitleText(title);

		// Any title other than loginTitle, compared ignoring case, is treated as a
		// payment-password change with type "1".
		if (title.equalsIgnoreCase(loginTitle)) {// 登录密码
			passwordType = "0";
			et_oldPaw.setHint("输入当前登录密码");
			et_newPaw.setHint("输入新登录密码");
		} else {// 支付密码
			passwordType = "1";
			et_oldPaw.setHint("输入当前支付密码");
			et_newPaw.setHint("输入新支付密码");
		}

		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.hr_success_dialog_layout, null);
		// The toast is built once here and shown later by the response listener on success.
		toast = Utils.CreateHRToast(this, dialogView, "修改成功", false);
	}

	private void initListener() {
		et_oldPaw.addTextChangedListener(textWatcher);
		et_newPaw.addTextChangedListener(textWatcher);
		bt_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				modifyPassword();
			}
		});

		cb_showOldPaw
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							// Changing the input type between the visible and hidden password
							// variants is what shows or hides the typed characters.
							et_oldPaw
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						} else {
							et_oldPaw
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}
					}
				});

		cb_showNewPaw
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {

							et_newPaw
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
						} else {

							et_newPaw
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
						}
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_old_password_rl:

			// Changing the checkbox here fires its OnCheckedChangeListener, which switches the
			// matching field's input type.
			if (cb_showOldPaw.isChecked()) {
				cb_showOldPaw.setChecked(false);
			} else {
				cb_showOldPaw.setChecked(true);
			}

			break;
		case R.id.show_new_password_rl:

			if (cb_showNewPaw.isChecked()) {
				cb_showNewPaw.setChecked(false);
			} else {
				cb_showNewPaw.setChecked(true);
			}
			break;
		default:
			break;
		}

	}

	private void modifyPassword() {
		// Both values are trimmed before the checks, so leading and trailing spaces do not count
		// toward the 7–23 length range and are not sent.
		String oldPaw = et_oldPaw.getText().toString().trim();
		String newPaw = et_newPaw.getText().toString().trim();
		if (TextUtils.isEmpty(oldPaw)) {
			Util.showTip(mthis, "旧密码不能为空", Toast.LENGTH_SHORT);
		} else {
			// The checks run old password first, then new, and only the first failure is shown;
			// the request goes out only when both pass.
			if (inspectPaw(oldPaw, "旧")) {
				if (TextUtils.isEmpty(newPaw)) {
					Util.showTip(mthis, "新密码不能为空", Toast.LENGTH_SHORT);
				} else {
					if (inspectPaw(newPaw, "新")) {

						HRApi.updatePassword(mthis, passwordType, oldPaw,
								newPaw, new HRModifyPasswordAcitivty$5(this));
					}
				}

			}
		}

	}
	
	final void doSuccess(){
		finish();
	}

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Both fields share this watcher, so an edit to either one updates the button state
			// from both.
			if (TextUtils.isEmpty(et_oldPaw.getText())
					|| TextUtils.isEmpty(et_newPaw.getText())) {
				bt_confirm.setEnabled(false);
				bt_confirm.setClickable(false);
				return;
			}

			bt_confirm.setEnabled(true);
			bt_confirm.setClickable(true);

		}
	};

	/**
	 * Accepts lengths from 7 to 23 inclusive: 6 characters fails the first test and 24 fails the
	 * second, then StringUtils.isStrong decides the rest. pawType only prefixes the tip text, so
	 * the message names the field that failed.
	 */
	private boolean inspectPaw(String paw, String pawType) {
		boolean isOk = true;
		if (paw.length() < 7) {
			isOk = false;
			Util.showTip(mthis, pawType + "密码不足7位，请重新输入", Toast.LENGTH_SHORT);
		} else if (paw.length() > 23) {
			isOk = false;
			Util.showTip(mthis, pawType + "密码超过23位，请重新输入", Toast.LENGTH_SHORT);
		} else if (!StringUtils.isStrong(paw)) {
			isOk = false;
			Util.showTip(mthis, pawType
					+ "密码格式错误，密码为7-23位，数字 字母或特殊字符两种及以上组成", Toast.LENGTH_SHORT);
		}
		return isOk;
	}
}
