/*
 * Login screen: it binds the account and password fields, the login button, the eye icon and the
 * find-password link, then hands user actions to small helper classes in this package that reach
 * back in through static accessors. The login button stays disabled until LoginTextWatcher sees
 * both fields non-empty. toLogin checks both fields again and calls HRApi.login with a
 * LoginResultListener holding this fragment and the typed account. When that listener opens the
 * gesture-lock editor, onActivityResult finishes the host activity and notifies any waiting
 * callback.
 */
package com.galdarix.hairy.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.safecenter.HRInputCertificateActivity;
import com.galdarix.hairy.util.CheckDoubleClick;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.Utils;

/**
 * 登录页面
 */
public class LoginFragment extends HRBaseFragment implements
		OnClickListener {

	private EditText etAccount;
	private EditText etPassword;
	private Button button;
	ImageView eyeIcon;
	/**
	 * False until the first eye tap; each initEye call flips it and sets the icon and input type
	 * to match the new state.
	 */
	boolean flag = false;

	/**
	 * The static accessors let the helper classes read the private views; they return null before
	 * initView has run.
	 */
	static EditText accountField(LoginFragment fragment)
	{
		return fragment.etAccount;
	}

	static EditText passwordField(LoginFragment fragment)
	{
		return fragment.etPassword;
	}

	static Button loginButton(LoginFragment fragment)
	{
		return fragment.button;
	}

	static void toggleEye(LoginFragment fragment)
	{
		fragment.initEye();
	}

	static void startLogin(LoginFragment fragment)
	{
		fragment.toLogin();
	}

	/**
	 * Each call switches between two states, keeping the icon drawable and the password field's
	 * input type in step with flag, so two taps bring the field back to where it began.
	 */
	private void initEye()
	{
		if(flag)
		{
			eyeIcon.setBackgroundResource(R.drawable.btn_eye_hide);
			etPassword.setInputType(129);
			flag=false;
	
		}else
		{
		
			eyeIcon.setBackgroundResource(R.drawable.btn_eye_show);
			etPassword.setInputType(1);
			flag=true;
		}
	}
	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragemt_login, container, false);
	}

	@Override
	protected void initView() {
		
		eyeIcon = (ImageView) findViewById(R.id.eyeIcon);
		eyeIcon.setOnClickListener(new LoginEyeClickListener(this));
		
		etAccount = (EditText) findViewById(R.id.editTextAccount);
		etPassword = (EditText) findViewById(R.id.editTextPassword);
		button = (Button) findViewById(R.id.buttonLogin);
		// Starts disabled; the shared textWatcher enables it once both fields hold text.
		button.setEnabled(false);
		
		button.setOnClickListener(this);
		
		// One watcher serves both fields and recomputes from both on every edit, so the order of
		// edits does not matter.
		etAccount.addTextChangedListener(textWatcher);
		etPassword.addTextChangedListener(textWatcher);
		
		findViewById(R.id.tvFindPwd).setOnClickListener(this);
		
		etPassword.setOnEditorActionListener(new LoginEditorActionListener(this));
		// The new Handler posts to the looper of the thread running initView. The 200 ms delay
		// gives the views time to settle before LoginDelayedTask requests focus.
		new Handler().postDelayed(new LoginDelayedTask(this), 200);

	}
	@Override
	protected void lazyLoad() {
		
	}
	
	@Override
	public void onClick(View view) {
		
		// A tap that CheckDoubleClick reports as too soon is dropped, for both the login button
		// and the find-password link.
		if(CheckDoubleClick.isFastDoubleClick())
		{
			return;
		}
		switch(view.getId()){
			case R.id.buttonLogin:
				toLogin();
				break;
			case R.id.tvFindPwd:
				Utils.toEvent(getActivity(),"login_003");
				Intent intent = new Intent(getActivity(), HRInputCertificateActivity.class);
				// The find-password screen receives find_paw_type "0", which
				// HRInputCertificateActivity reads.
				intent.putExtra("find_paw_type", "0");
				startActivity(intent);
				break;
		}
	}
	
	/**
	 * The empty checks matter for the keyboard Done path, which ignores the button's enabled
	 * state. An empty account is reported before an empty password, and the text is sent
	 * untrimmed.
	 */
	private void toLogin() {
		String account = etAccount.getText().toString();
		String password = etPassword.getText().toString();
		
		if (TextUtils.isEmpty(account)) {
			Util.showTip(getActivity(), "账号不能为空");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Util.showTip(getActivity(), "密码不能为空");
			return;
		}
		Utils.toEvent(getActivity(),"login_002");
		
		// The listener keeps the account so the session can be saved under it when the reply
		// arrives; this method returns before that.
		HRApi.login(getActivity(), account, password, new LoginResultListener(this, account));
		

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code is checked, so for the gesture editor any resultCode, a skip
		// included, finishes the host activity with RESULT_OK.
		if(requestCode == HRDefines.Request_gesture_password_edit)
		{
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
			// The callback may be unset, hence the null check before onPass.
			if(HRLoginStateWrapper.getCallback() != null)
				HRLoginStateWrapper.getCallback().onPass(Activity.RESULT_OK);
		}
	}
	/**
	 * Field initializers run during construction, so the watcher exists before initView attaches
	 * it.
	 */
	private TextWatcher textWatcher = new LoginTextWatcher(this);


}
