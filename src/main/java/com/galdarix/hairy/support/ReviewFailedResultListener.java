/*
 * Scan-result callback that ignores the file and id and shows a fixed toast on its owner's
 * activity.
 */
package com.galdarix.hairy.support;

class ReviewFailedResultListener implements YoubeiUtils.ScanResult {
	ReviewFailedShowListener owner;
	
	ReviewFailedResultListener( ReviewFailedShowListener owner ){
		this.owner = owner;
	}

	@Override
	public void onResult(String file, long ubeeId) {
		// owner.mthis is the BaseActivity the owning ReviewFailedShowListener received.
		THToast.show(owner.mthis, "立即扫描身份证，强制结束流程，回调放这里。。。");		
	}
}
