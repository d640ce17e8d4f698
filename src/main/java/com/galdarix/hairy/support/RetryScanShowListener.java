/*
 * Handles the two choices of the dialog toInvestScan shows for status 3 with verifyFailCount at
 * most 2. showOne fetches a key and rescans with the same scanResult; showTwo reports an abandoned
 * scan.
 */
package com.galdarix.hairy.support;

import android.app.Activity;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.ShowIdCardDialog;

final class RetryScanShowListener implements ShowIdCardDialog.ShowListener {
	Activity activity;
	BaseActivity mthis;
	YoubeiUtils.ScanResult scanResult;
	
	RetryScanShowListener( Activity activity,BaseActivity mthis, YoubeiUtils.ScanResult scanResult ){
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
		// The empty path with id 0 tells scanResult that scanning was abandoned.
		scanResult.onResult("", 0);
	}
}
