package com.galdarix.hairy.utils;

import android.text.TextUtils;

import com.galdarix.hairy.application.HRApplication;
import com.umeng.analytics.MobclickAgent;

/**
 * Statistics points of the app's own pages, sent to the analytics agent.
 */
public class PointCollect {

	/** Points of the recommendation views. */
	public enum Recommend {
		/** a recommended fund tapped */
		appFundRecommendItem
	}

	/** Records the event named eventName. */
	public static void hrEventCollect(String eventName) {
		HRApplication app = HRApplication.getApplication();
		if (app == null || TextUtils.isEmpty(eventName)) {
			return;
		}
		MobclickAgent.onEvent(app, eventName);
	}
}
