/*
 * A Jackson TypeReference that carries the full generic type SafeCenterEntityModel into
 * JsonUtil.fromJson, so the listener in HRInputCertificateActivity$1 can parse the account-check
 * reply. The constructor only stores that listener.
 */
package com.galdarix.hairy.ui.safecenter;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.SafeCenterEntityModel;

import org.codehaus.jackson.type.TypeReference;

class HRInputCertificateActivity$1$1 extends TypeReference<SafeCenterEntityModel>
{
	HRInputCertificateActivity$1 this$1;

	static
	{
		fixHelper.fixfunc(new int[]{3312, 1});
		if (Build.VERSION.SDK_INT <= 0)
		{
			Exists0.class.toString();
		}
	}

	HRInputCertificateActivity$1$1(HRInputCertificateActivity$1 listener)
	{
		this.this$1 = listener;
	}
}
