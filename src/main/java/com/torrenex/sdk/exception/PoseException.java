/*
 * Defines an unchecked exception for pose handling that carries only a message, so throwing it
 * needs no throws clause.
 */
package com.torrenex.sdk.exception;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

public class PoseException extends RuntimeException {
	static {
		fixHelper.fixfunc(new int[]{4718, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public PoseException(String message) {
		super(message);
	}

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across builds of this class.
	 */
	private static final long serialVersionUID = 6881608948372082871L;

}
