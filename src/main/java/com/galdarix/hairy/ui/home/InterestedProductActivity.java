/*
 * Builds a title bar over a list in code, backed by an ArrayAdapter over the funds field. It
 * requests the first page of the fund list once, at creation. The reply replaces the contents of
 * funds and notifies the adapter. The click handler reads the same list, so a tapped position
 * points at the fund drawn in that row.
 */
package com.galdarix.hairy.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.model.fund.FundBodyModel;
import com.galdarix.hairy.model.fund.FundResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.net.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门基金: the funds on sale (first page of the fund list), each with its recent growth; a tap
 * opens the fund's detail page.
 */
public class InterestedProductActivity extends BaseActivity {

	/**
	 * Size of the single page requested; no later pages are loaded.
	 */
	private static final int PAGE_SIZE = 20;

	/**
	 * Shared by the adapter and the click listener; it is refilled in place rather than replaced,
	 * so the adapter keeps seeing it.
	 */
	private final List<FundBodyModel> funds = new ArrayList<FundBodyModel>();
	private ArrayAdapter<FundBodyModel> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		HRTitleView title_view = new HRTitleView(this);
		title_view.setTitleText("热门基金");
		root.addView(title_view);
		ListView listView = new ListView(this);
		// simple_list_item_2 gives two text lines; text1 is passed so the base getView finds a
		// TextView, and both lines are overwritten below.
		adapter = new ArrayAdapter<FundBodyModel>(this, android.R.layout.simple_list_item_2, android.R.id.text1, funds) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The base call inflates or reuses the row and puts the item's toString into
				// text1, which is replaced right after.
				View row = super.getView(position, convertView, parent);
				FundBodyModel fund = getItem(position);
				((TextView) row.findViewById(android.R.id.text1)).setText(fund.fundName + " " + fund.fundCode);
				((TextView) row.findViewById(android.R.id.text2)).setText(fund.growthDesc + " " + fund.growth);
				return row;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mthis, FundDetailActivity.class);
				// FundDetailActivity builds its page URL from this fundId, and the name becomes
				// the page title.
				intent.putExtra("fundId", funds.get(position).fundId);
				intent.putExtra("title", funds.get(position).fundName);
				startActivity(intent);
			}
		});
		// Height 0 with weight 1 makes the list fill the space left under the title.
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		// Requested only in onCreate, unlike the account screens, so the list is not refreshed on
		// resume.
		HRApi.queryFundList(mthis, 1, PAGE_SIZE, null, HarNet.LoadingType.SYSTEMLOADING, new RequestCallback<FundResponseModel>() {
			@Override
			public void onResult(FundResponseModel data, boolean success, String msg) {
				// A success without data leaves the list unchanged and shows nothing; only a
				// failure shows the toast.
				if (success && data.data != null) {
					funds.clear();
					funds.addAll(data.data);
					adapter.notifyDataSetChanged();
				} else if (!success) {
					Util.ToastShow(mthis, msg);
				}
			}
		});
	}
}
