package com.galdarix.hairy.ui.financial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.galdarix.hairy.util.Utils;

/**
 * Last step before a 天天聚 account is opened: the user reads the service agreement and agrees.
 * Agreeing reports RESULT_OK to the target fragment (the opening dialog), which then opens the
 * account; "查看协议" shows the agreement first.
 */
public class ReadClickDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setTitle("开通天天聚")
				.setMessage("开通前请阅读《天天聚服务协议》，点击“同意并开通”即表示您已阅读并同意该协议。")
				.setPositiveButton("同意并开通", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Fragment target = getTargetFragment();
						if (target != null) {
							target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
						}
					}
				})
				.setNeutralButton("查看协议", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils.toXieyi(getActivity(), "REACT_NATIVE_HELP_TERMS_TTJ");
					}
				})
				.setNegativeButton("取消", null)
				.create();
	}
}
