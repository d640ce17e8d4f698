/*
 * Collects a real name and ID number, submits them, then runs the card scanner and binds a bank
 * card from its result. onCreate reads token, account and the skip flag from the intent, fetches
 * the scanner auth key through VerifyAuthKeyCallback, and wires InputTextWatcher to the next
 * button. The next button posts the typed values. SaveRealNameCallback then locks the fields and
 * calls toshiming, which starts the scanner. onResult passes the recognised name, ID and bank to
 * bindBankCard, and BindCardCallback moves on to the card page. The callback classes read and
 * write this activity's package-level fields directly.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorritor.api.OnResultListener;
import com.lorritor.api.SuperBuilder;
import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.galdarix.hairy.R;
import com.galdarix.hairy.TabCommonActivity;
import com.galdarix.hairy.datacenter.UserData;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证页面
 */
public class RealNameVerify extends BaseActivity implements View.OnClickListener,OnResultListener {
	/**
	 * Package-visible so the callbacks in this package can read, lock and check them.
	 */
	EditText etIDNumber,etRealName;
	Button btNext;
	String authKey;
	HRToast toast;
	private String token;
	/**
	 * startTime is set in initView; BindCardCallback writes stopTime and logs the elapsed seconds.
	 */
	long startTime,stopTime;
	private boolean isVisibleSkip;
	boolean scanFlag;
	private String account;
	private TextWatcher textWatcher;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_act_realname_verify);

		Intent intent = getIntent();
		if(!StringUtils.isEmpty(intent.getStringExtra("token"))){
			token = intent.getStringExtra("token");
		}
		if(!StringUtils.isEmpty(intent.getStringExtra("account"))){
			account = intent.getStringExtra("account");
		}
		// Boolean.valueOf gives true only for "true" in any case, so any other non-empty value
		// means false; a missing or empty extra means true.
		if(!StringUtils.isEmpty(intent.getStringExtra("isVisibleSkip"))){
			isVisibleSkip = Boolean.valueOf(intent.getStringExtra("isVisibleSkip"));
		}else{
			isVisibleSkip = true;
		}
		//第一步：实名及身份证校验
		initView();
		getYoubeiAuth();
		btNext.setOnClickListener(this);
		textWatcher = new InputTextWatcher(this);
		etRealName.addTextChangedListener(textWatcher);
		etIDNumber.addTextChangedListener(textWatcher);
	}

	private void initView() {
		etRealName = (EditText) findViewById(R.id.et_real_name);
		etIDNumber = (EditText) findViewById(R.id.et_ID_number);
		btNext = (Button) findViewById(R.id.bt_next);
		//开始时间
		if(startTime==0){
			startTime = System.currentTimeMillis();
		}
		
		View dialogView=LayoutInflater.from(this).inflate(R.layout.hr_success_dialog_layout, null);
		toast=Utils.CreateHRToast(this, dialogView,"添加银行卡成功",false);
	}

	private void getYoubeiAuth() {
		HRApi.getUbeeAuthKey(this, HarNet.LoadingType.SYSTEMLOADING,new VerifyAuthKeyCallback(this));
	}
	
	@Override
	public void onResult(String r) {
		Log.e("有贝校验的结果","idVerify result received"); 
		JSONObject jobj;
		try {
			jobj = new JSONObject(r);
			String ret_code= jobj.optString("ret_code");
			// Only the exact code "000000" proceeds. Any other code, and malformed JSON, end
			// without feedback.
			if("000000".equals(ret_code)) {
				String real_name = jobj.optString("id_name"); 
				String id_no = jobj.optString("id_no"); 
				String bank = jobj.optString("bank");
				HRApi.bindBankCard(this, id_no, real_name, bank, "", "", HarNet.LoadingType.SYSTEMLOADING, new BindCardCallback(this));
			}
		} catch (JSONException e) {
		} 
	}
	
    /**
     * Resets the add-bank status check with 0, then starts single-side ID recognition with the
     * stored authKey and the user's account.
     */
    final void toshiming(){
    	AccountStatusCheck.onPassAddBank(0);
    	SuperBuilder mSuperBuilder = new SuperBuilder(null, authKey, UserData.shareManage().getUserAccount(), this);  
    	mSuperBuilder.setDemoLink("身份证扫描要求", "https://wap.idscan.example/idRequireInfo"); 
    	mSuperBuilder.idSingleRecognize(this);  
    }
    
    /**
     * Runs on Back. With a token it resets the three status checks and stays on this page; without
     * one it returns to TabCommonActivity with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void toRealName(){ 
		if (!StringUtils.isEmpty(token)) {
			AccountStatusCheck.onPassAddCard(0);
			AccountStatusCheck.onPassAddBank(0);
			AccountStatusCheck.onPass(0);
		}
		else {  
			StartActivity(mthis,TabCommonActivity.class,Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
   }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_next:
			String realName = etRealName.getText().toString().trim();
			String idNumber  = etIDNumber.getText().toString().trim();
			// Name and ID are trimmed before sending. The name also goes to the callback so it can
			// be stored once the server accepts it.
			HRApi.saveRealNameInfo(this, realName, idNumber, HarNet.LoadingType.SYSTEMLOADING, new SaveRealNameCallback(this,realName));
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first Back press (repeat count 0) is handed to SuperBuilder's back handler and
		// consumed here. Other keys, and repeats, go to the superclass.
		if (android.os.Build.VERSION.SDK_INT > 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			SuperBuilder.onPressedBackBtn(this);		//为了有贝返回
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		toRealName();
	}
}
