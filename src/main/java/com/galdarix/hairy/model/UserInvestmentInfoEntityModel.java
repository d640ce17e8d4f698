/*
 * Wraps the investment reply. Its body holds a UserInvestmentInfoEntity, itself a
 * BaseResponseModel, and stays null until assigned, unlike that entity's pre-filled fields.
 */
package com.galdarix.hairy.model;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class UserInvestmentInfoEntityModel extends BaseResponseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public UserInvestmentInfoEntity body;
	static {
		fixHelper.fixfunc(new int[]{3302, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

}
