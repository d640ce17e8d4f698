/*
 * Scan-result callback for the real-name scan flow, keeping a reference to its
 * RealNameScanShowListener.
 */
package com.galdarix.hairy.support;

class RealNameScanResultListener implements YoubeiUtils.ScanResult {
	RealNameScanShowListener owner;
	
	RealNameScanResultListener( RealNameScanShowListener owner ){
		this.owner = owner;
	}
	
	@Override
	public void onResult(String file, long ubeeId) {
	}
}
