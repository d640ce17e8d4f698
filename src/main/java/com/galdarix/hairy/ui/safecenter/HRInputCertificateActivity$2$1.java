/*
 * A Jackson TypeReference that carries the full generic type SafeCenterEntityModel into
 * JsonUtil.fromJson, so the listener in HRInputCertificateActivity$2 can parse the identity-check
 * reply. The constructor only stores that listener.
 */
package com.galdarix.hairy.ui.safecenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.SafeCenterEntityModel;

import org.codehaus.jackson.type.TypeReference;

class HRInputCertificateActivity$2$1 extends TypeReference<SafeCenterEntityModel>
{
	HRInputCertificateActivity$2 this$1;

	static
	{
		fixHelper.fixfunc(new int[]{4759, 1});
		if (Build.VERSION.SDK_INT <= 0)
		{
			Exists0.class.toString();
		}
	}

	HRInputCertificateActivity$2$1(HRInputCertificateActivity$2 listener)
	{
		this.this$1 = listener;
	}
}
