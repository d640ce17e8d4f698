package com.galdarix.hairy.ui;

import android.os.Bundle;

import com.framework.util.Preferences;
import com.galdarix.hairy.ui.find.FindDetailActivity;

/**
 * A product's detail page (an H5 page of the wap site), shown in the web detail screen. Extras:
 * "proType" (e.g. "fund"), "proId" (the product's code), "proName" (the title) and "describe".
 */
public class HRProductDetailActivity extends FindDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("content", Preferences.WAPAPI + "/product/detail?proType="
				+ getIntent().getStringExtra("proType") + "&proId=" + getIntent().getStringExtra("proId"));
		getIntent().putExtra("title", getIntent().getStringExtra("proName"));
		super.onCreate(savedInstanceState);
	}
}
