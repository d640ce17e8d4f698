/*
 * Requests the user's account info through HRApi and parses the response as a
 * GetAccountInfoResponseModel. A parse failure only prints its stack trace, and both error
 * callbacks do nothing.
 */
package com.galdarix.hairy.util;

import android.app.Activity;

import com.framework.net.OnGetBinListener;
import com.galdarix.hairy.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

public class UserUtil {

	public static void checkUserInfo(Activity activity, HarNet.LoadingType loadingType) {
		// Null is passed where ProvCitiesUtil passes a loading frame layout.
		HRApi.queryUserInfo(activity, null, loadingType, new OnGetBinListener() {

			@Override
			public void onGetFinish(String response) {
				try {
					new ObjectMapper().readValue(response,
							new TypeReference<GetAccountInfoResponseModel>() {
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onGetBinError(String errorMessage) {
			}

			@Override
			public void onGet(int exceptionCode) {
			}
		});
	}

	public void isLogin() {

	}
}
