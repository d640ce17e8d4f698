/*
 * Lists the user's fund holding history with paging from HRListViewActivity. getListData requests
 * a page through HRApi.fund_hold_history, and FundHistoryActivity$2 fills the shared list through
 * rows(). Tapping a row requests that fund's detail, and FundHistoryActivity$1 opens the record
 * screen from the reply.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.fund.FundHoldPositionItem;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRListViewActivity;

import java.util.List;
import java.util.Map;

public class FundHistoryActivity extends HRListViewActivity implements
		AdapterView.OnItemClickListener {
	private HRTitleView title_view;

	/** The list rows, for the reply listener FundHistoryActivity$2 (list is protected in another package). */
	List rows() {
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hr_activity_fund_histoty);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		super.initView();
		title_view = (HRTitleView) findViewById(R.id.title_view);

		// from and to are null because getView is overridden and binds only the fund name through
		// the ViewHolder.
		adapter = new FundHistoryListAdapter(mthis, list,
				R.layout.hr_fund_history_list_item, null, null);

		listView.setOnItemClickListener(this);
	}

	@Override
	public void getListData() {
		loadingFundList();
	}

	@Override
	public synchronized void onGetJson() {
		super.onGetJson();

	}

	private class FundHistoryListAdapter extends SimpleAdapter {
		public FundHistoryListAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			FundHistoryActivity.ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater
						.from(FundHistoryActivity.this)
						.inflate(R.layout.hr_fund_history_list_item, parent,
								false);
				holder = new FundHistoryActivity.ViewHolder(convertView);
				convertView.setTag(holder);

			} else {
				holder = (FundHistoryActivity.ViewHolder) convertView.getTag();
			}

			// Rows are FundHoldPositionItem objects, because FundHistoryActivity$2 adds them from
			// holdPositionHistories.
			FundHoldPositionItem gm = (FundHoldPositionItem) list.get(position);
			holder.fund_name.setText(gm.fundName);

			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped item's fundCode goes to the detail request, and the same item goes to the
		// listener, which copies its code and name into the next screen.
		final FundHoldPositionItem fund = (FundHoldPositionItem) parent
				.getItemAtPosition(position);
		//	参数说明： FundCode：基金代码	

		
		HRApi.MyfundDetail(
				mthis, 
				fund.fundCode, 
				null, 
				new FundHistoryActivity$1(this, fund)
			);
	}

	private void loadingFundList() {
		// Only the first load shows the page loading view. Later page requests run with no loading
		// indicator.
		HarNet.LoadingType loadingType = isFirstLoadData ? HarNet.LoadingType.PAGELOADING
				: HarNet.LoadingType.NOLOADING;

		// pageIndex and pageSize come from the base class, and FundHistoryActivity$2 checks
		// pageIndex == 1 to tell a fresh list from a later page.
		HRApi.fund_hold_history(mthis, loadingLayout, pageIndex, pageSize,
				loadingType, new FundHistoryActivity$2(this));
	}
	private class ViewHolder {
		TextView fund_name;

		public ViewHolder(View view) {
			fund_name = (TextView) view.findViewById(R.id.fund_name);
		}
	}
}
