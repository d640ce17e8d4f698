package com.galdarix.hairy.support;

import com.framework.widget.ShowIdCardDialog;

/**
 * Dialog listener for the review-limit dialog of status 2; only showTwo acts, passing ("", 0) to
 * scanResult as an abandoned scan.
 */
final class VerifyLimitShowListener implements ShowIdCardDialog.ShowListener {
	YoubeiUtils.ScanResult scanResult;
	
	VerifyLimitShowListener( YoubeiUtils.ScanResult scanResult ){
		this.scanResult = scanResult;
	}
	@Override
	public void showOne() { }

	@Override
	public void showTwo() {
		scanResult.onResult("", 0);
	}
}
