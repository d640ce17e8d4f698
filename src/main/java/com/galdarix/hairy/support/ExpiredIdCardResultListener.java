/*
 * Scan-result callback for the expired-ID-card flow, holding a reference to its
 * ExpiredIdCardShowListener as owner.
 */
package com.galdarix.hairy.support;

class ExpiredIdCardResultListener implements YoubeiUtils.ScanResult {
	ExpiredIdCardShowListener owner;
	
	ExpiredIdCardResultListener( ExpiredIdCardShowListener owner ){
		this.owner = owner;
	}
	
	@Override
	public void onResult(String file, long ubeeId) {
	}
}
