/*
 * Shows a pull-to-refresh list of discounted bids, fetched ten per page through
 * HRApi.bidListByDiscount and filtered by the "type" and "id" intent extras. loadFirstData
 * requests page 1 and replaces the list, while loadPageData requests pageIndex and appends to it,
 * so both callbacks share sellingProducts, which the adapter renders. Pull-down, the first load
 * and the loading layout's retry button all go through loadFirstData; pull-up goes through
 * loadPageData. Every callback calls onRefreshComplete before handling its result, so the pull
 * indicator stops on success and on error. Tapping a row that has a bidId and bidTitle opens
 * MainActivity with both as extras.
 */
package com.galdarix.hairy.ui.financial;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.framework.widget.pulltorefresh.PullToRefreshBase;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.BidListByDiscountModel;
import com.galdarix.hairy.model.FinanceProductBean;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.test.MainActivity;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

public class AllSellProductActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
		AdapterView.OnItemClickListener {

	HRFrameLayout4Loading loadingLayout;
	PullToRefreshListView mList;
	HRCanSellProductListAdapter adapter;
	private String type;
	private String id;
	/**
	 * This is the next page to request for a pull-up. It starts at 2 because loadFirstData always
	 * fetches page 1. It is reset to 2 when page 1 replaces the list and advances only when a page
	 * returns rows.
	 */
	int pageIndex = 2;
	List<FinanceProductBean> sellingProducts = new ArrayList<FinanceProductBean>();
	private HRTitleView title_view;
	/**
	 * Chooses the loading style of loadFirstData: true on the first load and on retry shows the
	 * PAGELOADING overlay, false on pull-down shows none because the pull header is already
	 * visible.
	 */
	private boolean isLoading;
	private PullToRefreshBase.Mode refreshingMode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_all_sell_product);
		initView();
	}

	protected void initView() {
		initUiView();
		isLoading = true;
		loadFirstData();
	}

	private void initUiView() {
		title_view = (HRTitleView) findViewById(R.id.title_view);
		loadingLayout = (HRFrameLayout4Loading) findViewById(R.id.loading_layout);
		mList = (PullToRefreshListView) findViewById(R.id.lvFundBill);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
		mList.setMode(PullToRefreshBase.Mode.BOTH);
		// Concatenating with "" turns a missing extra into the string "null" rather than a null
		// reference, so the request always receives a string.
		type = "" + getIntent().getStringExtra("type");
		id = "" + getIntent().getStringExtra("id");
		mList.setOnRefreshListener(this);
		adapter = new HRCanSellProductListAdapter(this, sellingProducts, false);
		mList.setAdapter(adapter);
		mList.setOnItemClickListener(this);
		loadingLayout.setRefreashClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isLoading = true;
				loadFirstData();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions are read as one ahead of sellingProducts indices, matching the row the
		// pull-to-refresh list places before the data; a tap at position 3 reads
		// sellingProducts.get(2).
		if (sellingProducts != null && sellingProducts.get(position - 1) != null
				&& !TextUtils.isEmpty(sellingProducts.get(position - 1).bidId)
				&& !TextUtils.isEmpty(sellingProducts.get(position - 1).bidTitle)) {
			Intent intent = new Intent(mthis, MainActivity.class);
			intent.putExtra("bidId", "" + sellingProducts.get(position - 1).bidId);
			intent.putExtra("title", "" + sellingProducts.get(position - 1).bidTitle);
			startActivity(intent);
		}

	}

	/**
	 * 加载
	 */
	private void loadFirstData() { // 加载产品列表
		// Always page 1 with size 10, whatever pageIndex holds.
		HRApi.bidListByDiscount(this, 1, 10, type, id, loadingLayout,
				isLoading ? HarNet.LoadingType.PAGELOADING : HarNet.LoadingType.NOLOADING, new OnGetBinListener() {
					@Override
					public void onGet(int percent) {
					}

					@Override
					public void onGetBinError(String msg) {
						onRefreshComplete();
						Util.showTip(AllSellProductActivity.this, msg, Toast.LENGTH_SHORT);
					}

					@Override
					public void onGetFinish(String json) {
						BidListByDiscountModel responseModel = JsonUtil.fromJson(json,
								new TypeReference<BidListByDiscountModel>() {
								});
						onRefreshComplete();
						// Status 0 with rows replaces the list. Status 0 with a null or empty body
						// hides the list and shows the no-data view. Any other status, or an
						// unparseable reply, hides the list and shows the server message when one
						// was parsed.
						if (responseModel != null && responseModel.status == 0) {
							// 展示数据；
							if (responseModel != null && responseModel.body != null && responseModel.body.size() >= 1) {
								if (responseModel.body != null && responseModel.body.size() > 0) {
									mList.setVisibility(View.VISIBLE);
									sellingProducts.clear();
									// After page 1 is shown, the next pull-up asks for page 2 even
									// if earlier pull-ups had advanced further.
									pageIndex = 2;
									sellingProducts.addAll(responseModel.body);
									adapter.updateDatas(sellingProducts);
								} else {
									mList.setVisibility(View.GONE);
									Util.showTip(AllSellProductActivity.this, responseModel.message, Toast.LENGTH_SHORT);
								}
							} else {
								mList.setVisibility(View.GONE);
								loadingLayout.doShowNoData(Util.initPic(AllSellProductActivity.this, R.drawable.empty_icon_tz), "没有找到合适产品",
										"查看其它", getResources().getColor(R.color.normal_blue), new View.OnClickListener() {
											@Override
											public void onClick(View v) {

											}
										});
							}
						} else {
							mList.setVisibility(View.GONE);
							if (responseModel != null) {
								Util.showTip(AllSellProductActivity.this, responseModel.message, Toast.LENGTH_SHORT);
							}
						}
					}
				});
	}

	/** 加载分页 */
	private void loadPageData() { // 加载产品列表
		// Pull-up always uses NOLOADING, so the pull footer is the only progress shown.
		HRApi.bidListByDiscount(this, pageIndex, 10, type, id, loadingLayout, HarNet.LoadingType.NOLOADING,
				new OnGetBinListener() {
					@Override
					public void onGet(int percent) {
					}

					@Override
					public void onGetBinError(String msg) {
						onRefreshComplete();
						Util.showTip(AllSellProductActivity.this, msg, Toast.LENGTH_SHORT);
					}

					@Override
					public void onGetFinish(String json) {
						BidListByDiscountModel responseModel = JsonUtil.fromJson(json,
								new TypeReference<BidListByDiscountModel>() {
								});
						onRefreshComplete();
						// A non-zero status or an unparseable reply leaves the list and pageIndex
						// unchanged and shows nothing.
						if (responseModel != null && responseModel.status == 0) {
							// 展示数据；
							if (responseModel.body == null || responseModel.body.size() <= 0) {
								Util.showTip(AllSellProductActivity.this, "没有更多数据咯", Toast.LENGTH_SHORT);
							} else {
								// For example, when page 2 returns rows, pageIndex becomes 3 and
								// those rows are appended after the existing ones.
								pageIndex++;
								sellingProducts.addAll(responseModel.body);
								adapter.updateDatas(sellingProducts);
							}
						}
					}
				});

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshingMode = PullToRefreshBase.Mode.PULL_FROM_START;
		// Paging restarts at 2 once page 1 has replaced the list.
		resetListView();
		// False so the reload skips the page overlay while the pull header is showing.
		isLoading = false;
		loadFirstData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshingMode = PullToRefreshBase.Mode.PULL_FROM_END;
		loadPageData();
	}

	/**
	 * Restores pull in both directions; setToRefreshMode calls setMode only when the mode actually
	 * differs.
	 */
	private void resetListView() {
		if (mList != null) {
			setToRefreshMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	private void setToRefreshMode(PullToRefreshBase.Mode mode) {
		if (mList != null && mList.getMode() != mode) {
			mList.setMode(mode);
		}
	}

	/**
	 * Does nothing unless a pull is in progress, so the callbacks of the first load and of retry
	 * can call it safely.
	 */
	final void onRefreshComplete() {
		if (mList != null && mList.isRefreshing()) {
			mList.onRefreshComplete();
		}
	}

}
