/*
 * Handles the two choices of the dialog toInvestScan shows for status 9. showOne starts an
 * auth-key fetch and rescan with the same scanResult, and showTwo reports an abandoned scan with
 * ("", 0).
 */
package com.galdarix.hairy.support;

import android.app.Activity;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.ShowIdCardDialog;

final class ReviewFailedShowListener implements ShowIdCardDialog.ShowListener {
	Activity activity;
	BaseActivity mthis;
	YoubeiUtils.ScanResult scanResult;
	
	ReviewFailedShowListener( Activity activity,BaseActivity mthis, YoubeiUtils.ScanResult scanResult ){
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
		// An empty file path with id 0 means the user gave up the scan.
		scanResult.onResult("", 0);
	}
}
