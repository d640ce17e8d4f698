package com.galdarix.hairy.ui.common;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.safecenter.HRInputCertificateActivity;

/**
 * Click handler set on forget_password_tv in CheckPassDialog.initView. It keeps that dialog
 * instance.
 */
class ForgetPasswordClickListener implements View.OnClickListener {
	CheckPassDialog dialog;
	static {
		fixHelper.fixfunc(new int[]{2278, 2279});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	ForgetPasswordClickListener(CheckPassDialog dialog) {
		this.dialog = dialog;
	}
	/**
	 * Forgotten pay password: the dialog closes and the recovery flow opens (ID number, then a
	 * code, then the new pay password).
	 */
	@Override
	public void onClick(View v) {
		CheckPassDialog.callEvent(dialog, 2);
		CheckPassDialog.getDialog(dialog).dismiss();
		Intent intent = new Intent(dialog.mthis, HRInputCertificateActivity.class);
		intent.putExtra("find_paw_type", "1");
		dialog.mthis.startActivity(intent);
	}
}
