/*
 * An empty Jackson TypeReference subclass whose generic superclass names
 * FundHoldHistotyResponseModel, so that fromJson in the history page listener knows which type to
 * build.
 */
package com.galdarix.hairy.ui.myfund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.fund.FundHoldHistotyResponseModel;

import org.codehaus.jackson.type.TypeReference;

class FundHistoryActivity$2$1 extends TypeReference<FundHoldHistotyResponseModel> {

	// Registers the native method bodies of this class
	static {
		fixHelper.fixfunc(new int[]{3643, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	 FundHistoryActivity$2$1(FundHistoryActivity$2 outer) {
		super();
		this.this$1 = outer;
	}
	 FundHistoryActivity$2 this$1;
}
