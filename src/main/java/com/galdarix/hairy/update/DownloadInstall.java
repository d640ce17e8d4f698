/*
 * Implements DownloadCallback to drive a progress dialog and then launch the system installer for
 * the downloaded APK. onDownloadPreare shows a non-cancelable HRDialogFragment and replaces
 * progressView with the bar it returns. Progress feeds that bar and closes the dialog at 100.
 * onCompleted checks the archive against the running app before it starts the install intent.
 */
package com.galdarix.hairy.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;

/**
 * @description 下载并安装apk
 */
public class DownloadInstall implements DownloadCallback {
	private Context mContext;
	private String apkPath;
	private boolean interceptFlag;
	public ProgressBar progressView;
	private TextView textView;
	private HRDialogFragment downloadDialog;

	/**
	 * The url argument is stored as apkPath, but onCompleted replaces it with the downloaded file
	 * path before installing.
	 */
	public DownloadInstall(Context context, String url, ProgressBar progressView) {
		this.mContext = context;
		this.apkPath = url;
		this.progressView = progressView;
	}

	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
		mContext.startActivity(intent);
		alearyUpdateSuccess();
	}

	@Override
	public boolean onCancel() {
		return this.interceptFlag;
	}

	@Override
	public void onChangeProgress(int downProgress) {
		this.progressView.setProgress(downProgress);
		// Reaching 100 closes the dialog, so a later failure path finds downloadDialog null and
		// does nothing.
		if(downProgress==100&&downloadDialog!=null){
			downloadDialog.dismiss();
			downloadDialog=null;
		}
	}

	@Override
	public void onCompleted(boolean sueess, final String apkPath) {
		// The install only starts if the archive has this app's package name and the same
		// signatures; any other result only closes the progress dialog.
		if (sueess&&apkPath!=null&&matchesInstalledPackage(apkPath)) {
			this.apkPath = apkPath;
			installApk();
			return;
		}
		// onCompleted runs on the download thread, so the dialog is closed on the UI thread.
		((FragmentActivity) mContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(downloadDialog!=null){
					downloadDialog.dismiss();
					downloadDialog=null;
				}
			}
		});
	}

	private boolean matchesInstalledPackage(String path) {
		try {
			PackageManager pm = mContext.getPackageManager();
			String packageName = mContext.getPackageName();
			PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			// An archive that cannot be parsed, or either side lacking signatures, counts as a
			// mismatch.
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| installed == null || installed.signatures == null) {
				return false;
			}
			// Arrays.equals compares element by element, so both arrays must hold equal signatures
			// in the same order.
			return packageName.equals(archive.packageName)
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onDownloadPreare() {
		this.downloadDialog = new HRDialogFragment();
		this.progressView = downloadDialog.initProgressDialog(mContext, null,"正在下载安装包...","升级中...");
		downloadDialog.show(((FragmentActivity)mContext).getSupportFragmentManager(),null);
		this.downloadDialog.setCancelable(false);
	}


	 private void alearyUpdateSuccess() {
	}
}
