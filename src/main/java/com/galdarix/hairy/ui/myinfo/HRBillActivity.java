/*
 * Shows the user's bill list in pages of 20, with pull-down refresh and pull-up load-more.
 * initDatas requests page pageIndex. A non-empty reply clears the list first when it is page 1,
 * then appends, advances pageIndex and hands the shared billBeanList to BillAdapter. Pull-down and
 * the loading layout's retry button reset pageIndex to 1; pull-up reuses the current value. Rows
 * are grouped by month, with a month header shown only where a bill's month differs from the row
 * above.
 */
package com.galdarix.hairy.ui.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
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
import com.galdarix.hairy.model.bill.BillBean;
import com.galdarix.hairy.model.bill.BillModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HRBillActivity extends BaseActivity {

	HRFrameLayout4Loading layout4Loading;

	PullToRefreshListView list_bill;

	BillAdapter adapter;

	private HRTitleView titleView;

	// 页码。
	int pageIndex = 1;
	// 每页大小
	private int pageSize = 20;

	/**
	 * Set to the list size only when a request returns no rows.
	 */
	int totalCount = 0;

	/**
	 * The one list that holds every loaded page; BillAdapter is given this same object.
	 */
	List<BillBean> billBeanList = new ArrayList<>();

	Activity mActivity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_bill_layout);

		initView();

		// true shows the page-loading state on first open.
		initDatas(true);

		initListener();

	}

	private void initView() {
		list_bill = (PullToRefreshListView) findViewById(R.id.bill_list);
		list_bill.setMode(PullToRefreshBase.Mode.BOTH);
		layout4Loading = (HRFrameLayout4Loading) findViewById(R.id.loading_view);
		titleView = (HRTitleView) findViewById(R.id.title_view);

		adapter = new BillAdapter();
		list_bill.setAdapter(adapter);

	}

	private void initDatas(boolean showLoading) {
		// PAGELOADING is used for the first load and for retry; pull gestures pass false because
		// the list shows its own refresh indicator.
		HarNet.LoadingType type = HarNet.LoadingType.PAGELOADING;
		if (!showLoading) {
			type = HarNet.LoadingType.NOLOADING;
		}
		HRApi.queryUnionBillList(mActivity, pageIndex, pageSize, layout4Loading, type, new OnGetBinListener() {
			@Override
			public void onGetFinish(String bt) {
				// Stopped before any parsing, so the indicator clears on every reply, including
				// failed ones.
				list_bill.onRefreshComplete();
				BillModel billModel = JsonUtil.fromJson(bt, new TypeReference<BillModel>() {
				});
				if (billModel != null) {
					if (billModel.status == 0) {
						if (billModel.body != null && billModel.body.size() > 0) {
							if (pageIndex == 1) {
								// removeAll on itself empties the list; this happens only once the
								// page-1 reply arrives, so old rows stay visible while refreshing.
								billBeanList.removeAll(billBeanList);
							}
							pageIndex++;
							billBeanList.addAll(billModel.body);
							// Because the adapter holds the same list object, appends show up once
							// notifyDataSetChanged runs.
							adapter.updateDatas(billBeanList);
						} else {
							// An empty page after rows exist means the end of the list; with no
							// rows at all, the empty-state view is shown instead.
							if (billBeanList.size() > 0) {
								Util.showTip(mthis, "没有更多了", Toast.LENGTH_SHORT);
							} else {
								layout4Loading.doShowNoData(Util.initPic(mActivity, R.drawable.empty_icon_record),
										"暂时没有账单记录");
							}
							totalCount = billBeanList.size();

						}
					} else {
						Util.showTip(mthis, billModel.message, Toast.LENGTH_SHORT);
					}
				} else {
					// A reply that fails to parse shows the empty-state view, even if rows are
					// already loaded.
					layout4Loading.doShowNoData(Util.initPic(mActivity, R.drawable.empty_icon_record),
							"这里啥都没有");
				}
			}

			@Override
			public void onGetBinError(String msg) {
				// A network error only stops the indicator; pageIndex and the loaded rows stay as
				// they were.
				list_bill.onRefreshComplete();
			}

			@Override
			public void onGet(int percent) {

			}
		});
	}

	private void initListener() {
		layout4Loading.setRefreashClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pageIndex = 1;
				initDatas(true);

			}
		});

		list_bill.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex = 1;
				initDatas(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				initDatas(false);
			}
		});

		list_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Utils.toEvent(mthis, "bill_001");
				Intent intent = new Intent(mthis, HRBillDetailActivity.class);
				// 发革那个详情id
				intent.putExtra("id", billBeanList.get(position - 1).id);
				startActivity(intent);
			}
		});
	}

	class BillAdapter extends BaseAdapter {
		private List<BillBean> list = new ArrayList<>();

		/**
		 * Parses the leading year-month-day part of tradeTime; DateFormat.parse stops there and
		 * ignores any trailing text.
		 */
		private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		/**
		 * Formats a parsed date as year and month, so all bills in the same month give equal
		 * header strings.
		 */
		private DateFormat dateFormatNow = new SimpleDateFormat("yyyy年MM月");

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public BillBean getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mthis).inflate(R.layout.hr_layout_bill_list_item, null);
				ViewHolder holder = new ViewHolder(convertView);
				convertView.setTag(holder);

			}
			// Read from the tag for both new and recycled rows, so the lookups in ViewHolder run
			// once per inflated row.
			ViewHolder holder = (ViewHolder) convertView.getTag();

			BillBean bean = getItem(position);
			// The title is overwritten below with the month text or hidden, so this value is not
			// what ends up shown.
			holder.tv_billTitle.setText(bean.tradeTime);
			holder.tv_billDate.setText(bean.tradeTime);
			holder.tv_billValue.setText(bean.amount);
			holder.tv_billDesc.setText(bean.tradeDesc);
			// The four listed codes show a label; any other code hides the label but keeps its
			// space (INVISIBLE, not GONE).
			if (bean.tradeStatus.equals("501")) {// 处理中
				holder.tv_billState.setVisibility(View.VISIBLE);
				holder.tv_billState.setText("处理中");
			} else if (bean.tradeStatus.equals("996")) {// 失败
				holder.tv_billState.setVisibility(View.VISIBLE);
				holder.tv_billState.setText("失败");
			} else if (bean.tradeStatus.equals("992")) {// 有退款
				holder.tv_billState.setVisibility(View.VISIBLE);
				holder.tv_billState.setText("有退款");
			} else if (bean.tradeStatus.equals("100")) {// 待付款
				holder.tv_billState.setVisibility(View.VISIBLE);
				holder.tv_billState.setText("待付款");
			} else {
				holder.tv_billState.setVisibility(View.INVISIBLE);
			}
			// Types "1" to "5" each pick an icon; any other value falls through to the final
			// default icon.
			if (bean.tradeType.equals("1")) {

				holder.mv_icon.setImageResource(R.drawable.list_icon_ye);

			} else if (bean.tradeType.equals("2")) {

				holder.mv_icon.setImageResource(R.drawable.list_icon_zz);

			} else if (bean.tradeType.equals("3")) {

				holder.mv_icon.setImageResource(R.drawable.list_icon_hfcz);

			}

			else if (bean.tradeType.equals("4")) {

				holder.mv_icon.setImageResource(R.drawable.list_icon_ttj);

			}

			else if (bean.tradeType.equals("5")) {

				holder.mv_icon.setImageResource(R.drawable.list_icon_tz);

			}

			else {

				holder.mv_icon.setImageResource(R.drawable.list_icon_lcj);

			}

			// Stays "" when tradeTime cannot be parsed; the exception is only printed.
			String timeString = "";
			String UpTimeString = "";
			try {
				Date date = dateFormat.parse(bean.tradeTime);
				timeString = dateFormatNow.format(date);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The first row always shows its month header.
			if (position == 0) {
				holder.tv_billTitle.setText(timeString);
				holder.tv_billTitle.setVisibility(View.VISIBLE);
			} else {
				BillBean upBean = getItem(position - 1);
				try {
					Date date = dateFormat.parse(upBean.tradeTime);
					UpTimeString = dateFormatNow.format(date);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// If both this row's and the previous row's dates fail to parse, both strings are
				// "" and the header is hidden.
				if (timeString.equals(UpTimeString)) {
					holder.tv_billTitle.setVisibility(View.GONE);
				} else {
					holder.tv_billTitle.setText(timeString);
					holder.tv_billTitle.setVisibility(View.VISIBLE);
				}
			}
			return convertView;
		}

		public void updateDatas(List<BillBean> list) {
			// Keeps the caller's list reference rather than a copy, so it sees later changes to
			// billBeanList.
			this.list = list;
			notifyDataSetChanged();
		}

		/**
		 * Holds one bill row's views, found once when the row is inflated and stored as its tag.
		 */
		class ViewHolder {
			TextView tv_billTitle;
			TextView tv_billDate;
			TextView tv_billValue;
			TextView tv_billDesc;
			TextView tv_billState;
			ImageView mv_icon; // 移动侧图标

			public ViewHolder(View v) {
				tv_billTitle = (TextView) v.findViewById(R.id.tv_bill_title);
				tv_billDate = (TextView) v.findViewById(R.id.tv_bill_date);
				tv_billValue = (TextView) v.findViewById(R.id.tv_bill_value);
				tv_billDesc = (TextView) v.findViewById(R.id.tv_bill_desc);
				tv_billState = (TextView) v.findViewById(R.id.tv_bill_state);
				mv_icon = (ImageView) v.findViewById(R.id.iv_icon);
			}

		}
	}

}
