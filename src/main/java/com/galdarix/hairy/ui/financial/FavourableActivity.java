/*
 * Hosts two tabs in an ActivityGroup TabHost, each running its own activity:
 * InvestmentSecuritiesActivity under "投资劵" and FinancialGoldActivity under "理财金". The int extra
 * "type" picks the starting tab. Selected and unselected tabs swap colours: the selected indicator
 * gets a white background with title_bg text, and the other the reverse. The start tab is styled
 * directly in initView, and later switches are styled by the tab-change listener. The back image
 * finishes the activity.
 */
package com.galdarix.hairy.ui.financial;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.util.Utils;

public class FavourableActivity extends ActivityGroup implements View.OnClickListener {

	private TabHost tabHost;
	private RelativeLayout relativeLayout1;
	private RelativeLayout relativeLayout2;
	private TextView title1, title2;
	/**
	 * Defaults to 0, the first tab, when the extra is absent.
	 */
	private int type;

	@Override
	protected void onStart() {
		super.onStart();
		// Set in onStart, so the status bar colour is applied again each time the activity becomes
		// visible.
		Utils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.title_bg));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_financial_tab);
		setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		if (getIntent() != null) {
			type = getIntent().getIntExtra("type", 0);
		}
		initView();
		initListener();
	}

	public void initView() {
		// Each tab inflates its own copy of the same item layout so the two indicators can be
		// coloured independently.
		RelativeLayout tabView1 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.hr_financial_tab_item, null);
		relativeLayout1 = (RelativeLayout) tabView1.findViewById(R.id.item_rel);
		title1 = (TextView) tabView1.findViewById(R.id.item_tv);
		title1.setText("投资劵");

		RelativeLayout tabView2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.hr_financial_tab_item, null);
		relativeLayout2 = (RelativeLayout) tabView2.findViewById(R.id.item_rel);
		title2 = (TextView) tabView2.findViewById(R.id.item_tv);
		title2.setText("理财金");

		tabHost = (TabHost) findViewById(R.id.view_tab_host);
		// TabHost needs the local activity manager before tabs whose content is an Intent can be
		// added.
		tabHost.setup(getLocalActivityManager());

		// The tag doubles as the tabId passed to onTabChanged, so it must match the strings
		// compared in the listener.
		TabHost.TabSpec ts1 = tabHost.newTabSpec("投资劵");
		ts1.setIndicator(tabView1);
		ts1.setContent(new Intent(this, InvestmentSecuritiesActivity.class));
		tabHost.addTab(ts1);

		TabHost.TabSpec ts2 = tabHost.newTabSpec("理财金");
		ts2.setIndicator(tabView2);
		ts2.setContent(new Intent(this, FinancialGoldActivity.class));
		tabHost.addTab(ts2);

		TabWidget tw = tabHost.getTabWidget();
		tw.setDividerDrawable(R.color.title_bg);

		// The listener is registered only after this block, so the start tab's colours are set
		// here by hand. Type 0 selects the first tab; any other value goes straight to
		// setCurrentTab, for example 1 selects "理财金".
		if (type == 0) {

			title1.setTextColor(Util.initTextColor(this, R.color.title_bg));
			relativeLayout1.setBackgroundResource(R.color.white);
			title2.setTextColor(Util.initTextColor(this, R.color.white));
			relativeLayout2.setBackgroundResource(R.color.title_bg);
			tabHost.setCurrentTab(type);
		} else {

			title2.setTextColor(Util.initTextColor(this, R.color.title_bg));
			relativeLayout2.setBackgroundResource(R.color.white);
			title1.setTextColor(Util.initTextColor(this, R.color.white));
			relativeLayout1.setBackgroundResource(R.color.title_bg);
			tabHost.setCurrentTab(type);
		}
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				if (tabId.equals("投资劵")) {
					title1.setTextColor(Util.initTextColor(FavourableActivity.this, R.color.title_bg));
					relativeLayout1.setBackgroundResource(R.color.white);
					title2.setTextColor(Util.initTextColor(FavourableActivity.this, R.color.white));
					relativeLayout2.setBackgroundResource(R.color.title_bg);

				} else if (tabId.equals("理财金")) {
					title2.setTextColor(Util.initTextColor(FavourableActivity.this, R.color.title_bg));
					relativeLayout2.setBackgroundResource(R.color.white);
					title1.setTextColor(Util.initTextColor(FavourableActivity.this, R.color.white));
					relativeLayout1.setBackgroundResource(R.color.title_bg);

				}

			}
		});
	}

	public void initListener() {
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.tv_help).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only img_back has an action: it closes the activity. Every other id falls to the default
	 * case.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.img_back:
			finish();
			break;
		default:
			break;
		}
	}

}
