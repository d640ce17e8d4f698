/*
 * An empty Jackson TypeReference subclass whose generic superclass names
 * MyFundDetailResponseModel, so that fromJson in the fund detail listener knows which type to
 * build.
 */
package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.fund.MyFundDetailResponseModel;

import org.codehaus.jackson.type.TypeReference;

class FundHistoryActivity$1$1 extends TypeReference<MyFundDetailResponseModel> {

	// Registers the native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{4603, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	 FundHistoryActivity$1$1(FundHistoryActivity$1 outer) {
		super();
		this.this$1 = outer;
	}
	 FundHistoryActivity$1 this$1;
}
