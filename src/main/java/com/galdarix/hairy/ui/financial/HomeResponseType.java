/*
 * Subclasses Jackson's TypeReference so that HomeCallback can give JsonUtil.fromJson the full
 * HomeResponseModel type, which survives erasure because this subclass records it.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.HomeResponseModel;

import org.codehaus.jackson.type.TypeReference;

 class HomeResponseType extends
		TypeReference<HomeResponseModel> {

	HomeCallback owner;

	static {
		fixHelper.fixfunc(new int[]{1780, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	HomeResponseType(HomeCallback owner){
		this.owner = owner;
	}
}
