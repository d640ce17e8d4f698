package com.galdarix.hairy.ui.home;

import android.os.Bundle;

import com.framework.util.Preferences;
import com.galdarix.hairy.ui.find.FindDetailActivity;

/**
 * 新手指引: the novice guide (an H5 page of the wap site), shown in the web detail screen.
 */
public class NoviceGuideHomeActivity extends FindDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("content", Preferences.WAPAPI + "/novice");
		getIntent().putExtra("title", "新手指引");
		super.onCreate(savedInstanceState);
	}
}
