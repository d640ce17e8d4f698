/*
 * Handles the server reply to the account check that HRInputCertificateActivity.checkUserAccount
 * starts. A transport error or a reply that does not parse shows a fixed retry tip. A reply with
 * status 0 and a body either calls activity.doSuccess or shows the server's message, depending on
 * the body's fields.
 */
package com.galdarix.hairy.ui.safecenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.SafeCenterEntityModel;

class HRInputCertificateActivity$1
	implements OnGetBinListener
{
	final HRInputCertificateActivity activity;

	HRInputCertificateActivity$1(HRInputCertificateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGetBinError(String msg)
	{
		Util.showTip(activity.mthis, "验证用户信息失败,请重试!", Toast.LENGTH_SHORT);
	}

	@Override
	public void onGet(int percent)
	{
	}

	@Override
	public void onGetFinish(String bt)
	{
		SafeCenterEntityModel safeCenterEntityModel = JsonUtil.fromJson(bt, new HRInputCertificateActivity$1$1(this));
		if (safeCenterEntityModel != null)
		{
			if (safeCenterEntityModel.status == 0L && safeCenterEntityModel.body != null)
			{
				// A realName of "0" goes straight to doSuccess, even with no phone or email bound;
				// any other value needs bindPhone or bindEmail to be non-empty.
				if ("0".equals(safeCenterEntityModel.body.realName))
				{
					//跳转到验证码页面
					activity.doSuccess(safeCenterEntityModel);
				}
				else if (TextUtils.isEmpty(safeCenterEntityModel.body.bindPhone)
						&& TextUtils.isEmpty(safeCenterEntityModel.body.bindEmail))
				{
					Util.showTip(activity.mthis, safeCenterEntityModel.message, Toast.LENGTH_SHORT);
				}
				else
				{
					activity.doSuccess(safeCenterEntityModel);
				}
			}
			else
			{
				Util.showTip(activity.mthis, safeCenterEntityModel.message, Toast.LENGTH_SHORT);
			}
		}
		else
		{
			Util.showTip(activity.mthis, "验证用户信息失败,请重试!", Toast.LENGTH_SHORT);
		}
	}
}
