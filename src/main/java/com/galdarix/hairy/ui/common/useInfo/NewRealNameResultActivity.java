/*
 * Shows the signed-in user's real-name verification result and lets the user rescan an ID card.
 * onCreate reads the cached user entity, binds the views, sends the account-info request and
 * registers the click listener. A successful reply is stored in body, passed to UserData, saved to
 * the local database, and rendered by toUpdate. Tapping the update link starts a scan, and a
 * recognised card's fields are posted through saveIdcardScanInfo.
 */
package com.galdarix.hairy.ui.common.useInfo;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.support.YoubeiUtils;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRealNameResultActivity extends BaseActivity  implements View.OnClickListener{

	private HRToast toast;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_real_name_result);
		// The status is copied from the database cache before the network request, so it holds the
		// last saved value; it stays 0 when no entity is cached.
		GetAccountInfoBodyModel userEntity = HRDBManager.shareManager().getUserEntity();
		if (userEntity != null) {
			realNameStatus = userEntity.realNameStatus;
		}
		// initView must run before LoadingData, because loading_layout is passed to the request
		// here and the reply callback writes into the bound views.
		initView();
		LoadingData();
		initListener();
		
	}

	private TextView tv_result, tv_result_hint, tv_real_name, tv_id_card, tv_idcard_period, tv_update_hint, tv_update, tv_id_card_desc;
	private LinearLayout llt_update, llt_result_hint;
	private ImageView img_result_icon;
	/**
	 * Only onCreate writes this field; toUpdate chooses its layout from body.realNameStatus
	 * instead.
	 */
	private int realNameStatus;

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
		tv_id_card_desc = (TextView) findViewById(R.id.tv_id_card_desc);
		View dialogView = LayoutInflater.from(this).inflate(R.layout.hr_success_dialog_layout, null);
		// The toast is built once from an inflated success layout with a fixed scan-success
		// message.
		toast = Utils.CreateHRToast(this, dialogView, "扫描身份证成功", false);
	}

	/**
	 * Set only when the account query succeeds; toUpdate dereferences it, so toUpdate is called
	 * only from that success path.
	 */
	GetAccountInfoBodyModel body;
	HRFrameLayout4Loading loading_layout;

	private void LoadingData() {
		HRApi.queryUserInfo(mthis, loading_layout, HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {

			@Override
			public void onGetFinish(String bt) {
				GetAccountInfoResponseModel mtr = JsonUtil.fromJson(bt, new TypeReference<GetAccountInfoResponseModel>() {
				});
				// A status of 0 means success. A non-zero status shows the server message, and a
				// null parse result (unreadable reply) does nothing at all.
				if (mtr != null && mtr.status == 0) {
					body = mtr.body;
					UserData.initUser(body);

					// The fresh body replaces the cached entity, so onCreate reads this status on
					// the next visit.
					HRDBManager.shareManager().saveUserEntity(mtr.body);
					toUpdate();
				} else if (mtr != null) {
					Util.showTip(mthis, mtr.message);
				}
			}

			@Override
			public void onGetBinError(String msg) {
				Util.showTip(mthis, msg);
				// Only transport errors switch the loading layout to its exception view; a server
				// error reply leaves it as it is.
				loading_layout.showExceptionView();
			}

			@Override
			public void onGet(int percent) {

			}
		});
	}

	/**
	 * Builds the screen entirely from body, so it must run after a successful query has set it.
	 */
	final void toUpdate() {
		String name = body.realName;
		// Replaces only the first character with an asterisk: "ABC" becomes "*BC", a one-character
		// name becomes "*", and an empty name stays empty.
		int len = name.length();
		StringBuffer tempName = new StringBuffer();
		for (int i = 0; i < len; i++) {
			if (i == 0) {
				tempName.append("*");
			} else {
				tempName.append(name.charAt(i));
			}
		}
		name = tempName.toString();
		
		// Hides the optional rows first so each branch only reveals what it needs; a status not
		// listed below leaves all three hidden and the texts untouched.
		llt_result_hint.setVisibility(View.GONE);
		llt_update.setVisibility(View.GONE);
		tv_id_card_desc.setVisibility(View.GONE);
		// Statuses 2 and 8 share the under-review layout and show the general hint text instead of
		// the expiry row.
		if (body.realNameStatus == 2 || body.realNameStatus == 8) {
			img_result_icon.setImageResource(R.drawable.icon_shz);
			tv_result.setText("证件审核中");
			tv_result_hint.setVisibility(View.VISIBLE);
			llt_result_hint.setVisibility(View.GONE);
			tv_real_name.setText(name);
			tv_id_card.setText(StringUtils.idString(body.idNumber));
		} else if (body.realNameStatus == 4) {
			img_result_icon.setImageResource(R.drawable.icon_ycg);
			tv_result.setText("你已通过实名认证");
			tv_result_hint.setVisibility(View.GONE);
			llt_result_hint.setVisibility(View.GONE);
			tv_real_name.setText(name);
			tv_id_card.setText(StringUtils.idString(body.idNumber));
		} else if (body.realNameStatus == 6) {
			img_result_icon.setImageResource(R.drawable.icon_ycg);
			tv_result.setText("你已通过实名认证");
			tv_result_hint.setVisibility(View.GONE);
			llt_result_hint.setVisibility(View.VISIBLE);
			// The expiry date is inserted raw between two grey spans and shown in orange; the font
			// size attribute is part of the markup string.
			tv_idcard_period.setText(Html.fromHtml("<font color='#abacaf' size='14'>您的身份证将于</font><font color='#ff6633' size='14'>"
					+ body.idCardExpireDate + "</font><font color='#abacaf' size='14'>过期</font>"));
			tv_update_hint.setText("身份证过期后无法投资\n请尽快更新");
			llt_update.setVisibility(View.VISIBLE);
			tv_real_name.setText(name);
			tv_id_card.setText(StringUtils.idString(body.idNumber));
		} else if (body.realNameStatus == 7) {
			img_result_icon.setImageResource(R.drawable.icon_ycg);
			tv_result.setText("你已通过实名认证");
			tv_result_hint.setVisibility(View.GONE);
			llt_result_hint.setVisibility(View.VISIBLE);
			tv_idcard_period.setText(Html.fromHtml("<font color='#abacaf' size='14'>您的身份证将于</font><font color='#ff6633' size='14'>"
					+ body.idCardExpireDate + "</font><font color='#abacaf' size='14'>过期</font>"));
			tv_id_card_desc.setVisibility(View.VISIBLE);
			tv_id_card_desc.setText("身份证正在审核,目前您可正常投资");
			tv_real_name.setText(name);
			tv_id_card.setText(StringUtils.idString(body.idNumber));
		} else if (body.realNameStatus == 10) {
			img_result_icon.setImageResource(R.drawable.icon_ycg);
			tv_result.setText("你已通过实名认证");
			tv_result_hint.setVisibility(View.GONE);
			llt_result_hint.setVisibility(View.VISIBLE);
			tv_idcard_period.setText(Html.fromHtml("<font color='#abacaf' size='14'>您的身份证将于</font><font color='#ff6633' size='14'>"
					+ body.idCardExpireDate + "</font><font color='#abacaf' size='14'>过期</font>"));
			tv_update_hint.setText("身份证审核失败了\n过期后无法投资,请尽快更新");
			llt_update.setVisibility(View.VISIBLE);
			tv_real_name.setText(name);
			tv_id_card.setText(StringUtils.idString(body.idNumber));
		}
	}

	private void initListener() {
		tv_update.setOnClickListener(this);
	}

	/**
	 * Any click starts a scan, but initListener attaches this listener only to tv_update.
	 */
	@Override
	public void onClick(final View v) { //扫描身份证
		YoubeiUtils.toScan(mthis, new YoubeiUtils.ScanResult() {

			@Override
			public void onResult(String result,long id_no) {
				 JSONObject json;
				try {
					json = new JSONObject(result);
					// optString returns an empty string for a missing key, so a reply without
					// ret_code takes the error branch and shows the retry tip.
					String ret_code = json.optString("ret_code");
					// Only this code counts as a successful read. The parsed fields go to
					// saveIdcardScanInfo; a refused save or a failed request shows a tip.
					if("000000".equals(ret_code)){//成功识别
						String name = json.optString("id_name");//姓名
						String gender = json.optString("flag_sex"); //性别
						String state_id = json.optString("state_id");//国籍
						String number = json.optString("id_no"); //证件号码
						String valid_date = json.optString("start_card");  //证件有效期
						String issuing = json.optString("branch_issued");//发证机关
						String address= json.optString("addr_card");//证件地址
						String date_birthday= json.optString("date_birthday");//出生年月日
						String url_frontcard = json.optString("url_frontcard"); //正面数据
						String url_backcard = json.optString("url_backcard"); //反面数据
						//友贝扫描事件
						Utils.toEvent(mthis, "yoube_001");
                        // The fields go to the server exactly as read from the scan JSON; any
                        // missing field is sent as an empty string.
                        HRApi.saveIdcardScanInfo(mthis, number, name, gender, valid_date, issuing,
                                url_frontcard,url_backcard,date_birthday,address, HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
                                    @Override
                                    public void onGetFinish(String bt) {
                                        BaseResponseModel responseModel = JsonUtil.fromJson(bt, new TypeReference<BaseResponseModel>() {
                                        });
                                        // Only a non-zero status is reported. On success nothing
                                        // visible happens, and this screen is not reloaded with
                                        // the new card data.
                                        if (responseModel != null && responseModel.status != 0) {
                                            Util.showTip(mthis, responseModel.message);
                                        }
                                    }

                                    @Override
                                    public void onGetBinError(String msg) {
                                        Util.showTip(mthis, msg);
                                    }

                                    @Override
                                    public void onGet(int percent) {
                                    }
                                });
					}else{
						// This code ends the callback with no tip, unlike any other non-success
						// code.
						if("900001".equals(ret_code)){
							return;
						}else{
							Util.showTip(mthis, "扫描结果有误,请重试", Toast.LENGTH_SHORT);
						}
					}
				} catch (JSONException e) {
					// A result that is not valid JSON is only logged, so the user sees no message.
					e.printStackTrace();
				} 
			}
		});
	}

}
