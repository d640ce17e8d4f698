/*
 * Screen where the user enters either an account name (phone or email) or an identity document
 * number, has it checked by the server, and then moves on to VerificationCodeActivity. The
 * find_paw_type extra read in initIntent chooses the mode: "0" resets the login password and sends
 * the confirm click to checkUserAccount, while any other value, including a missing extra, goes to
 * verifyUserIdentity. Each request's listener calls back doSuccess. doSuccess forwards the mode
 * and destination extras and waits for a result that can close this screen as well.
 */
package com.galdarix.hairy.ui.safecenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.SafeCenterEntityModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.common.VerificationCodeActivity;
import com.galdarix.hairy.util.HRDefines;

public class HRInputCertificateActivity extends BaseActivity implements
		View.OnClickListener {

	private HRTitleView tv_titleView;
	private Button bt_confirm;
	private EditText et_CertificateNumber;
	private TextView tv_hint, tv_certificateType;
	private  View dividerView;
	ImageView ivTop;
	/**
	 * Holds "" only until initIntent runs; getStringExtra then returns null if the extra is
	 * absent, so every later use checks TextUtils.isEmpty first.
	 */
	private String findPawType = "";// 找回密码的类型：0登陆密码
	private String typeName = "find_paw_type";
	private String destination="";
	/**
	 * The same key is used to read the incoming extra and to write the outgoing one in doSuccess,
	 * so the destination passes through to the next screen unchanged.
	 */
	private String destinationStr = "destination_class";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_input_certificate_layout);

		initIntent();
		
		initView();
		
		initListener();
	}

	private void initIntent() {
		Intent intent = getIntent();
		try {
			findPawType = intent.getStringExtra(typeName);
			destination = intent.getStringExtra(destinationStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {

		tv_titleView = (HRTitleView) findViewById(R.id.title_view);
		ivTop = (ImageView) findViewById(R.id.ivTop);
		et_CertificateNumber = (EditText) findViewById(R.id.certificate_number_et);
		bt_confirm = (Button) findViewById(R.id.confirm_bt);
		tv_certificateType = (TextView) findViewById(R.id.certificate_type_tv);
		tv_hint = (TextView) findViewById(R.id.input_certificate_hint_tv);
		dividerView=findViewById(R.id.divide_view);

		// The same "0" test is repeated in onClick and doSuccess, so the labels, the request
		// chosen and the extras sent always agree on the mode.
		if (!TextUtils.isEmpty(findPawType)
				&& findPawType.equalsIgnoreCase("0")) {// 重置登陆密码
			tv_titleView.setTitleText("重置登录密码");
			tv_certificateType.setText("账号名");
			et_CertificateNumber.setHint("输入手机号/邮箱");
			tv_hint.setVisibility(View.GONE);
			ivTop.setVisibility(View.GONE);
			dividerView.setVisibility(View.VISIBLE);
		} else {
			tv_titleView.setTitleText("填写证件号码");
			tv_certificateType.setText("证件号码");
			et_CertificateNumber.setHint("身份证／护照等");
			tv_hint.setVisibility(View.VISIBLE);
			dividerView.setVisibility(View.GONE);
		}

	}

	private void initListener() {
		bt_confirm.setOnClickListener(this);
		// The watcher sets the button state only after the first edit; before that, the button
		// keeps its state from the layout.
		et_CertificateNumber.addTextChangedListener(textWatcher);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_bt:

			
			if(!TextUtils.isEmpty(findPawType)&&findPawType.equalsIgnoreCase("0")){
				//找回登录密码
				checkUserAccount();
			}else{
				//通过身份证，护照等校验
				verifyUserIdentity();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 根据用户名校验用户信息
	 */
	private void checkUserAccount() {
		String account = et_CertificateNumber.getText().toString();
		if (TextUtils.isEmpty(account)) {
			Util.showTip(mthis, "账号信息不能为空!", Toast.LENGTH_SHORT);
			return;
		}
		// The text is not trimmed, so a field holding only spaces passes the empty check and is
		// sent as it is.
		HRApi.checkUserAccount(mthis, account, new HRInputCertificateActivity$1(this));
	}

	/**
	 * 验证用户身份证，护照号码等信息
	 */
	private void verifyUserIdentity() {
		
		String identityCardNM = et_CertificateNumber.getText().toString();
		if (TextUtils.isEmpty(identityCardNM)) {
			Util.showTip(mthis, "身份证或护照等信息不能为空!", Toast.LENGTH_SHORT);
			return;
		}
		HRApi.verifyUserIdentity(mthis, identityCardNM, new HRInputCertificateActivity$2(this));
	}
	
	final void doSuccess(SafeCenterEntityModel safeCenterEntityModel){
		
			Intent intent = new Intent(this, VerificationCodeActivity.class);
			// The whole parsed body goes to the verification screen under contact_way, so that
			// screen gets the bound phone and email found here.
			intent.putExtra("contact_way", safeCenterEntityModel.body);
			if (!TextUtils.isEmpty(findPawType)) {
				intent.putExtra(typeName, findPawType);
				if (findPawType.equalsIgnoreCase("0")) {// 重置登陆密码
					// The account is read from the field again when the callback arrives, so any
					// edit made while the request was pending is what gets passed on.
					String account = et_CertificateNumber.getText().toString();
					intent.putExtra("account", account);
				}
			}
			if(!TextUtils.isEmpty(destination)){
				intent.putExtra(destinationStr, destination);
			}
			// Request_verify_code is matched again in onActivityResult.
			startActivityForResult(intent, HRDefines.Request_verify_code);

		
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
			// Empty text disables the button, and any character enables it again; the length is
			// not checked here.
			if (TextUtils.isEmpty(et_CertificateNumber.getText().toString())) {
				bt_confirm.setClickable(false);
				bt_confirm.setEnabled(false);
				return;
			}

			bt_confirm.setClickable(true);
			bt_confirm.setEnabled(true);

		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result_verify_code from the verification screen closes this one too. Any other result
		// leaves it open for another try.
		if(requestCode == HRDefines.Request_verify_code && resultCode == HRDefines.Result_verify_code){
			finish();
		}
	}

}
