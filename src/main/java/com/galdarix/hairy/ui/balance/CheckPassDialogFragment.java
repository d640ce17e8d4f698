/*
 * Shows the inflated pay-password layout as a bottom sheet and waits for a button. Confirm either
 * sends the trimmed password to HRApi.checkPayPass and returns it only on a status 0 reply, or
 * returns it directly. Both paths end in returnPassword, which closes the dialog through the base
 * dialog's result delivery. Each button tap first records an analytics event whose name depends on
 * the calling screen.
 */
package com.galdarix.hairy.ui.balance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.BaseResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet.LoadingType;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.safecenter.HRInputCertificateActivity;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

/**
 * Bottom dialog asking for the pay password.
 * <p>
 * Values: "name", the screen asking (FundOutActivity tracks fund_ events, others balance_);
 * "isNeedCheck" (default true), whether the password is first checked with the server. Without
 * the check the password goes back as typed, for the caller's own request to check it.
 * <p>
 * The result is RESULT_OK with the password under "payPwd" and "CheckBankBalancePwd"; closing the
 * dialog gives RESULT_CANCELED.
 */
public class CheckPassDialogFragment extends HRBaseDialogFragment {

	private EditText et_password;

	/**
	 * Name of the calling screen from the "name" value; when it is absent it stays empty, which
	 * counts as any screen other than FundOutActivity.
	 */
	private String name = "";
	private boolean isNeedCheck = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.Show_SoftInput_Theme_dialog);
		// getValue reads the values that super.onCreate copies from the arguments, so this has to
		// come after that call.
		Object n = getValue("name");
		if (n != null) {
			name = String.valueOf(n);
		}
		Object check = getValue("isNeedCheck");
		// Anything other than a Boolean, including a missing value, keeps the check on.
		if (check instanceof Boolean) {
			isNeedCheck = (Boolean) check;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		// Full screen width; the height stays what the window already has.
		getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_input_pay_password_dialog, container, false);
	}

	@Override
	public void initView() {
		et_password = (EditText) findViewById(R.id.password_tv);
		findViewById(R.id.close_icon).setOnClickListener(this);
		findViewById(R.id.forget_password_tv).setOnClickListener(this);
		findViewById(R.id.ok_tv).setOnClickListener(this);
		// The field takes focus at once, so typing needs no tap first.
		et_password.requestFocus();
	}

	@Override
	public void doOnClick(View v) {
		super.doOnClick(v);
		switch (v.getId()) {
		case R.id.close_icon:
			// In each case the event is sent before the action it records.
			event(3);
			cancel();
			break;
		case R.id.forget_password_tv:
			event(2);
			Intent intent = new Intent(getActivity(), HRInputCertificateActivity.class);
			// The destination is this dialog's class as text ("class " plus its full name), not
			// the caller's, and the dialog stays open behind the new screen.
			intent.putExtra("destination_class", getClass().toString());
			startActivity(intent);
			break;
		case R.id.ok_tv:
			event(1);
			// Trimmed, so a password made only of spaces counts as empty and gets the tip.
			String password = et_password.getText().toString().trim();
			if (TextUtils.isEmpty(password)) {
				Util.showTip(getActivity(), "密码不能为空!", Toast.LENGTH_SHORT);
			} else if (isNeedCheck) {
				checkPassword(password);
			} else {
				returnPassword(password);
			}
			break;
		default:
			break;
		}
	}

	/** Asks the server whether the pay password is right; only a right one is returned. */
	private void checkPassword(final String password) {
		HRApi.checkPayPass(getActivity(), password, LoadingType.SYSTEMLOADING, 0, new OnGetBinListener() {
			@Override
			public void onGet(int code) {
			}

			@Override
			public void onGetFinish(String result) {
				BaseResponseModel response = JsonUtil.fromJson(result, new TypeReference<BaseResponseModel>() {
				});
				// Only status 0 returns the password; any other parsed reply, while the dialog
				// still has its activity, clears the field and shows the server message, leaving
				// the dialog open for another try.
				if (response != null && response.status == 0L) {
					returnPassword(password);
				} else if (response != null && getActivity() != null) {
					et_password.setText("");
					Util.showTip(getActivity(), response.message, Toast.LENGTH_SHORT);
				}
			}

			@Override
			public void onGetBinError(String error) {
			}
		});
	}

	private void returnPassword(String password) {
		Intent data = new Intent();
		// The same password goes under both keys, so callers that read either one get it.
		data.putExtra("payPwd", password);
		data.putExtra("CheckBankBalancePwd", password);
		dismissAllowingStateLoss(Activity.RESULT_OK, data);
	}

	/** where: 1 confirm, 2 forgotten password, 3 close. */
	private void event(int where) {
		// Only an exact match on "FundOutActivity" picks the fund_ names, e.g. where 2 from that
		// screen sends fund_024 and from any other screen balance_009.
		boolean fund = "FundOutActivity".equals(name);
		if (where == 1) {
			Utils.toEvent(getActivity(), fund ? "fund_022" : "balance_007");
		} else if (where == 2) {
			Utils.toEvent(getActivity(), fund ? "fund_024" : "balance_009");
		} else {
			Utils.toEvent(getActivity(), fund ? "fund_023" : "balance_008");
		}
	}
}
