package com.galdarix.hairy.ui.base;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of the B family, oldest first: HRBaseActivity adds each on create and
 * removes it on destroy.
 */
public class ActivityStack {

	private static ActivityStack instance;

	private final List<FragmentActivity> activities = new ArrayList<FragmentActivity>();

	private ActivityStack() {
	}

	public static synchronized ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void addActivity(FragmentActivity activity) {
		if (activity != null && !activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void removeActivity(FragmentActivity activity) {
		activities.remove(activity);
	}

	/** The newest open screen, or null. */
	public FragmentActivity getTopActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/** The newest open screen of this class, or null. */
	public <T extends Activity> T findActivity(Class<T> cls) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			FragmentActivity activity = activities.get(i);
			if (cls.isInstance(activity)) {
				return cls.cast(activity);
			}
		}
		return null;
	}

	/** Closes every open screen. */
	public void exitApp() {
		List<FragmentActivity> open = new ArrayList<FragmentActivity>(activities);
		for (int i = open.size() - 1; i >= 0; i--) {
			open.get(i).finish();
		}
		activities.clear();
	}
}
