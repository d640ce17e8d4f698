/*
 * Handles the two choices of the dialog toInvestScan shows for status 3 once verifyFailCount is
 * above 2. showOne fetches a key and rescans with the same scanResult, and showTwo reports an
 * abandoned scan.
 */
package com.galdarix.hairy.support;

import android.app.Activity;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.ShowIdCardDialog;

final class FailedReviewShowListener implements ShowIdCardDialog.ShowListener {
	Activity activity;
	BaseActivity mthis;
	YoubeiUtils.ScanResult scanResult;
	
	FailedReviewShowListener( Activity activity,BaseActivity mthis,YoubeiUtils.ScanResult scanResult ){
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
		// An empty path with id 0 is how ScanResult signals giving up the ID-card scan.
		scanResult.onResult("", 0);
	}
}
