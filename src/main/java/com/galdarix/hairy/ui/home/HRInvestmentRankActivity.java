package com.galdarix.hairy.ui.home;

import android.os.Bundle;

import com.framework.util.Preferences;
import com.galdarix.hairy.ui.find.FindDetailActivity;

/**
 * 投资排行榜: the investment ranking page (an H5 page of the wap site), shown in the web detail screen.
 */
public class HRInvestmentRankActivity extends FindDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("content", Preferences.WAPAPI + "/rank");
		getIntent().putExtra("title", "投资排行榜");
		super.onCreate(savedInstanceState);
	}
}
