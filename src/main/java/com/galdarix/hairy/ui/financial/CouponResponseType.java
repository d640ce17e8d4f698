/*
 * Subclasses Jackson's TypeReference so that CouponCallback can give JsonUtil.fromJson the
 * AvailableCouponResponseModel type, which survives erasure because this subclass records it at
 * run time.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.AvailableCouponResponseModel;

import org.codehaus.jackson.type.TypeReference;

class CouponResponseType extends
		TypeReference<AvailableCouponResponseModel> {
	
	CouponCallback owner;

	static {
		fixHelper.fixfunc(new int[]{3533, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	CouponResponseType(CouponCallback owner){
		this.owner = owner;
	}

}
