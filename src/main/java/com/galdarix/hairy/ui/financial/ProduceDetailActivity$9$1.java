/*
 * Jackson type token for ProduceDetailResponseModel, the type of the activity's hm field.
 * Subclassing TypeReference keeps the generic argument available when JSON is read into that
 * model.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.ProduceDetailResponseModel;

import org.codehaus.jackson.type.TypeReference;

class ProduceDetailActivity$9$1 extends TypeReference<ProduceDetailResponseModel> {
	ProduceDetailActivity$9 this$1;

	static {
		fixHelper.fixfunc(new int[]{2012, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$9$1(ProduceDetailActivity$9 listener) {

		this.this$1 = listener;
	}
}
