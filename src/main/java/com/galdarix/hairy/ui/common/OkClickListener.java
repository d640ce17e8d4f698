package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ali.fixHelper;
import com.framework.util.Util;

/**
 * Click handler set on ok_tv in CheckPassDialog.initView. It keeps that dialog instance for the
 * click.
 */
class OkClickListener implements View.OnClickListener {
	CheckPassDialog dialog;
	static {
		fixHelper.fixfunc(new int[]{2299, 2300});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	OkClickListener(CheckPassDialog dialog) {
		this.dialog = dialog;
	}
	/**
	 * Hands the typed pay password to the dialog's callback (whose request carries it to the
	 * backend) and closes the dialog; an empty field only shows a tip.
	 */
	@Override
	public void onClick(View v) {
		String password = dialog.password_tv.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			Util.showTip(dialog.mthis, "请输入支付密码", Toast.LENGTH_SHORT);
			return;
		}
		CheckPassDialog.callEvent(dialog, 1);
		Util.hideInput(dialog.mthis);
		CheckPassDialog.getDialog(dialog).dismiss();
		if (dialog.iPassCallBack != null) {
			dialog.iPassCallBack.iPass(password);
		}
	}
}
