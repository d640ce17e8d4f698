/*
 * OnGetBinListener that keeps the MainActivity given to its constructor. Its three callbacks, for
 * a card result, an error string and a finish string, are native. Class initialization calls
 * fixHelper.fixfunc with an int array before any of them can run.
 */
package com.galdarix.hairy;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

class MainActivityBinListener implements OnGetBinListener {

	MainActivity mainActivity;

	// Registers the native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{3650, 3651, 3652, 3653});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	MainActivityBinListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	@Override
	public native void onGet(int cardResult);

	@Override
	public native void onGetBinError(String s);

	@Override
	public native void onGetFinish(String s);
	
}
