/*
 * Runs a two-request phone-binding exchange: building the views sends an SMS code, and ok_tv
 * submits the typed code. The listeners $2 and $3 receive the replies for the fragment. They call
 * back into startCountdown and finishBound and read toast and timeCount through the access$
 * helpers. $1 keeps ok_tv enabled only while the code field holds non-blank text. timeCount is
 * shared: the send path replaces it, and the bind and destroy paths cancel it.
 */
package com.galdarix.hairy.ui.common.useInfo;

import a.does.not.Exists0;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.BizType;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.util.EditTimeCount;
import com.galdarix.hairy.util.Utils;

/**
 * Dialog fragment for binding the phone given as "phone" (addValues) with an SMS code: the code is
 * sent when it opens (again from tv_getcode once the countdown ends), ok_tv binds. A bound phone
 * is reported to the host (FragmentResultCallback, RESULT_OK) shortly after the success toast.
 */
public class NewCheckVerifyCodeDialogFragment extends HRBaseDialogFragment {
	ImageView close_icon;
	TextView tv_tel;
	TextView tv_getcode;
	TextView ok_tv;
	EditText password_tv;

	/**
	 * Set once in onCreate from mValues and never null afterwards. It is an empty string when
	 * "phone" is absent.
	 */
	private String mPhoneNumber;

	private TextWatcher textWatcher;
	/**
	 * Null until the first successful send reply; each later success cancels it and replaces it.
	 */
	private EditTimeCount timeCount;
	private HRToast toast;
	/**
	 * Set only when the host activity implements FragmentResultCallback; otherwise finishBound
	 * closes the dialog without reporting.
	 */
	private FragmentResultCallback mFragmentResultCallback;

	static {
		// Registers the native methods of this class with the hotfix helper
		fixHelper.fixfunc(new int[] { 2060, 2061, 2062, 2063, 2064, 2065, 2066, 2067, 2068 });
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	static HRToast access$000(NewCheckVerifyCodeDialogFragment fragment) {
		return fragment.toast;
	}

	static FragmentResultCallback access$100(NewCheckVerifyCodeDialogFragment fragment) {
		return fragment.mFragmentResultCallback;
	}

	static EditTimeCount access$200(NewCheckVerifyCodeDialogFragment fragment) {
		return fragment.timeCount;
	}

	public NewCheckVerifyCodeDialogFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Object phone = mValues.get("phone");
		mPhoneNumber = phone == null ? "" : phone.toString();
		if (getActivity() instanceof FragmentResultCallback) {
			mFragmentResultCallback = (FragmentResultCallback) getActivity();
		}
		_actionBar.hide();
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.check_verifycode_layout, container, false);
	}

	@Override
	public void initView() {
		close_icon = findViewById(R.id.close_icon);
		tv_tel = findViewById(R.id.tv_tel);
		tv_getcode = findViewById(R.id.tv_getcode);
		ok_tv = findViewById(R.id.ok_tv);
		password_tv = findViewById(R.id.password_tv);
		tv_tel.setText(StringUtils.phoneTo344(mPhoneNumber));
		// Starts disabled because the code field is empty; from then on $1 toggles it on each
		// edit.
		ok_tv.setEnabled(false);
		textWatcher = new NewCheckVerifyCodeDialogFragment$1(this);
		password_tv.addTextChangedListener(textWatcher);
		close_icon.setOnClickListener(this);
		tv_getcode.setOnClickListener(this);
		ok_tv.setOnClickListener(this);
		// Built before the first request goes out, so $3 always finds a toast to show on success.
		toast = Utils.CreateHRToast(getActivity(),
				LayoutInflater.from(getActivity()).inflate(R.layout.hr_success_dialog_layout, null), "绑定成功", false);
		// The first code is requested as soon as the views exist. No countdown exists until its
		// reply succeeds, so tv_getcode can still trigger another send in the meantime.
		getSecurityCode(mPhoneNumber);
	}

	@Override
	public void onClick(View v) {
		if (v == close_icon) {
			dismissAllowingStateLoss();
		} else if (v == tv_getcode) {
			// Resends only when no countdown exists or the last one has finished; taps during a
			// running countdown do nothing.
			if (timeCount == null || !timeCount.isRuning()) {
				getSecurityCode(mPhoneNumber);
			}
		} else if (v == ok_tv) {
			// The code is trimmed, so input made only of spaces gets the prompt instead of a
			// request.
			String code = password_tv.getText().toString().trim();
			if (TextUtils.isEmpty(code)) {
				Util.showTip(getActivity(), "请输入验证码", Toast.LENGTH_SHORT);
				return;
			}
			bindPhone(mPhoneNumber, code);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() != null && getDialog().getWindow() != null) {
			// Sets the width to 90% of the screen, e.g. 1080 px gives 1080 * 9 / 10 = 972 px.
			// Multiplying first matters, because 9 / 10 alone is 0 in integer math. The height
			// follows the content.
			getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 9 / 10,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	private void getSecurityCode(String phone) {
		// The listener captures phone, so its tip names the number the code was sent to.
		HRApi.sendSMS(getActivity(), phone, BizType.SET_MOBILE.getCode(), new NewCheckVerifyCodeDialogFragment$2(this, phone));
	}

	private void bindPhone(String phone, String vericodestr) {
		HRApi.bindPhone(getActivity(), phone, vericodestr, new NewCheckVerifyCodeDialogFragment$3(this, phone));
	}

	/**
	 * Starts the resend countdown on tv_getcode. The timer re-enables the label only for an
	 * 11-digit phone, which it reads from an unattached field holding this dialog's phone.
	 */
	final void startCountdown() {
		// Cancels the old countdown before replacing it, so two countdowns never drive tv_getcode
		// at once.
		if (timeCount != null) {
			timeCount.cancel();
		}
		EditText phoneHolder = new EditText(getActivity());
		phoneHolder.setText(mPhoneNumber);
		// 60000 ms in total with 1000 ms ticks, which gives sixty one-second steps.
		timeCount = new EditTimeCount(tv_getcode, phoneHolder, 60000, 1000);
	}

	/**
	 * The phone is bound: the host hears RESULT_OK and the dialog closes.
	 */
	final void finishBound() {
		// The dialog is dismissed first and then reported, with request code 0, RESULT_OK and no
		// data.
		dismissAllowingStateLoss();
		if (mFragmentResultCallback != null) {
			mFragmentResultCallback.onFragmentResult(0, Activity.RESULT_OK, null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a countdown that may still be running when the dialog goes away early.
		if (timeCount != null) {
			timeCount.cancel();
		}
	}
}
