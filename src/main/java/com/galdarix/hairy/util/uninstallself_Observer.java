package com.galdarix.hairy.util;

public class uninstallself_Observer {

	static {
		// Loaded once, when the class is first initialised, before register can be called.
		System.loadLibrary("hello-jni"); 
	}

	public uninstallself_Observer() {
	}

	// Implemented in the native library loaded above.
	public native static String register(String currentApkName, String packageName, int versionCode);

}
