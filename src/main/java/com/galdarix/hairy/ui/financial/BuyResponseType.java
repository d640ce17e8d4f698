/*
 * Subclasses Jackson's TypeReference so that BuyCallback can give JsonUtil.fromJson the full
 * BuyResponseModel type, which survives erasure because this subclass records it.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.BuyResponseModel;

import org.codehaus.jackson.type.TypeReference;

class BuyResponseType extends
		TypeReference<BuyResponseModel> {
	
	BuyCallback owner;

	static {
		fixHelper.fixfunc(new int[]{4646, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	BuyResponseType(BuyCallback owner){
		this.owner = owner;
	}
}
