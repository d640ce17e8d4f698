/*
 * Receives the reply to the acceleration tips request that HRAcceleratorCardDialogFragment.go
 * starts, and parses it through AcceleratedTipTypeReference. When the reply parses to a model with
 * status 0, it opens an HRAcceleratorCardDialogFragment over the stored activity and hands the
 * model to it.
 */
package com.galdarix.hairy.ui.accelerator;

import android.support.v4.app.FragmentActivity;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.model.AcceleratedTipResponseModel;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

/**加速小贴士回调
 */
final class AcceleratedTipCallback implements OnGetBinListener{

	FragmentActivity activity;

	public AcceleratedTipCallback(FragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGet(int percent) {
	}

	@Override
	public void onGetFinish(String bt) {
		AcceleratedTipResponseModel result = JsonUtil.fromJson(bt, new AcceleratedTipTypeReference(this));
		// A null parse result or a nonzero status shows nothing. The progress and error callbacks
		// are empty, so failures also pass silently.
		if(result!=null && result.status == 0) {
			
			HRBaseDialogFragment dialog = new HRAcceleratorCardDialogFragment();
			// The dialog receives the model under the key AcceleratedTipResponseModel's class
			// name.
			dialog.addValues(AcceleratedTipResponseModel.class.getName(), result);
			dialog.start(activity);
		}
	}

	@Override
	public void onGetBinError(String msg) {
	}

}
