/*
 * Lets the user set a new payment password or, when started with find_paw_type "0", a new login
 * password. initIntent reads the intent extras that pick the mode, the token and the destination
 * screen, and initView uses the mode for the title and hint. The confirm button is enabled only
 * while the field holds text. On confirm, setNewPassword checks the length and strength locally,
 * picks the request type and account, and sends them with HRApi.settingPassword. A response with
 * status 0 shows the success toast and calls doSuccess, which may open the destination screen,
 * returns Result_set_paw_code and closes.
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
import android.widget.LinearLayout;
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
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

/**
 * 设置密码
 *
 */
public class HRSettingPasswordActivity extends BaseActivity implements View.OnClickListener {
	private HRTitleView tv_titleView;
	private Button bt_confirm;
	private EditText et_newPayPaw;
	private CheckBox cb_showPaW;
	private LinearLayout ll_content;
	private String token;
	/**
	 * Holds the find_paw_type extra; only "0", compared ignoring case, selects login-password
	 * mode.
	 */
	private String findPawType = "";
	private String typeName = "find_paw_type";
	private String destination  = "";
	private String account = "";
	private String destinationStr = "destination_class";
	/**
	 * Set once in initIntent, then read by initView for the title and hint and by setNewPassword
	 * for the request type and account.
	 */
	private boolean findLoginPaw = false;
	private GetAccountInfoBodyModel userEntity;
	HRToast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_setting_paw_layout);
		// Must run before initView, because initView reads findLoginPaw, which initIntent sets.
		initIntent();
		initView();
		initListener();
	}

	/**
	 * 初始化数据
	 */
	private void initIntent() {
		Intent intent = getIntent();
		try {
			token = intent.getStringExtra("token");
			findPawType = intent.getStringExtra(typeName);
			destination = intent.getStringExtra(destinationStr);
			// getStringExtra gives null for an absent extra, so the isEmpty check comes before
			// equalsIgnoreCase; null or any value other than "0" means payment mode.
			if(!TextUtils.isEmpty(findPawType)&&findPawType.equalsIgnoreCase("0")){
				findLoginPaw = true;
				// The account extra is read only in login mode; in payment mode setNewPassword
				// takes the account from the stored user instead.
				account = intent.getStringExtra("account");
			}else {
				findLoginPaw = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		tv_titleView = (HRTitleView) findViewById(R.id.title_view);
		bt_confirm = (Button) findViewById(R.id.confirm_bt);
		et_newPayPaw = (EditText) findViewById(R.id.new_pay_password_et);
		cb_showPaW = (CheckBox) findViewById(R.id.show_password_cb);
		ll_content = (LinearLayout) findViewById(R.id.content_ll);
		if(!findLoginPaw) {
			tv_titleView.setTitleText("设置支付密码");
			et_newPayPaw.setHint("请输入新的支付密码");
		}else {
			tv_titleView.setTitleText("设置登录密码");
			et_newPayPaw.setHint("请输入新的登录密码");
		}

		View dialogView = LayoutInflater.from(this).inflate(R.layout.hr_success_dialog_layout, null);
		// Built once here and reused by every successful response.
		toast = Utils.CreateHRToast(this, dialogView, "设置成功", false);
	}

	/**
	 * 事件监听
	 */
	private void initListener() {
		bt_confirm.setOnClickListener(this);
		cb_showPaW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Changing the input type switches masking: the visible-password variation
					// shows the characters and the password variation hides them.
					HRSettingPasswordActivity.this.et_newPayPaw.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					HRSettingPasswordActivity.this.et_newPayPaw.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});
		et_newPayPaw.addTextChangedListener(textWatcher);
	}
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Tests the untrimmed text, so whitespace such as "   " enables the button, and
			// setNewPassword then trims it to empty and shows the empty-password tip.
			String str=HRSettingPasswordActivity.this.et_newPayPaw.getText().toString();
			if(TextUtils.isEmpty(str)){
				bt_confirm.setEnabled(false);
				bt_confirm.setClickable(false);
			}else {
				bt_confirm.setEnabled(true);
				bt_confirm.setClickable(true);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.show_password_rl://显示密码
				if (HRSettingPasswordActivity.this.cb_showPaW.isChecked()) {
					HRSettingPasswordActivity.this.cb_showPaW.setChecked(false);
				} else {
					HRSettingPasswordActivity.this.cb_showPaW.setChecked(true);
				}
				break;
			case R.id.confirm_bt://确定
				this.setNewPassword();
				break;
			default:
				break;
		}
	}

	/**
	 * 设置新密码
	 */
	private void setNewPassword() {
		String newPayPaw = et_newPayPaw.getText().toString().trim();
		if (TextUtils.isEmpty(newPayPaw)) {
			Util.showTip(mthis, "请输入新的密码!", Toast.LENGTH_SHORT);
			return;
		}
		// Bounds apply to the trimmed text: lengths 7 to 23 pass, while 6 characters or 24
		// characters are rejected before the strength check.
		if (newPayPaw.length() < 7) {
			Util.showTip(mthis, "密码不足7位，请重新输入", Toast.LENGTH_SHORT);
			return;
		} else if (newPayPaw.length() > 23) {
			Util.showTip(mthis, "密码超过23位，请重新输入", Toast.LENGTH_SHORT);
			return;
		}
		boolean isStrong = StringUtils.isStrong(newPayPaw);
		if (!isStrong) {
			Util.showTip(mthis, "密码格式错误，密码为7-23位，数字 字母或特殊字符两种及以上组成", Toast.LENGTH_SHORT);
			return;
		}
		String type="";
		String accountStr="";
		// The stored user is read again on every confirm, so a login made since the last tap is
		// picked up.
		userEntity = HRDBManager.shareManager().getUserEntity();
		if(findLoginPaw){
			type = "0";
			accountStr = account;
		}else {
			type = "1";
			// With no stored user or account, the callback only refreshes userEntity and does not
			// resend the request, so the user must tap confirm again.
			if (null == userEntity || TextUtils.isEmpty(userEntity.account)) {
				Util.showTip(mthis, "请重新登录!", Toast.LENGTH_SHORT);
				HRLoginStateWrapper.checkLoginState(mthis, new HRLoginStateWrapper.PassCallback() {

					@Override
					public void onPass(int resultCode) {
						userEntity = HRDBManager.shareManager().getUserEntity();
					}
				});
				return;
			}
			accountStr = userEntity.account;
		}
		// type is "0" for a login password and "1" for a payment password; the token from the
		// intent is passed unchanged.
		HRApi.settingPassword(mthis, type, newPayPaw, token,accountStr, new OnGetBinListener() {
			@Override
			public void onGetBinError(String binErr) {
				Util.showTip(mthis, "设置新的密码失败!", Toast.LENGTH_SHORT);
			}
			
			@Override
			public void onGet(int total) {
			}
			
			@Override
			public void onGetFinish(String result) {
				// An empty response counts as failure and shows the same tip as a network error.
				if (TextUtils.isEmpty(result)) {
					Util.showTip(mthis, "设置新的密码失败!", Toast.LENGTH_SHORT);
					return;
				}
				BaseResponseModel model = JsonUtil.fromJson(result, new TypeReference<BaseResponseModel>() {});
				if (model != null) {
					if (model.status == 0) {
						try {
							// If the custom toast throws, a plain tip is shown instead, and
							// doSuccess runs in either case.
							toast.show();
						} catch (Exception e) {
							e.printStackTrace();
							Util.showTip(mthis, "成功设置新的密码!", Toast.LENGTH_SHORT);
						}
						doSuccess();
					} else {
						// A nonzero status shows the server's own message and keeps this screen
						// open.
						Util.showTip(mthis, model.message, Toast.LENGTH_SHORT);
					}
				} else {
					Util.showTip(mthis, "设置新的密码失败!", Toast.LENGTH_SHORT);
				}
			}
		});
		
	}

	/**
	 * 设置密码操作成功后跳转响应的页面
	 */
	final void doSuccess(){
		// destination is a class name resolved by Utils.getClassName. When it is empty or cannot
		// be resolved, no screen opens, but Result_set_paw_code is still set and this screen
		// still closes.
		if(!TextUtils.isEmpty(destination)){
			Class<?> className = Utils.getClassName(destination);
			if(className != null){
				Intent intent = new Intent(this,className);
				startActivity(intent);
			}
		}
		setResult(HRDefines.Result_set_paw_code, new Intent());
		finish();
	}
}
