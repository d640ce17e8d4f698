/*
 * Base type for the native handlers that a page in a web view calls into. It holds the hosting
 * fragment and that fragment's activity, so subclasses can post work to the UI thread, and it
 * gives them shared tag-name constants and two callBackToH5 forms for answering the page.
 */
package com.galdarix.hairy.h5.plugin;

import com.framework.baseactivity.BaseActivity;
import com.galdarix.hairy.h5.activity.H5Fragment;

import org.json.JSONObject;

public class H5Plugin {

	protected static final String kCallTagName = "call";
	protected static final String kHomeTagName = "home";
	protected static final String kSearchTagName = "search";
	protected static final String kMoreHomeTagName = "more_home";
	protected BaseActivity h5Activity;
	protected H5Fragment h5Fragment;

	public H5Plugin() {

	}

	public H5Plugin(H5Fragment fragment) {
		// the commands run on the page's screen
		h5Fragment = fragment;
		// Precondition: the fragment must already be attached to a BaseActivity. Before attachment
		// getActivity() gives null, and any other activity type makes this cast throw
		// ClassCastException.
		h5Activity = (BaseActivity) fragment.getActivity();
	}

	public void clear() {

	}

	public void callBackToH5(String tagName, JSONObject argsDict) {

	}

	public void callBackToH5(String tagName, String methodName,
			JSONObject argsDict) {

	}

	private boolean handleDefaultActionForTagName(String tagName) {

		return false;
	}
}
