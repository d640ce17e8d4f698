/*
 * Starts a version check through HRApi and shows the update dialog when CheckVersionListener
 * reports a newer version. The static isShowing flag blocks further checks and dialogs once a
 * dialog is shown, and this class only ever sets it to true. isCancel gates only the
 * optional-update dialog.
 */
package com.galdarix.hairy.update;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.framework.util.HRDeviceHelper;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.common.VersionFragmentDialog;

/**
 * @description 检查版本更新
 */
public class HRCheckVersion {
	public static boolean isShowing;
	private static boolean isCancel;

	/** 供版本检查回调显示更新对话框 */
	static void showDialog(Context mContext, boolean status, String string, String downUrl) {
		showUpdateDialog(mContext, status, string, downUrl);
	}

	private static void showUpdateDialog(Context mContext, boolean status,String string, String downUrl) {
		if (isShowing) {
			return;
		}
		// A forced update is shown with dialog type 7 no matter what isCancel holds, and an
		// optional one is shown with type 6 only while isCancel is false.
		if (status) {
			isShowing = true;
			VersionFragmentDialog dialog = new VersionFragmentDialog();
			// 强制更新
			dialog.addValues(HRDialogFragment.DIALOG_TYPE_TAG, 7);
			dialog.addValues("title", "发现新版本" );
			dialog.addValues("content",string);
			dialog.addValues("url",downUrl);
			dialog.addValues("force", status);
			dialog.commitAddValues();
			dialog.showAllowingStateLoss((FragmentActivity) mContext, "CashierDialogFragment");
		}else if(!isCancel){
			isShowing = true;
			VersionFragmentDialog dialog = new VersionFragmentDialog();
			// 非强制更新
			dialog.addValues(HRDialogFragment.DIALOG_TYPE_TAG, 6);
			dialog.addValues("title", "发现新版本" );
			dialog.addValues("content",string);
			dialog.addValues("url",downUrl);
			dialog.addValues("force", status);
			dialog.commitAddValues();
			dialog.showAllowingStateLoss((FragmentActivity) mContext, "CashierDialogFragment");
		}

	}



	/**
	 * @param silent 是否静默检查（主动调用时需要loading，静默检查不需要）
	 */
	public static void checkVersion(final Activity context, final boolean silent) {
		if (isShowing) {
			return;
		}
		HarNet.LoadingType loadingType;
		if (silent) {
			loadingType=HarNet.LoadingType.NOLOADING;
		}else{
			// Only a user-started check clears isCancel, so an isCancel left true keeps silent
			// checks from showing the optional dialog.
			isCancel=false;
			loadingType=HarNet.LoadingType.SYSTEMLOADING;
		}
		HRApi.check(
				context,
				HRDeviceHelper.getAppChannelName(),
				HRDeviceHelper.getAppVersion(),
				loadingType,
				new CheckVersionListener(silent,context));
	}
}
