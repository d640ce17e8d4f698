package com.galdarix.hairy.ui.common.useInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.base.RealNameStatusResponse;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.common.AccountStatusCheck;
import com.galdarix.hairy.ui.common.ExitNameDialogFragment;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountStatusCheck;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects a real name and ID number, submits them, then hands control to the next
 * GodLogicHolyCrap step.
 */
public class NewRealNameVerifyActivity extends BaseActivity implements View.OnClickListener{

	private EditText etRealName;
	private EditText etIDNumber;
	private Button btNext;
	boolean isVisibleSkip;
	String token;
	boolean isBindPhone = true;
	String account;
	boolean isContinue = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_real_name_verify);
		// Extras default to: no skip, bind phone, continue. A missing account falls back to the
		// stored user entity, with a null account turned into "".
		if (getIntent() != null) {
			isVisibleSkip = getIntent().getBooleanExtra("isVisibleSkip", false);
			isBindPhone = getIntent().getBooleanExtra("isBindPhone", true);
			account = getIntent().getStringExtra("account");
			isContinue = getIntent().getBooleanExtra("continue", true);
			if (TextUtils.isEmpty(account)) {
				GetAccountInfoBodyModel accountInfo = HRDBManager.shareManager().getUserEntity();
				if (accountInfo != null) {
					account = accountInfo.account == null ? "" : accountInfo.account;
				}
			}
		}
		initView();
	}

	private void initView() {
		HRTitleView titleView = (HRTitleView) findViewById(R.id.title_view);
		TextView view = (TextView) findViewById(R.id.tvHint);
		etRealName = (EditText) findViewById(R.id.etName);
		etIDNumber = (EditText) findViewById(R.id.etIdNumber);
		btNext = (Button) findViewById(R.id.btnOk);
		etRealName.addTextChangedListener(textWatcher);
		etIDNumber.addTextChangedListener(textWatcher);
		btNext.setOnClickListener(this);
		
		// Without skip, the right title button is blanked. With skip, the left icon is removed and
		// the right button skips ahead.
		if (!isVisibleSkip) {
			titleView.setRightBtnText("");
		} else {
			token = getIntent().getStringExtra("token");
			titleView.setLeftBtnDrawable(0);
			titleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {

				@Override
				public void onRBtnClick(View v) {
					// Skipping drops one step, then runs the next with isVisibleBack false. With
					// isContinue false the screen just closes.
					if (isContinue) {
						Utils.toEvent(mthis, "register_004");
						GodLogicHolyCrap.getInstance().removeOne();
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("token", token);
						map.put("isVisibleBack", false);
						map.put("account", account);
						GodLogicHolyCrap.getInstance().runGod(mthis, map);
						finish();
					} else {
						finish();
					}
				}
			});
		}
	}

	private TextWatcher textWatcher = new TextWatcher() {

		/**
		 * {@inheritDoc}
		 *
		 * @param s
		 * @param start
		 * @param before
		 * @param count
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// One watcher serves both fields, so both are checked on every change. The button is
			// enabled only when neither is empty.
			if (StringUtils.isEmpty(etRealName.getText().toString()) || StringUtils.isEmpty(etIDNumber.getText().toString())) {
				btNext.setEnabled(false);
			} else {
				btNext.setEnabled(true);
			}
		}

		/**
		 * {@inheritDoc}
		 *
		 * @param s
		 * @param start
		 * @param count
		 * @param after
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		/**
		 * {@inheritDoc}
		 *
		 * @param s
		 */
		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnOk:
				Utils.toEvent(mthis, "register_005");
				toRealName();
				break;
		}
	}

	/**
	 * Back is ignored while the skip option is shown.
	 */
	@Override
	public void onBackPressed() {
		if (!isVisibleSkip) {
			super.onBackPressed();
		}
	}

	
	
	private void toRealName() {
		Utils.toEvent(mthis, "fund_003");//实名认证
		final String realName = etRealName.getText().toString();
		final String idNumber = etIDNumber.getText().toString();
		String autoBandPhone;
		// The server gets "S" when a phone should be auto-bound, otherwise "F".
		if (isBindPhone) {
			autoBandPhone = "S";
		} else {
			autoBandPhone = "F";
		}
		HRApi.realName(this, realName, idNumber, autoBandPhone,"", new OnGetBinListener() {

			@Override
			public void onGetFinish(String bt) {
				RealNameStatusResponse responseModel = JsonUtil.fromJson(bt, new TypeReference<RealNameStatusResponse>() {
				});
				if (responseModel != null && responseModel.status == 0) {
					// The entered name is stored only when the server reports success.
					HRPreferencesHelper.getInstance().putString("realname", realName);
					GodLogicHolyCrap.getInstance().insertName(realName);
					GodLogicHolyCrap.getInstance().insertIdNum(idNumber);
					//如果绑定了手机号，就先更新界面
					if (isBindPhone && responseModel.body != null && !TextUtils.isEmpty(responseModel.body.bindPhone)) {
						// The phone-binding step is removed only when the reply carries a
						// non-empty bindPhone.
						GodLogicHolyCrap.getInstance().remove(NewBindPhoneActivity.class);//删除手机号绑定的页面
						GodLogicHolyCrap.getInstance().insertPhone(responseModel.body.bindPhone);
					}
					if (isContinue) {
						// Skip mode passes the registration details to the next step. Otherwise
						// runGod gets an empty map.
						if (isVisibleSkip) {
							Map<String, Object> map = new HashMap<String, Object>();
							map.put("realName", realName);
							map.put("isRegisterBindCard", true);
							map.put("token", token);
							map.put("account", account);
							map.put("singType", "0");
							GodLogicHolyCrap.getInstance().runGod(mthis, map);
						} else {
							Map<String, Object> map = new HashMap<String, Object>();
							GodLogicHolyCrap.getInstance().runGod(mthis, map);
						}
						Utils.checkAccount(mthis);
						Util.showTip(mthis, "实名认证成功", Toast.LENGTH_SHORT);
						// Both account status checks are reset only outside skip mode.
						if (!isVisibleSkip) {
							//重新走流程
							AccountStatusCheck.onPass(-1);
							FundAccountStatusCheck.onPass(-1);
						}
						finish();
					} else {
						Util.showTip(mthis, "实名认证成功", Toast.LENGTH_SHORT);
						finish();

					}
				} else if (responseModel != null && responseModel.status != 0) {
					Util.showTip(mthis, responseModel.message, Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onGetBinError(String msg) {

			}

			@Override
			public void onGet(int percent) {

			}
		});
	}

	/**
	 * Called when a key was pressed down and not handled by any of the views inside of the activity. So, for example, key
	 * presses while the cursor is inside a TextView will not trigger the event (unless it is a navigation to another
	 * object) because TextView handles its own key presses.<br/>
	 * <p/>
	 * If the focused view didn't want this event, this method is called. <br/>
	 * <p/>
	 * This is only called for the "primary" key press, when it is down and the initial repeat, not for additional
	 * repeats. (see {@link android.view.KeyEvent#getRepeatCount() KeyEvent.getRepeatCount()}). Use
	 * {@link #onKeyLongPress(int, android.view.KeyEvent)} if you need to handle the repeat.
	 *
	 * @param keyCode The value in event.getKeyCode().
	 * @param event Description of the key event.
	 * @return If you handled the event, return true. If you want to allow the event to be handled by the next receiver,
	 *         return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// A back press with both fields empty behaves normally. Otherwise a confirm dialog is
		// consumed, and the screen closes only on RESULT_OK. Repeated back events fall through to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (StringUtils.isEmpty(etRealName.getText().toString()) && StringUtils.isEmpty(etIDNumber.getText().toString())) {
				result = super.onKeyDown(keyCode, event);
			} else {
				ExitNameDialogFragment ef = new ExitNameDialogFragment();
				ef.setFragmentResultCallback(new FragmentResultCallback() {
					@Override
					public void onFragmentResult(int requestCode, int resultCode, Intent data) {
						if (resultCode == Activity.RESULT_OK) {
							finish();
						}
					}
				});
				// Allowing state loss lets the dialog show even after the activity's state has
				// been saved.
				ef.showAllowingStateLoss(mthis);
				result = true;
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
