/*
 * An empty Jackson TypeReference subclass whose generic superclass names BaseResponseModel, so
 * that JsonUtil.fromJson in the unbind reply listener knows which type to build.
 */
package com.galdarix.hairy.ui.mybank;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BaseResponseModel;

import org.codehaus.jackson.type.TypeReference;

class HRInputPayPasswordDialog$4$1 extends TypeReference<BaseResponseModel> {

	// Registers the native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{4347, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	 HRInputPayPasswordDialog$4$1(HRInputPayPasswordDialog$4 outer) {
		super();
		 this.this$1 = outer;
	 }

	HRInputPayPasswordDialog$4 this$1;
}
