package com.galdarix.hairy.util;

/**
 * What the screens remember between launches (shown guides, the last user name, the
 * accelerator activity the user has already been told about), kept in the app's preferences
 * through HRPreferencesHelper.
 */
public class AcceleratorManager {

	private static AcceleratorManager instance;

	protected AcceleratorManager() {
	}

	public static synchronized AcceleratorManager getInstance() {
		if (instance == null) {
			instance = new AcceleratorManager();
		}
		return instance;
	}

	private static HRPreferencesHelper prefs() {
		return HRPreferencesHelper.getInstance();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs().getBoolean(key, defaultValue);
	}

	public boolean putBoolean(String key, boolean value) {
		return prefs().putBoolean(key, value);
	}

	/** The stored text, "" when there is none. */
	public String getString(String key) {
		return prefs().getString(key);
	}

	public boolean putString(String key, String value) {
		return prefs().putString(key, value);
	}

	/** The name the user last signed in with, "" when none. */
	public String getUserName() {
		return prefs().getAccount();
	}

	/** Remembers the name the user signed in with ("" forgets it). */
	public boolean save(String userName) {
		return prefs().setAccount(userName);
	}

	/** The accelerator activity the user looks at now. */
	public void setCurrentActivityId(int activityId) {
		prefs().setAccelerateActionId(activityId);
	}

	/** Records that the user has read the notice of this accelerator activity. */
	public void markKnown(int activityId) {
		prefs().setReadAccelerateActionId(activityId);
	}

	public boolean isKnown(int activityId) {
		return prefs().isReadAccelerateBeyoundLimit(activityId);
	}
}
