/*
 * Scan-result callback that ignores the file and id and shows a fixed toast on its owner's
 * activity.
 */
package com.galdarix.hairy.support;

class FailedReviewResultListener implements YoubeiUtils.ScanResult {
	FailedReviewShowListener owner;
	
	FailedReviewResultListener( FailedReviewShowListener owner ){
		this.owner = owner;
	}
	
	@Override
	public void onResult(String file, long ubeeId) {
		// owner.mthis is the BaseActivity the owning FailedReviewShowListener was built with.
		THToast.show(owner.mthis, "放弃赚钱，强制结束流程，回调放这里。。。");		
	}
}
