/*
 * Reply model that carries the supported bank names as a single string in bankNames, alongside the
 * fields inherited from BaseResponseModel.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class SupportBankInfo extends BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public String bankNames;
	static {
		fixHelper.fixfunc(new int[]{3232, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

}
