/*
 * Dialog listener for the status 8 pending-review dialog; only showTwo acts, reporting ("", 0) to
 * scanResult as an abandoned scan.
 */
package com.galdarix.hairy.support;

import com.framework.widget.ShowIdCardDialog;

final class PendingReviewShowListener implements ShowIdCardDialog.ShowListener {
	YoubeiUtils.ScanResult scanResult;
	
	PendingReviewShowListener( YoubeiUtils.ScanResult scanResult ){
		this.scanResult = scanResult;
	}
	
	@Override
	public void showOne() {
	}

	@Override
	public void showTwo() {
		scanResult.onResult("", 0);
	}
}
