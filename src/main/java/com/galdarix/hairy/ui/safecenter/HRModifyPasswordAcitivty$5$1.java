/*
 * A Jackson TypeReference that carries the full generic type SafeCenterEntityModel into
 * JsonUtil.fromJson, so the listener in HRModifyPasswordAcitivty$5 can parse the password-change
 * reply. The constructor only stores that listener.
 */
package com.galdarix.hairy.ui.safecenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.SafeCenterEntityModel;

import org.codehaus.jackson.type.TypeReference;

class HRModifyPasswordAcitivty$5$1 extends TypeReference<SafeCenterEntityModel>
{
	HRModifyPasswordAcitivty$5 this$1;

	static
	{
		fixHelper.fixfunc(new int[]{2802, 1});
		if (Build.VERSION.SDK_INT <= 0)
		{
			Exists0.class.toString();
		}
	}

	HRModifyPasswordAcitivty$5$1(HRModifyPasswordAcitivty$5 listener)
	{
		this.this$1 = listener;
	}
}
