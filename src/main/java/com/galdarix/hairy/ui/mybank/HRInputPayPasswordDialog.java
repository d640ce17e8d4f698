/*
 * Asks for the pay password before a bank card is unbound. onCreate keeps the host activity, the
 * card id and the handler. initView binds the views, wires the clicks and schedules the keyboard
 * task. OK with a non-empty password calls HRApi.deleteBankCard with HRInputPayPasswordDialog$4 as
 * the listener. That listener either calls doSuccess through access$400, whose message makes the
 * handler dismiss the dialog and finish the host, or clears the field for another try. The static
 * access$ methods give the companion classes in this package the private fields they use.
 */
package com.galdarix.hairy.ui.mybank;

import a.does.not.Exists0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.R;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.common.HRToast;
import com.galdarix.hairy.ui.safecenter.HRInputCertificateActivity;

import java.util.Timer;

/**
 *
 * 名称：HRInputPayPasswordDialog.java
 */
@SuppressLint("ValidFragment")
public class HRInputPayPasswordDialog extends HRBaseDialogFragment {
	
	private ImageView img_close;
	private EditText et_payPaw;
	private TextView tv_frogetPaw;
	private TextView tv_ok;
	/**
	 * Taken once in onCreate. It is used for tips, the forget-password intent and the API call,
	 * and the handler finishes it after a successful unbind.
	 */
	private Activity fatherActivity;
	private String bankcardId;
	private HRFrameLayout4Loading layout4Loading;
	/**
	 * Created in onCreate. onDestroy removes its pending messages, so a queued success message
	 * does not run after the dialog is destroyed.
	 */
	private Handler handler;
	private HRToast toast;
	/**
	 * Holds the keyboard task. initView replaces it each time it runs, and onDestroy cancels it.
	 */
	private Timer timer;

	// Registers the native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{2124, 2125, 2126, 2127, 2128, 2129, 2130, 2131, 2132, 2133});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	// Accessors used by the companion listener classes
	static TextView access$000(HRInputPayPasswordDialog dialog) {
		return dialog.tv_frogetPaw;
	}

	static EditText access$100(HRInputPayPasswordDialog dialog) {
		return dialog.et_payPaw;
	}

	static Activity access$200(HRInputPayPasswordDialog dialog) {
		return dialog.fatherActivity;
	}

	static HRToast access$300(HRInputPayPasswordDialog dialog) {
		return dialog.toast;
	}

	static void access$400(HRInputPayPasswordDialog dialog) {
		dialog.doSuccess();
	}

	static HRFrameLayout4Loading access$500(HRInputPayPasswordDialog dialog) {
		return dialog.layout4Loading;
	}
	
    
    public HRInputPayPasswordDialog() {

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.Show_SoftInput_Theme_dialog);
		fatherActivity = getActivity();
		// the card to unbind, given by the detail screen under "bankcardId"
		Object id = getValue("bankcardId");
		// The argument is turned into text whatever its type, for example a Long 42 becomes "42".
		// When getValue returns null, the id stays null and deleteBankCard receives null.
		bankcardId = id == null ? null : String.valueOf(id);
		handler = new HRInputPayPasswordDialog$1(this);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// a full-width dialog at the bottom of the screen
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		// The width is the screen's full pixel width, for example 1080 on a 1080-pixel-wide
		// display. The height is kept from the window's current layout attributes.
		getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
	}
	
	@Override
	public void onDestroy() {
		// Clears the handler and cancels the timer before the base teardown, so neither a queued
		// finish nor the keyboard task acts on a destroyed dialog.
		handler.removeCallbacksAndMessages(null);
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}
	
	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_input_pay_password_dialog, container, false);
	}

	@Override
	public void initView() {
		img_close = (ImageView) findViewById(R.id.close_icon);
		tv_frogetPaw = (TextView) findViewById(R.id.forget_password_tv);
		tv_ok = (TextView) findViewById(R.id.ok_tv);
		et_payPaw = (EditText) findViewById(R.id.password_tv);
		layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
		initListener();
		// the keyboard opens once the dialog is on screen
		if (timer != null) {
			// Cancels any earlier timer, so a second initView does not leave two keyboard tasks
			// pending.
			timer.cancel();
		}
		timer = new Timer();
		// The 120 ms delay gives the dialog time to be on screen before the keyboard is toggled.
		timer.schedule(new HRInputPayPasswordDialog$2(this), 120);
	}

	@Override
	public void doOnClick(View v) {
		switch (v.getId()) {
		case R.id.close_icon:
			dismiss();
			break;
		case R.id.forget_password_tv:
			Intent intent = new Intent(fatherActivity, HRInputCertificateActivity.class);
			// Class.toString adds a "class " prefix, so the extra reads "class
			// com.galdarix.hairy.ui.mybank.HRInputPayPasswordDialog" rather than the bare class
			// name.
			intent.putExtra("destination_class", getClass().toString());
			startActivity(intent);
			break;
		case R.id.ok_tv:
			// Only an empty field is refused here. A password made only of spaces still goes to
			// the server.
			if (TextUtils.isEmpty(et_payPaw.getText().toString())) {
				Util.showTip(fatherActivity, "密码不能为空!", Toast.LENGTH_SHORT);
			} else {
				removeBankCard();
			}
			break;
		default:
			break;
		}
	}
	
	
	private void initListener() {
		img_close.setOnClickListener(this);
		tv_frogetPaw.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		// Installed after the click listeners. Its onKey always returns false, so the dialog
		// handles back and every other key itself.
		getDialog().setOnKeyListener(new HRInputPayPasswordDialog$3(this));
	}
	
	
	/**
	 * The card is unbound: tells the user, then the handler closes the dialog and the detail
	 * screen with result 118, on which the card list reloads.
	 */
	private void doSuccess() {
		Util.showTip(fatherActivity, "银行卡解绑成功", Toast.LENGTH_SHORT);
		// The what value 0 is not read by the handler. Any message posted to it closes the dialog
		// and finishes the host.
		handler.sendEmptyMessage(0);
	}
	
	private void removeBankCard() {
		// The typed password goes out as plain text, together with the card id taken in onCreate.
		// layout4Loading is passed with SYSTEMLOADING for the request's loading display.
		HRApi.deleteBankCard(fatherActivity, bankcardId, et_payPaw.getText().toString(), layout4Loading,
				HarNet.LoadingType.SYSTEMLOADING, new HRInputPayPasswordDialog$4(this));
	}
	
}
