/*
 * Receives the LorriTor scan's file, derives a value from the scan's start time, and forwards both
 * to the owning listener's scanResult.
 */
package com.galdarix.hairy.support;

import com.lorritor.api.OnResultListener;

class LorriTorResultListener implements OnResultListener{
	ToScanAuthKeyListener owner;
	long startTime;
	
	LorriTorResultListener( ToScanAuthKeyListener owner,long startTime ){
		this.owner = owner;
		this.startTime = startTime;
	}
	
	@Override
	public void onResult(final String file) {
		long endTime = System.currentTimeMillis();
		// startTime was taken just before the scan was built, so this spans the whole scan
		// session.
		long ubeeId = HairUtils.getDifferenceTimeSecond(startTime, endTime);
		owner.scanResult.onResult(file, ubeeId);
	}
}
