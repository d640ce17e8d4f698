/*
 * Non-cancelable dialog that asks for a promotion code. initView sizes the window and wires the
 * close and OK buttons. doOnClick then either closes the dialog or sends the code through
 * HRApi.bindPromotionCode with a PromotionCodeListener, which closes the dialog once the bind
 * succeeds.
 */
package com.galdarix.hairy.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

/**
 * 填写推荐码
 */
public class PromotionCodeDialogFragment extends HRBaseDialogFragment {

	private EditText etPromotionCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Back presses and outside taps cannot close it, so only ivClose or a successful bind
		// dismisses it.
		setCancelable(false);
	}
	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_dialog_promotion_code, container);
	}

	@Override
	public void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
		// The width is screen pixels minus 80: on a 1080-pixel-wide screen the dialog is 1000
		// pixels wide. The 80 is in pixels, not dp.
		layoutParams.width = dm.widthPixels - 80;
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		getDialog().getWindow().setAttributes(layoutParams);
		etPromotionCode = (EditText) findViewById(R.id.etPromotionCode);
		findViewById(R.id.ivClose).setOnClickListener(this);
		findViewById(R.id.btnOk).setOnClickListener(this);
	}

	@Override
	public void doOnClick(View v) {
		super.doOnClick(v);
		int id = v.getId();
		// Both preference flags are cleared on any click in this dialog, close or OK, even when
		// the OK press then fails the empty check.
		HRPreferencesHelper.getInstance().putBoolean("isregister", false);
		HRPreferencesHelper.getInstance().putBoolean("paysuccess", false);
		if(id == R.id.ivClose){
			// dismissAllowingStateLoss lets the close proceed even after the activity has saved
			// its state.
			dismissAllowingStateLoss();
		} else if(id == R.id.btnOk){
			String promotionCode = etPromotionCode.getText().toString();
			// Only an empty field is rejected here; any other text goes to the backend, whose
			// reply decides the outcome.
			if(TextUtils.isEmpty(promotionCode)){
				Util.showTip(getActivity(), "请输入推荐码", Toast.LENGTH_SHORT);
				return;
			}
			Utils.toEvent(getActivity(),"register_011");
			HRApi.bindPromotionCode(getActivity(), promotionCode, new PromotionCodeListener(this));
		}
	}
}
