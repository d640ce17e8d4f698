package com.galdarix.hairy.ui.home;

import android.os.Bundle;

import com.framework.util.Preferences;
import com.galdarix.hairy.ui.find.FindDetailActivity;

/**
 * 热门活动: the list of current activities (an H5 page of the wap site), shown in the web detail screen.
 */
public class ActivityForm extends FindDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("content", Preferences.WAPAPI + "/activity");
		getIntent().putExtra("title", "热门活动");
		super.onCreate(savedInstanceState);
	}
}
