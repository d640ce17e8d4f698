package com.galdarix.hairy.ui.home;

import android.os.Bundle;

import com.framework.util.Preferences;
import com.galdarix.hairy.ui.find.FindDetailActivity;

/**
 * A fund's detail page (an H5 page of the wap site), shown in the web detail screen. Extras:
 * "fundId" and "title".
 */
public class FundDetailActivity extends FindDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("content", Preferences.WAPAPI + "/fund/detail?fundId=" + getIntent().getStringExtra("fundId"));
		super.onCreate(savedInstanceState);
	}
}
