package com.galdarix.hairy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.galdarix.hairy.datacenter.UserData;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.util.HRPreferencesHelper;

import org.codehaus.jackson.type.TypeReference;

/**
 * Runs while the main tabs are up (TabCommonActivity starts and stops it) and loads ahead what
 * the tabs show about the user: for a signed-in user the account info is fetched once per start
 * and kept in the database and in UserData, where the "my" tab and the money screens read it.
 */
public class PrestrainDataService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
			HRApi.queryUserInfo(this, new AccountInfoListener());
		}
		return START_NOT_STICKY;
	}

	static class AccountInfoListener implements OnGetBinListener {

		@Override
		public void onGet(int code) {
		}

		@Override
		public void onGetFinish(String json) {
			GetAccountInfoResponseModel response = JsonUtil.fromJson(json,
					new AccountInfoTypeReference());
			// Only a good reply replaces what is stored.
			if (response != null && response.status == 0 && response.body != null) {
				HRDBManager.shareManager().saveUserEntity(response.body);
				UserData.initUser(response.body);
			}
		}

		@Override
		public void onGetBinError(String msg) {
		}
	}

	static class AccountInfoTypeReference extends TypeReference<GetAccountInfoResponseModel> {
	}
}
