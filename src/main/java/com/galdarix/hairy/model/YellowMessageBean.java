/*
 * Wraps a message reply, adding a MessageResult body to the shared BaseResponseModel fields; body
 * stays null until assigned.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class YellowMessageBean extends BaseResponseModel implements Serializable {

	private static final long serialVersionUID = 1L;
	public MessageResult body;
	static {
		fixHelper.fixfunc(new int[]{3913, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

}
