/*
 * Collects a payment password from the user and sends it to the server. onCreate reads the token,
 * the back-navigation flag and the account from the launching intent, falling back to the stored
 * user entity for the account, and then initView wires the input field, the eye toggle and the OK
 * button. Tapping OK checks the text locally and then calls setPayPassword, whose callback reacts
 * to the server's status code. On status 0 it stores the auth, opens the gesture-password editor
 * and closes this screen. The same flag hides the title back icon and blocks the system back key.
 */
package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.common.GestureEditActivity;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

public class SettingPayPwdActivity extends BaseActivity implements
		View.OnClickListener {
	private Button btOk;
	private EditText etPayPwd;

	/**
	 * Taken from the intent and passed unchanged to the server call.
	 */
	private String token;
	/**
	 * Defaults to true when the extra is absent. When false, the title's left drawable is cleared
	 * and onBackPressed does nothing.
	 */
	private boolean isVisibleBack;
	private String account;

	private TextView tvHint;
	ImageView eyeImg;

	/**
	 * True while the password is shown as plain text. It starts false, so the field starts masked.
	 */
	private boolean eye = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_set_pay_password);

		Intent intent = getIntent();
		if (intent != null) {
			token = intent.getStringExtra("token");
			isVisibleBack = intent.getBooleanExtra("isVisibleBack", true);
			account = intent.getStringExtra("account");
			// If the account extra is missing or empty, the stored user's account is used, with a
			// null value becoming "". If no user is stored, account keeps the intent's value.
			if (TextUtils.isEmpty(account)) {
				GetAccountInfoBodyModel accountInfo = HRDBManager
						.shareManager().getUserEntity();
				if (accountInfo != null) {
					account = (accountInfo.account == null ? "" : accountInfo.account);
				}
			}
		}

		initView();
	}

	private void initView() {
		HRTitleView titleView = (HRTitleView) findViewById(R.id.title_view);
		if (!isVisibleBack) {
			titleView.setLeftBtnDrawable(0);
		}
		eyeImg = (ImageView) findViewById(R.id.eyeImg);
		tvHint = (TextView) findViewById(R.id.tvHint);
		etPayPwd = (EditText) findViewById(R.id.etPayPwd);
		btOk = (Button) findViewById(R.id.btOk);
		btOk.setOnClickListener(this);
		etPayPwd.addTextChangedListener(textWatcher);

		eyeImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each tap flips eye and swaps both the icon and the input type between masked
				// password text and plain text.
				if (eye) {
					eye = false;
					eyeImg.setBackgroundResource(R.drawable.btn_eye_hide);
					etPayPwd.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					eye = true;
					eyeImg.setBackgroundResource(R.drawable.btn_eye_show);
					etPayPwd.setInputType(InputType.TYPE_CLASS_TEXT);
				}
			}
		});

	}

	private void setPayPassword(String type, String payPassword, String token) {
		HRApi.settingPassword(this, type, payPassword, token, account,
				new OnGetBinListener() {

					@Override
					public void onGetFinish(String bt) {
						// A null parse result matches none of the branches below, so nothing is
						// shown.
						BaseResponseModel responseModel = JsonUtil.fromJson(bt,
								new TypeReference<BaseResponseModel>() {
								});
						if (responseModel != null
								&& responseModel.status == 0) {
							// A non-empty temporary auth is persisted, then cleared, so it cannot
							// be saved again later.
							if (!TextUtils.isEmpty(HRDefines.tempUserAuth))
								HRPreferencesHelper.getInstance().saveUserAuth(
										HRDefines.tempUserAuth);
							HRPreferencesHelper.getInstance().putBoolean(
									"paysuccess", true);
							HRDefines.tempUserAuth = "";
							GetAccountInfoBodyModel gm = HRDBManager
									.shareManager().getUserEntity();
							// Makes sure a user entity exists before Utils.checkUserInfo runs.
							if (gm == null) {
								gm = new GetAccountInfoBodyModel();
								HRDBManager.shareManager().saveUserEntity(gm);
							}
							Utils.checkUserInfo(mthis, null, 0);
							// The gesture editor is opened with its skip option enabled, and the
							// same intent is returned as an OK result before this screen finishes.
							Intent intent = new Intent(SettingPayPwdActivity.this,GestureEditActivity.class);
							intent.putExtra("isVisibleSkip", true);
							startActivityForResult(
									intent, HRDefines.Request_gesture_password_edit);
							setResult(Activity.RESULT_OK,intent);
							Util.showTip(mthis, "支付密码设置成功", Toast.LENGTH_SHORT);
							finish();
						} else if (responseModel != null
								&& responseModel.status == 1051) {
							try {

								Util.showTip(mthis, responseModel.message, Toast.LENGTH_SHORT);

								HRPreferencesHelper.getInstance().putBoolean(
										"isnew", true);
								HRPreferencesHelper.getInstance()
										.removeUserAuth(true);
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else if (responseModel != null
								&& responseModel.status != 0) {
							Util.showTip(mthis, responseModel.message, Toast.LENGTH_SHORT);
						}
					}

					@Override
					public void onGetBinError(String error) {
						// Transport errors show the error text as a tip.
						Util.showTip(mthis, error, Toast.LENGTH_SHORT);
					}

					@Override
					public void onGet(int progress) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		case R.id.btOk:
			String pass = etPayPwd.getText().toString();

			// Emptiness is checked first, then StringUtils.isStrong. The request is sent only when
			// both checks pass.
			if (StringUtils.isEmpty(pass)) {
				Util.showTip(mthis, "请正确输入支付密码");
			} else if (!StringUtils.isStrong(pass)) {
				Util.showTip(mthis, "密码由7-23位数字、字母、特殊字符两种及以上组合而成", Toast.LENGTH_SHORT);
			} else {

				Utils.toEvent(mthis, "register_010");

				// Sends type "1" with the field's current text and the token from the intent.
				setPayPassword("1", etPayPwd.getText().toString(), token);
			}
			break;
		default:
			break;

		}
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Keeps OK enabled only while the field holds at least one character. Clearing the
			// field disables it again.
			if(!TextUtils.isEmpty(s.toString())){
				btOk.setEnabled(true);
			}else{
				btOk.setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	public void onBackPressed() {
		// When back is not allowed, the key press is consumed and the screen stays open.
		if (isVisibleBack) {
			super.onBackPressed();
		}
	}
}
