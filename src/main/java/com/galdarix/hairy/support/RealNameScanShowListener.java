/*
 * Handles the two choices of the dialog toInvestScan shows for status 1. showOne fetches the auth
 * key and starts the scan with the same scanResult; showTwo reports an abandoned scan with an
 * empty file.
 */
package com.galdarix.hairy.support;

import android.app.Activity;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.ShowIdCardDialog;

final class RealNameScanShowListener implements ShowIdCardDialog.ShowListener {
	Activity activity;
	BaseActivity mthis;
	YoubeiUtils.ScanResult scanResult;
	
	RealNameScanShowListener( Activity activity,BaseActivity mthis,YoubeiUtils.ScanResult scanResult ){
		this.activity = activity;
		this.mthis = mthis;
		this.scanResult = scanResult;
	}
	
	@Override
	public void showOne() {
		YoubeiUtils.toScan(mthis, scanResult);
	}

	@Override
	public void showTwo() {
		// ("", 0) is the agreed ScanResult signal that the user gave up scanning.
		scanResult.onResult("", 0);
	}
}
