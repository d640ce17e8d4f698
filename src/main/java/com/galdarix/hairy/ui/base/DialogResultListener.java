package com.galdarix.hairy.ui.base;

import android.content.Intent;

/**
 * Hears how a dialog (HRBaseDialogFragment.setCancelListener) was closed: the "requestCode" it was
 * given, the result code (RESULT_CANCELED when it was cancelled) and the result data.
 */
public interface DialogResultListener {

	void onDialogResult(int requestCode, int resultCode, Intent data);
}
