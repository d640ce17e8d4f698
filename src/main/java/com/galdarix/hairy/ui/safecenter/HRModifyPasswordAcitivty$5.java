/*
 * Handles the server reply to HRApi.updatePassword, sent by
 * HRModifyPasswordAcitivty.modifyPassword. An empty reply, a transport error or a reply that does
 * not parse shows a fixed failure tip, and a non-zero status shows the server's message. On status
 * 0 it shows the activity's success toast, saves the new auth value from the reply, and finishes
 * the activity through doSuccess.
 */
package com.galdarix.hairy.ui.safecenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.galdarix.hairy.model.SafeCenterEntityModel;
import com.galdarix.hairy.util.HRPreferencesHelper;

class HRModifyPasswordAcitivty$5
	implements OnGetBinListener
{
	final HRModifyPasswordAcitivty activity;

	HRModifyPasswordAcitivty$5(HRModifyPasswordAcitivty activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGetBinError(String msg)
	{
		Util.showTip(activity.mthis, "修改密码失败!", Toast.LENGTH_SHORT);
	}

	@Override
	public void onGet(int percent)
	{
	}

	@Override
	public void onGetFinish(String bt)
	{
		if (TextUtils.isEmpty(bt))
		{
			Util.showTip(activity.mthis, "修改密码失败!", Toast.LENGTH_SHORT);
			return;
		}
		SafeCenterEntityModel safeCenterModel = JsonUtil.fromJson(bt, new HRModifyPasswordAcitivty$5$1(this));
		if (safeCenterModel != null)
		{
			if (safeCenterModel.status == 0L)
			{
				// If toast.show or reading body.auth throws, for example when body is null, a
				// plain success tip replaces the toast; doSuccess still runs because the status
				// has already reported success.
				try
				{
					activity.toast.show();
					HRPreferencesHelper.getInstance().saveUserAuth(safeCenterModel.body.auth);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					Util.showTip(activity.mthis, "修改密码成功!", Toast.LENGTH_SHORT);
				}
				activity.doSuccess();
			}
			else
			{
				Util.showTip(activity.mthis, safeCenterModel.message, Toast.LENGTH_SHORT);
			}
		}
		else
		{
			Util.showTip(activity.mthis, "修改密码失败!", Toast.LENGTH_SHORT);
		}
	}
}
