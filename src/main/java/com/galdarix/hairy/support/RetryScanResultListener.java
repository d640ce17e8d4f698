/*
 * Scan-result callback for the retry flow, keeping a reference to its RetryScanShowListener as
 * owner.
 */
package com.galdarix.hairy.support;

class RetryScanResultListener implements YoubeiUtils.ScanResult {
	RetryScanShowListener owner;
	
	RetryScanResultListener( RetryScanShowListener owner ){
		this.owner = owner;
	}
	
	@Override
	public void onResult(String file, long ubeeId) {
	}
}
