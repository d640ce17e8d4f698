/*
 * Wraps a payment SMS reply: BaseResponseModel supplies the shared fields, and body holds a
 * QuickPaySMSBodyModel that stays null until assigned.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class QuickPaySMSResponseModel extends BaseResponseModel implements
		Serializable {
	private static final long serialVersionUID = 1L;

	public QuickPaySMSBodyModel body;
	static {
		fixHelper.fixfunc(new int[]{1941, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

}
