/*
 * Parses the version-check reply with Jackson and hands any update details to
 * HRCheckVersion.showDialog, or reports that the app is current. The silent flag only suppresses
 * the "already latest" toast, while a reply that fails to parse ends quietly either way.
 */
package com.galdarix.hairy.update;

import android.app.Activity;
import android.widget.Toast;

import com.framework.net.OnGetBinListener;
import com.galdarix.hairy.model.CheckUpdateResponseModel;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * @description 检查版本更新监听器
 */
final class CheckVersionListener implements OnGetBinListener{
	Activity context;
	boolean silent;
	CheckVersionListener(boolean silent, Activity context) {
			this.silent=silent;
			this.context=context;
	}
	@Override
	public void onGet(int ret) {
	}

	@Override
	public void onGetFinish(String text) {
		CheckUpdateResponseModel responseModel;
		try {
			responseModel = new ObjectMapper().readValue(text, new CheckUpdateTypeReference(this));
		} catch (Exception e) {
			return;
		}
		// A missing model or data block means there is no update, and the toast appears only for
		// checks the user started.
		if (responseModel == null || responseModel.data == null) {
			if (!silent)
				Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_LONG).show();
			return;
		}

		HRCheckVersion.showDialog(
				context,
				responseModel.data.getForce(),
				responseModel.data.getContent(),
				responseModel.data.getUrl());
	}

	@Override
	public void onGetBinError(String text) {
	}

}
