/*
 * Shows the user's real-name verification state and lets them rescan an ID card. onCreate reads
 * the status passed in the intent, fetches a scan auth key for statuses 6 and 10, then loads the
 * account info; toUpdate lays out the screen from the returned body. Tapping the update text
 * starts the card scanner with that key. onResult sends the recognised fields to the server and,
 * on success, reloads the account info so the screen redraws. The fields body and authKey carry
 * state between these callbacks.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorritor.api.OnResultListener;
import com.lorritor.api.SuperBuilder;
import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.R;
import com.galdarix.hairy.datacenter.UserData;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.model.GetUbeeAuthKeyModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *	实名认证结果
 */
public class RealNameResultActivity extends BaseActivity implements View.OnClickListener,OnResultListener { 
	/**
	 * Status from the starting intent, defaulting to 0. It only decides whether the auth key is
	 * fetched; the layout follows body.realNameStatus from the server.
	 */
	private int realNameStatus;
	
	private LinearLayout llt_result_hint;
	private TextView tv_result_hint;
	
	private ImageView img_result_icon;
	private TextView tv_update;
	
	private TextView tv_result,tv_real_name,tv_id_card,tv_idcard_period,tv_update_hint,tv_id_card_desc;
	private LinearLayout llt_update;
	/**
	 * Latest account info from queryUserInfo, null until the first successful load; toUpdate reads
	 * it directly, so it runs only after a load.
	 */
	GetAccountInfoBodyModel body;
	
