/*
 * Caches a province list and per-province city lists in static collections, refreshed from a
 * branch-list query. checkCity calls HRApi.queryBranchList and, on a non-null response, parses the
 * JSON into GetCityListResponseModel; only if parsing succeeds are both caches cleared and
 * refilled from the model. The finish callback then hands the caches to ICityInfo. The getters
 * return the shared collections themselves, so callers see later refreshes.
 */
package com.galdarix.hairy.util;

import android.app.Activity;

import com.framework.net.OnGetBinListener;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.model.GetCityListResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 得到本地省，市信息
 * 
 */
public class ProvCitiesUtil {

	private static ProvCitiesUtil sharedInstance = null;
	/**
	 * Static, so the cache is shared by every instance, not only the getInstance singleton.
	 */
	private static List provList = new ArrayList();
	private static HashMap<Long, List> cityList = new HashMap<Long, List>();

	public static synchronized ProvCitiesUtil getInstance() {
		if (sharedInstance == null) {
			sharedInstance = new ProvCitiesUtil();
		}
		return sharedInstance;
	}

	public List getProvList() {
		return provList;
	}

	/**
	 * The long id is boxed to a Long key; an unknown province returns null.
	 */
	public List getCityList(long proviceId) {
		if (cityList != null) {
			return cityList.get(proviceId);
		}
		return null;
	}

	public void checkCity(Activity activity,
			HRFrameLayout4Loading frameLayout, double lastCheckTime,
			HarNet.LoadingType loadingType, final ICityInfo iCityInfo) {
		HRApi.queryBranchList(activity, frameLayout, loadingType,
				lastCheckTime, new OnGetBinListener() {

					@Override
					public void onGetFinish(String response) {
						if (response != null) {
							GetCityListResponseModel getCityListResponseModel = null;
							try {
								getCityListResponseModel = new ObjectMapper().readValue(
										response,
										new TypeReference<GetCityListResponseModel>() {
										});
							} catch (Exception e) {
								e.printStackTrace();
							}
							// A failed parse leaves the previous cached data in place.
							if (getCityListResponseModel != null) {
								provList.clear();
								cityList.clear();
								// 返回的地市信息，以省的id为key的map
								if (getCityListResponseModel.getProvList() != null) {
									provList.addAll(getCityListResponseModel
											.getProvList());
								}
								if (getCityListResponseModel.getCityListMap() != null) {
									cityList.putAll(getCityListResponseModel
											.getCityListMap());
								}
							}
						}
						
						// Runs even when the response was null or unparsable, passing whatever the
						// caches hold.
						if (iCityInfo != null) {
							iCityInfo.cityInfo(provList, cityList);
						}
					}

					// Neither error callback notifies ICityInfo.
					@Override
					public void onGet(int exceptionCode) {
					}

					@Override
					public void onGetBinError(String errorMessage) {
					}
				});
	}

	public interface ICityInfo {
		public void cityInfo(List provList,
				HashMap cityList);
	}

}
