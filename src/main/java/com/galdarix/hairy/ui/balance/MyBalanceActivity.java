/*
 * Shows the user's balance and routes to the recharge, withdrawal and bank-card flows, plus a
 * switch for the automatic balance setting. onCreate reads the balance, card count and isOpen flag
 * from the launching Intent, builds the views with initViews, then asks the server for the current
 * setting with checkSetting. The switch cannot be tapped directly: a tap on its row opens
 * CheckPassDialogFragment, and the password entered there goes to updateBalanceSetting, which
 * flips the switch only after the server accepts. Once checkSetting has parsed a reply, each later
 * onResume reloads the account, caches it through HRDBManager and refreshes the balance text.
 */
package com.galdarix.hairy.ui.balance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.AnimationLayout;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.switcbutton.SwitchButton;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.BalanceAutoSettingResponseModel;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.model.GetBankCardListResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

/**
 * 我的余额
 */
public class MyBalanceActivity extends BaseActivity {
	TextView tv_balance, tv_law;
	RelativeLayout rl_OpenTtj;
	RelativeLayout rl_pull, rl_fill;
	LinearLayout llswitch, llxieyi;
	SwitchButton sb_btn;
	/**
	 * 余额
	 */
	String balance = "";
	String bindPhone = "";
	/**
	 * 银行卡数量
	 */
	long cardnum;
	/**
	 * 是否进行过实名认证
	 */
	long isNameauthorized;

	/**
	 * Recreated on every tap of the switch row, so each attempt gets a fresh dialog and its own
	 * result callback.
	 */
	CheckPassDialogFragment cdf;
	/**
	 * 用于判断如果切换的的时候不需要从接口查询
	 */
	boolean isFirst = true;
	/**
	 * 是否正在操作中
	 */
	boolean isLoading = false;