	/**
	 * Scan auth key. It stays null unless getYoubeiAuth succeeds, and onClick passes it to the
	 * scanner either way.
	 */
	String authKey;
	/**
	 * Success popup built in initView and shown after a scan is saved.
	 */
	HRToast toast;
	HRFrameLayout4Loading loading_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_real_name_result);
		realNameStatus = getIntent().getIntExtra("realNameStatus", 0);
		initView();
		// Only statuses 6 and 10 show the update link in toUpdate, so the key is fetched just for
		// them.
		if(realNameStatus == 6 || realNameStatus == 10){
			getYoubeiAuth();
		}
		LoadingData();
		initListener();
	}
	
	private void initView() {
		loading_layout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
		img_result_icon = (ImageView) findViewById(R.id.img_result_icon);
		tv_result = (TextView) findViewById(R.id.tv_result);
		tv_result_hint = (TextView) findViewById(R.id.tv_result_hint);
		tv_real_name = (TextView) findViewById(R.id.tv_real_name);
		tv_id_card = (TextView) findViewById(R.id.tv_id_card);
		tv_idcard_period = (TextView) findViewById(R.id.tv_idcard_period);
		llt_result_hint = (LinearLayout) findViewById(R.id.llt_result_hint);
		llt_update = (LinearLayout) findViewById(R.id.llt_update);
		tv_update_hint = (TextView) findViewById(R.id.tv_update_hint);
		tv_update = (TextView) findViewById(R.id.tv_update);
		tv_id_card_desc=(TextView)findViewById(R.id.tv_id_card_desc);
		// Inflated without a parent because the view goes to the toast helper, not into this
		// layout.
		View dialogView=LayoutInflater.from(this).inflate(R.layout.hr_success_dialog_layout, null);
		toast=Utils.CreateHRToast(this, dialogView,"扫描身份证成功",false);
	}
	
	/**
	 * Requests the key the scanner needs. On success it stores the key in authKey, on a nonzero
	 * status it shows the server message, and it ignores transport errors and unparseable replies.
	 */
	private void getYoubeiAuth(){
		HRApi.getUbeeAuthKey(this, HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
			
			@Override
			public void onGetFinish(String bt) {
				GetUbeeAuthKeyModel responseModel = JsonUtil.fromJson(bt, new ResultAuthKeyType());
				if(responseModel!=null&&responseModel.status==0){
					authKey=responseModel.body.authKey;
				}else if(responseModel!=null&&responseModel.status!=0){
					Util.showTip(mthis, responseModel.message, Toast.LENGTH_SHORT);
				}
			}
			
			@Override
			public void onGetBinError(String msg) {
			}
			
			@Override
			public void onGet(int amount) {
			}
		});
	}
	
	/**
	 * Fetches the account info behind loading_layout's loading view. On success it caches the body
	 * in body, UserData and the local database before toUpdate redraws. It is called again after a
	 * saved scan so the screen picks up the new status.
	 */
	final void LoadingData(){
		HRApi.queryUserInfo(mthis, loading_layout, HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onGetFinish(String bt) {
				final TypeReference mTypeRef = new ResultAccountInfoType();
				final GetAccountInfoResponseModel mtr = (GetAccountInfoResponseModel) JsonUtil.fromJson(bt, mTypeRef);
				if (mtr != null && mtr.status == 0) {
		        	body = mtr.body;
		        	UserData.initUser(mtr.body);
		        	HRDBManager.shareManager().saveUserEntity(mtr.body);
		        	toUpdate();
		 		} else {  				
		 			if (mtr != null) Util.showTip(mthis,mtr.message);
		 		}
			}
			
			@Override
			public void onGetBinError(String msg) {
				Util.showTip(mthis, msg);
				// Switches the loading frame to its error view; nothing here retries.
				loading_layout.showExceptionView();
			}
			
			@Override
			public void onGet(int amount) {
			}
		});
	}
	
	/**
	 * Masks the real name, picks the layout from body.realNameStatus and fills in the name and ID
	 * number. A status matched by no branch leaves the icon and texts as the layout defines them.
	 */
	final void toUpdate(){
		String name = body.realName;
		int len = name.length();
		StringBuffer tempName = new StringBuffer();
		// Index 0 becomes '*' and the rest is kept: a three-letter name "ABC" becomes "*BC". An
		// empty name stays empty.
		for (int i = 0; i < len; i ++) {
			if(i == 0){
				tempName.append("*");
			}else{
				tempName.append(name.charAt(i));
			}
		}
		name = tempName.toString();
		// Hides the optional rows first so each branch only turns on what it needs.
		llt_result_hint.setVisibility(View.GONE);
		llt_update.setVisibility(View.GONE);
		tv_id_card_desc.setVisibility(View.GONE);
		// Under review: shows the review hint text instead of the expiry row.
		if(body.realNameStatus == 2 || body.realNameStatus == 8){
			img_result_icon.setImageResource(R.drawable.icon_shz); 
			tv_result.setText("证件审核中");
			tv_result_hint.setVisibility(View.VISIBLE);
			llt_result_hint.setVisibility(View.GONE);
			tv_real_name.setText(name);
			tv_id_card.setText(StringUtils.idString(body.idNumber));
		}else if(body.realNameStatus == 4){
			//实名认证未到期
			img_result_icon.setImageResource(R.drawable.icon_ycg); 
			tv_result.setText("你已通过实名认证");
			tv_result_hint.setVisibility(View.GONE);
			llt_result_hint.setVisibility(View.GONE);
			tv_real_name.setText(name);
			tv_id_card.setText(StringUtils.idString(body.idNumber));
			
		}else if(body.realNameStatus == 6){
			//实名认证即将过期
			img_result_icon.setImageResource(R.drawable.icon_ycg); 
			tv_result.setText("你已通过实名认证");
			tv_result_hint.setVisibility(View.GONE);
			llt_result_hint.setVisibility(View.VISIBLE);
			// The expiry date from the body is placed between two fixed-colour HTML segments and
			// given its own colour by Html.fromHtml.
			tv_idcard_period.setText(Html.fromHtml("<font color='#abacaf' size='14'>您的身份证将于</font>"+"<font color='#ff6633' size='14'>"+body.idCardExpireDate+"</font>"+"<font color='#abacaf' size='14'>过期</font>")); 
			tv_update_hint.setText("身份证过期后无法投资\n请尽快更新");
			llt_update.setVisibility(View.VISIBLE);
			tv_real_name.setText(name);
			tv_id_card.setText(StringUtils.idString(body.idNumber));
		}else if(body.realNameStatus == 7){
			//扫描重新上传后
			img_result_icon.setImageResource(R.drawable.icon_ycg);
			tv_result.setText("你已通过实名认证");
			tv_result_hint.setVisibility(View.GONE);
			llt_result_hint.setVisibility(View.VISIBLE);
			tv_idcard_period.setText(Html.fromHtml("<font color='#abacaf' size='14'>您的身份证将于</font>"+"<font color='#ff6633' size='14'>"+body.idCardExpireDate+"</font>"+"<font color='#abacaf' size='14'>过期</font>")); 
			tv_id_card_desc.setVisibility(View.VISIBLE);
			tv_id_card_desc.setText("身份证正在审核,目前您可正常投资");
			tv_real_name.setText(name);
			tv_id_card.setText(StringUtils.idString(body.idNumber));
			
		}else if(body.realNameStatus == 10){
			//身份证审核失败
			img_result_icon.setImageResource(R.drawable.icon_ycg); 
			tv_result.setText("你已通过实名认证");
			tv_result_hint.setVisibility(View.GONE);
			llt_result_hint.setVisibility(View.VISIBLE);
			tv_idcard_period.setText(Html.fromHtml("<font color='#abacaf' size='14'>您的身份证将于</font>"+"<font color='#ff6633' size='14'>"+body.idCardExpireDate+"</font>"+"<font color='#abacaf' size='14'>过期</font>")); 
			tv_update_hint.setText("身份证审核失败了\n过期后无法投资,请尽快更新");
			llt_update.setVisibility(View.VISIBLE);
			tv_real_name.setText(name);
			tv_id_card.setText(StringUtils.idString(body.idNumber));
		}
		
	}
	
	/**
	 * Only the update text uses this activity as its click listener, so onClick does not check the
	 * view id.
	 */
	private void initListener() {
		tv_update.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// The account argument is null here. authKey is still null if the key request has not
		// returned or failed.
		SuperBuilder mSuperBuilder = new SuperBuilder(null, authKey, null, this);
		mSuperBuilder.setDemoLink("身份证扫描要求", "https://wap.idscan.example/idRequireInfo"); 
		// This activity is passed both to the builder and to the recognize call; the scan result
		// arrives in onResult.
		mSuperBuilder.idSingleRecognize(this);
	}
	
	/**
	 * 身份证扫描回调结果
	 */
	@Override
	public void onResult(String msg) {
        Log.e("有贝校验的结果","idRecognize result received");
        JSONObject jsonObj;
        try {
            // Only the exact ret_code "000000" counts as success, and any other code shows a retry
            // tip. Malformed JSON is printed and otherwise ignored.
            jsonObj = new JSONObject(msg);
            String ret_code = jsonObj.optString("ret_code");
            if ("000000".equals(ret_code)) { 
                String name = jsonObj.optString("id_name"); 
                String gender = jsonObj.optString("flag_sex"); 
                jsonObj.optString("state_id"); 
                String number = jsonObj.optString("id_no"); 
                String valid_date = jsonObj.optString("start_card"); 
                String issuing = jsonObj.optString("branch_issued");  
                String address = jsonObj.optString("addr_card"); 
                String date_birthday= jsonObj.optString("date_birthday"); 
                String url_frontcard = jsonObj.optString("url_frontcard");
                String url_backcard  = jsonObj.optString("url_backcard");
                // Argument order after the context: number, name, gender, validity (from
                // start_card), issuer, front and back image URLs, birthday, address.
                HRApi.saveIdcardScanInfo(mthis, number, name, gender, valid_date, issuing, url_frontcard, url_backcard, date_birthday, address, HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
					
					@SuppressWarnings("unchecked")
					@Override
					public void onGetFinish(String bt) {
						final TypeReference mTypeRef = new ResultBaseType();
				        final BaseResponseModel mtr = (BaseResponseModel)JsonUtil.fromJson(bt, mTypeRef);
				         if (mtr != null && mtr.status==0) {
				        	 // After a successful save the info is reloaded, so toUpdate redraws
				        	 // with the new status.
				        	 toast.show();
				 				LoadingData();
				         }else if (mtr != null) {
				 			Util.showTip(mthis, mtr.message);
						}
					}
					
					@Override
					public void onGetBinError(String msg) {
						Util.showTip(mthis, msg);
					}
					
					@Override
					public void onGet(int amount) {
					}
				});
            }else{
				Util.showTip(mthis, "扫描结果有误,请重试", Toast.LENGTH_SHORT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	
	}
	
}
