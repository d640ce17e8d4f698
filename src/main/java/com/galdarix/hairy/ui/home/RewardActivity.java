package com.galdarix.hairy.ui.home;

import android.os.Bundle;

import com.framework.util.Preferences;
import com.galdarix.hairy.ui.find.FindDetailActivity;

/**
 * 推荐奖励: the recommendation rewards page (an H5 page of the wap site), shown in the web detail screen.
 */
public class RewardActivity extends FindDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("content", Preferences.WAPAPI + "/reward");
		getIntent().putExtra("title", "推荐奖励");
		super.onCreate(savedInstanceState);
	}
}
