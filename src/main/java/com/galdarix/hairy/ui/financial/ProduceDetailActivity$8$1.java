/*
 * Jackson type token for LcjAccountResponseMode. Subclassing TypeReference records the generic
 * type argument, so a mapper can read JSON into that model. The class adds only a listener
 * reference.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.LcjAccountResponseMode;

import org.codehaus.jackson.type.TypeReference;

class ProduceDetailActivity$8$1 extends TypeReference<LcjAccountResponseMode> {
	ProduceDetailActivity$8 this$1;

	static {
		fixHelper.fixfunc(new int[]{4546, 1});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$8$1(ProduceDetailActivity$8 listener) {

		this.this$1 = listener;
	}
}
