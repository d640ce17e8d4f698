/*
 * Loads and pages the 理财金 entries for the state its subclass returns from lcjType, asking
 * queryLcjDetails for PAGE_SIZE rows at a time. Page 1 is requested on first view, on the loading
 * layout's retry click and on pull-down. Pull-up asks for pageIndex + 1 until items reaches
 * totalCount. onGetFinish replaces items for page 1 and appends for other pages, then records the
 * page and total. RowAdapter wraps items itself, so a change needs only notifyDataSetChanged.
 */
package com.galdarix.hairy.ui.financial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.enums.LcjType;
import com.galdarix.hairy.model.LcjDetailsResponseModel;
import com.galdarix.hairy.model.LcjItemInfoModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseFragment;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of 理财金 details (getLcjDetails) for the category of its LcjType, 20 rows a page, with
 * pull-down reload and pull-up paging. The three pages of FinancialGoldActivity extend it.
 */
abstract class GoldListFragment extends HRBaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private static final int PAGE_SIZE = 20;

	private PullToRefreshListView listView;
	private HRFrameLayout4Loading layout4Loading;
	private RowAdapter adapter;
	/**
	 * The same list backs RowAdapter, so every change to it must be followed by
	 * notifyDataSetChanged.
	 */
	private final List<LcjItemInfoModel> items = new ArrayList<LcjItemInfoModel>();
	/**
	 * The last page loaded successfully. It moves only on a good reply, so a failed page is
	 * requested again on the next pull-up.
	 */
	private int pageIndex = 1;
	/**
	 * The total reported by the server. It is 0 before the first reply, so a pull-up then stops at
	 * once with the no-more tip (0 >= 0).
	 */
	private int totalCount;

	/** The details shown: NOT_USED, OVERDUE or ALREADY_USED. */
	abstract LcjType lcjType();

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_goldavailable, container, false);
	}

	@Override
	protected void initView() {
		super.initView();
		listView = (PullToRefreshListView) findViewById(R.id.lv_financ_gold_listview);
		layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		adapter = new RowAdapter();
		listView.setAdapter(adapter);
		layout4Loading.setRefreashClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load(1);
			}
		});
		load(1);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		load(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (items.size() >= totalCount) {
			// No request goes out here, so the pull must be ended directly.
			listView.onRefreshComplete();
			Util.showTip(getActivity(), "没有更多数据咯");
			return;
		}
		load(pageIndex + 1);
	}

	private void load(final int page) {
		// The page-level loader appears only for page 1 while the list is still empty; reloads and
		// paging run without it.
		HRApi.queryLcjDetails(getActivity(), layout4Loading, String.valueOf(lcjType().getCode()), page, PAGE_SIZE,
				page == 1 && items.isEmpty() ? HarNet.LoadingType.PAGELOADING : HarNet.LoadingType.NOLOADING, 0,
				new OnGetBinListener() {
					@Override
					public void onGet(int code) {
					}

					@Override
					public void onGetFinish(String result) {
						// Ended before parsing, so every reply closes the pull, whether it is good
						// or not.
						listView.onRefreshComplete();
						LcjDetailsResponseModel response = JsonUtil.fromJson(result,
								new TypeReference<LcjDetailsResponseModel>() {
								});
						// A status of 0 means success. A bad status shows the server's message, an
						// unparsable reply shows nothing, and either way the current rows stay.
						if (response == null || response.status != 0L || response.body == null) {
							if (response != null) {
								Util.showTip(getActivity(), response.message);
							}
							return;
						}
						// Page 1 replaces the rows, so a pull-down reload does not duplicate them.
						if (page == 1) {
							items.clear();
						}
						if (response.body.resultList != null) {
							items.addAll(response.body.resultList);
						}
						pageIndex = page;
						totalCount = response.body.totalCount;
						adapter.notifyDataSetChanged();
						// Shown only when there are no rows at all; the text names the current
						// state through its message.
						if (items.isEmpty()) {
							layout4Loading.doShowNoData(null, "暂无" + lcjType().getMessage() + "的理财金");
						}
					}

					@Override
					public void onGetBinError(String error) {
						listView.onRefreshComplete();
					}
				});
	}

	/** Two lines a row: the amount and what it was for, then the dates that matter to the page. */
	private class RowAdapter extends ArrayAdapter<LcjItemInfoModel> {

		RowAdapter() {
			// Passing items makes this adapter read the fragment's list directly, including later
			// changes.
			super(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// super fills text1 from the item's toString; both lines are overwritten just below.
			View row = super.getView(position, convertView, parent);
			LcjItemInfoModel item = getItem(position);
			((TextView) row.findViewById(android.R.id.text1)).setText(item.amount + "元  " + (item.usage == null ? "" : item.usage));
			String dates;
			// Used entries show when they were used; the other two states show the issue date and
			// the expiry date.
			if (lcjType() == LcjType.ALREADY_USED) {
				dates = "使用日期：" + item.useTime;
			} else {
				dates = "发放日期：" + item.distributeTime + "  有效期至：" + item.expireTime;
			}
			((TextView) row.findViewById(android.R.id.text2)).setText(dates);
			return row;
		}
	}
}