	HRFrameLayout4Loading layout4Loading;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hr_activity_balance);

		// Extras must be read before initViews, which uses balance for the initial text and
		// isOpenTtj for visibility; missing long extras default to 0, so without isOpen the row
		// and the agreement link are hidden.
		balance = getIntent().getStringExtra("balance");
		cardnum = getIntent().getLongExtra("cardnum", 0);
		isNameauthorized = getIntent().getLongExtra("isNameauthorized", 0);
		bindPhone = getIntent().getStringExtra("bindPhone");
		isOpenTtj = getIntent().getLongExtra("isOpen", 0);

		initViews();

		// checkSetting is asynchronous, and isFirst stays true until its reply is parsed, so the
		// onResume that directly follows this onCreate does not query the account.
		checkSetting();
	}

	/***
	 * 是否开启转入同城极
	 */
	long isOpenTtj;

	@Override
	public void onResume() {
		super.onResume();

		// Skipped until checkSetting has parsed a reply; after that, each resume (for example,
		// returning from recharge or withdrawal) reloads the account so the shown balance and the
		// cached entity read by rl_fill stay current. Errors, unparsable replies and non-zero
		// statuses keep the old value. If checkSetting never gets a parsable reply, this refresh
		// never runs.
		if (!isFirst) {
			HRApi.queryUserInfo(mthis, new OnGetBinListener() {
				@Override
				public void onGetBinError(String e) {
				}

				@Override
				public void onGet(int nowCount) {
				}

				@Override
				public void onGetFinish(String bt) {
					GetAccountInfoResponseModel gr = JsonUtil
							.fromJson(
									bt,
									new TypeReference<GetAccountInfoResponseModel>() {
									});
					if (gr != null && gr.status == 0) {
						balance = gr.body.balance;
						HRDBManager.shareManager().saveUserEntity(gr.body);
						if (tv_balance != null) {
							tv_balance.setText(balance);
						}
					}
				}
			});
		}
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);

		llxieyi = (LinearLayout) findViewById(R.id.llxieyi);
		llxieyi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Utils.toXieyi(mthis,
						"REACT_NATIVE_HELP_TERMS_TTJ");
			}
		});
		rl_OpenTtj = (RelativeLayout) findViewById(R.id.rl_OpenTtj);
		rl_pull = (RelativeLayout) findViewById(R.id.rl_pull);
		rl_fill = (RelativeLayout) findViewById(R.id.rl_fill);
		llswitch = (LinearLayout) findViewById(R.id.llswitch);

		// Only isOpen == 1 shows the auto-transfer row and the agreement link; any other value,
		// including the default 0, hides both.
		if (1 == isOpenTtj) {
			rl_OpenTtj.setVisibility(View.VISIBLE);
			llxieyi.setVisibility(View.VISIBLE);
		} else
		// 没开启转入同城极
		{
			rl_OpenTtj.setVisibility(View.GONE);
			llxieyi.setVisibility(View.GONE);
		}
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		tv_balance.setText(balance);

		tv_law = (TextView) findViewById(R.id.tv_law);
		tv_law.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Utils.toXieyi(mthis,
						"REACT_NATIVE_HELP_TERMS_TTJ");
			}
		});
		sb_btn = (SwitchButton) findViewById(R.id.sb_btn);
		// The switch's state changes only in checkSetting and after a successful
		// updateBalanceSetting, so it reflects a server reply rather than an unconfirmed tap.
		sb_btn.setEnabled(false);
		llswitch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cdf = new CheckPassDialogFragment();
				cdf.setFragmentResultCallback(new FragmentResultCallback() {
					@Override
					public void onFragmentResult(int requestCode,
							int resultCode, Intent data) {
						if (resultCode == RESULT_OK && data != null) {
							// Requests the opposite of the current state: checked sends "0" (off)
							// and unchecked sends "1" (on). If the dialog does not return
							// RESULT_OK or returns no Intent, nothing is sent.
							updateBalanceSetting(sb_btn.isChecked() ? "0" : "1", data.getStringExtra("payPwd"));
						}
					}
				});
				cdf.showAllowingStateLoss(mthis);
			}
		});
		rl_fill.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// When a cached account entity exists, its card count replaces the one from the
				// Intent, so a card bound since launch is seen; without a cache the Intent value
				// stays.
				GetAccountInfoBodyModel body = HRDBManager.shareManager()
						.getUserEntity();
				if (body != null) {
					cardnum = body.bankCardCount;
				}
				// With no card, FillMoneyActivity opens with type 2; otherwise the BINDPHONE logic
				// is registered and run, and its callback opens RechargeActivity.
				if (cardnum == 0) {
					Intent intent = new Intent(mthis,
							FillMoneyActivity.class);
					intent.putExtra("type", 2);
					startActivity(intent);

				} else {
					GodLogicHolyCrap.getInstance().initAuth(
							GodLogicHolyCrap.GodLogic.BINDPHONE,
							new GodLogicHolyCrap.IGodLogic() {

								@Override
								public void isSuccess(boolean isS) {
									startActivity(new Intent(mthis, RechargeActivity.class));
								}
							});
					GodLogicHolyCrap.getInstance().runGod(mthis);
				}
				AnimationLayout.setLayout(R.anim.anim_fragment_in,
						R.anim.anim_fragment_out);
			}// end onclick
		});

		/**
		 * 拉取余额前先查询银行卡绑定情况
		 */
		rl_pull.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				checkBankNums();
			}
		});
	}
	
	/**
	 * 查询绑定过银行卡
	 */
	public void checkBankNums(){

		// Passes "1" for both string arguments. A non-empty list goes through the BINDPHONE logic
		// to WithDrawActivity with the balance. An empty or null list opens FillMoneyActivity with
		// type 1 and the balance. A non-zero status shows the server message, and an unparsable
		// reply shows a parse-failure tip. Network errors are ignored. Unlike rl_fill, this path
		// asks the server instead of reading the cached card count.
		HRApi.queryBindCard(mthis, 1 + "", 1 + "", layout4Loading,
				HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
					@Override
					public void onGetBinError(String e) {
					}

					@Override
					public void onGet(int nowCount) {
					}

					@Override
					public void onGetFinish(String bt) {
						GetBankCardListResponseModel gm = JsonUtil
								.fromJson(
										bt,
										new TypeReference<GetBankCardListResponseModel>() {
										});
						if (gm != null) {
							if (gm.status == 0) {
								if (gm.body != null && gm.body.size() > 0) {
									GodLogicHolyCrap.getInstance().initAuth(
											GodLogicHolyCrap.GodLogic.BINDPHONE,
											new GodLogicHolyCrap.IGodLogic() {

												@Override
												public void isSuccess(boolean isS) {
													startActivity(new Intent(mthis, WithDrawActivity.class).putExtra("balance", balance));
												}
											});
									GodLogicHolyCrap.getInstance().runGod(mthis);
								}else{
	                    			Intent intent = new Intent(mthis, FillMoneyActivity.class);
	                				intent.putExtra("balance", balance);
	                				intent.putExtra("type", 1);
	                				startActivity(intent);
	                				AnimationLayout.setLayout(R.anim.anim_fragment_in,R.anim.anim_fragment_out);

								}
							} else {
								Util.showTip(mthis, gm.message);
							}
						} else {
							Util.showTip(mthis, "数据解析失败,请稍后再试!");
						}
					}
				});
	
	}

	/**
	 * 查询余额设置
	 */
	private void checkSetting() {

		// Runs once from onCreate with PAGELOADING; the requests the user triggers use
		// SYSTEMLOADING.
		HRApi.queryBalanceSetting(mthis, layout4Loading,
				HarNet.LoadingType.PAGELOADING, new OnGetBinListener() {
					@Override
					public void onGetBinError(String e) {
					}

					@Override
					public void onGet(int nowCount) {

					}

					@Override
					public void onGetFinish(String bt) {
						BalanceAutoSettingResponseModel mtr = JsonUtil
								.fromJson(
										bt,
										new TypeReference<BalanceAutoSettingResponseModel>() {
										});
						if (mtr != null) {
							// Any parsable reply, successful or not, lets onResume refresh the
							// account from then on.
							isFirst = false;
							isLoading = true;
							if (mtr.status == 0) {
								// isOpenTtj 是否开启转入同城极
								if (isOpenTtj == 1) {
									// Only reached with status 0 and isOpenTtj == 1: balStatus "1"
									// checks the switch and hides the agreement, and any other
									// value unchecks it and shows the agreement. With isOpenTtj
									// other than 1, nothing changes.
									String balStatus = mtr.body.balStatus;
									if ("1".equals(balStatus)) {

										sb_btn.setChecked(true);
										llxieyi.setVisibility(View.GONE);
									} else {
										sb_btn.setChecked(false);
										llxieyi.setVisibility(View.VISIBLE);
									}
								}
							} else {
								// A non-zero status falls back to unchecked with the agreement
								// hidden, whatever isOpenTtj is.
								sb_btn.setChecked(false);
								llxieyi.setVisibility(View.GONE);
							}
						}
					}
				});
	}

	/**
	 * 更新余额设置
	 * 
	 * @param balStatus
	 *            （0，不开启。1，开启）
	 * @param paypwd
	 *            密码
	 */
	private void updateBalanceSetting(String balStatus, String paypwd) {

		HRApi.updateBalanceSetting(mthis, balStatus, paypwd, layout4Loading,
				HarNet.LoadingType.SYSTEMLOADING, new OnGetBinListener() {
					@Override
					public void onGetBinError(String e) {
					}

					@Override
					public void onGet(int nowCount) {
					}

					@Override
					public void onGetFinish(String bt) {
						BaseResponseModel mtr = JsonUtil
								.fromJson(bt,
										new TypeReference<BaseResponseModel>() {
										});
						// A null parse result shows a generic failure tip; network errors are
						// ignored and leave the switch as it was.
						if (mtr != null) {
							if (mtr.status == 0) {
								// Flips from the current state. Example: the switch is checked,
								// "0" is sent and succeeds, so b is true, the switch becomes
								// unchecked, event balance_003 is sent and the agreement link
								// shows; the reverse case sends balance_004 and hides the link.
								boolean b = sb_btn.isChecked();
								sb_btn.setChecked(!b);
								if (b) {
									Utils.toEvent(mthis, "balance_003");
									llxieyi.setVisibility(View.VISIBLE);
								} else {
									Utils.toEvent(mthis, "balance_004");
									llxieyi.setVisibility(View.GONE);
								}
							} else {
								Util.showTip(mthis, mtr.message);
							}
						} else {
							Util.showTip(mthis, "设置失败,请稍后再试!");
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates to the base class; no result is handled here.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
