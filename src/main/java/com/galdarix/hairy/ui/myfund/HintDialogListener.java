/*
 * Listener for a ShowHintDialog tied to the fund screen. Its cancel handler does nothing.
 */
package com.galdarix.hairy.ui.myfund;

import com.framework.widget.ShowHintDialog;

class HintDialogListener implements ShowHintDialog.ShowListener {

	final MyFundActivity activity;
	HintDialogListener(MyFundActivity activity){
		this.activity = activity;
	}
	@Override
	public void cancel() {
	}

}
