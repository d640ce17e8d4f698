/*
 * Loads the hello-jni native library when the class is loaded and calls its native init on
 * creation; no layout is set.
 */
package com.galdarix.hairy.ui.base;

import android.app.Activity;
import android.os.Bundle;

public class UninstalledActivity extends Activity {

	private static final String TAG = "UninstalledActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	static {
		System.loadLibrary("hello-jni");
	}

	private native void init();
}
