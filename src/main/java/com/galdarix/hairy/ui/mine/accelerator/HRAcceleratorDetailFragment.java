/*
 * Lists the acceleration details of one order. start() passes an orderId, and initViews adds a
 * summary header view and a first row with "type" set to "1", sets params orderId and maxId -1,
 * then calls loadData, which fetches the detail through AcceleratorDetailCallback. onRefresh
 * fetches list pages through AcceleratorListCallback, resetting maxId, resultBuilder and needReset
 * on page 1. AcceleratorAdapter draws each dataList map as a friend row, an accelerator row or a
 * header row according to its "type" value. Tapping a row that carries an hryId opens the tip
 * dialog for that id.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.base.HRListViewFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.widget.pulltorefresh.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加速器明细
 * 
 */
public class HRAcceleratorDetailFragment extends HRListViewFragment {
	/**
	 * Empty until createView reads the "orderId" argument; sent as a request parameter.
	 */
	String orderId = "";

	public static void start(Activity activity, String orderId) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("orderId", orderId);
		HRCommonActivity.start(activity, HRAcceleratorDetailFragment.class, bundle);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle b = getArguments();
		// A fresh builder and firstPage 1 are set every time the view is created, before any load
		// runs.
		resultBuilder = new StringBuilder();
		firstPage = 1;
		if (b != null) {
			orderId = (String) b.getSerializable("orderId");
		}
		return inflater.inflate(R.layout.hr_fragment_accelerator_detail,
				container, false);
	}

	@Override
	public void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onListItemClick(parent, view, position, id);
		// Positions 0 and 1 are not data rows; the rest map to dataList at position - 2. Position
		// 2 is the added type "1" row, which has no hryId, so position 3 (dataList[1]) is the
		// first row that can open the tip dialog.
		if (position >= 2) {
			/*
			 * 从header开始
			 */
			HashMap<String, Object> item = (HashMap<String, Object>) dataList
					.get(position - 2);
			String hryId = item.get("hryId") == null ? "" : item.get("hryId")
					.toString();
			// Rows without an hryId do nothing on tap.
			if (!"".equals(hryId)) {
				HRAcceleratorCardDialogFragment.showTip(getActivity(), hryId);
			}
		}
	}

	@Override
	public void onReload() {
		super.onReload();
	}

	@Override
	public void initViews() {
		/**
		 * 初始化listView
		 */
		pullRefreshEnabled = false;
		// Pull refresh is turned off before super.initViews() runs further down; the header
		// inflated next is added to the inner list view, not to dataList.
		refreshListView = ((PullToRefreshListView) findView(R.id.listView));
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.acceleratore_detail_header, null, false);
		// 名称
		nameView = (TextView) view
				.findViewById(R.id.tvName);
		// 补充内容
		subView = (TextView) view
				.findViewById(R.id.tvSub);
		// 好友
		friendsView = (TextView) view
				.findViewById(R.id.tvFriends);
		// 当日人次
		peopleView = (TextView) view
				.findViewById(R.id.tvPeoper);
		// 累计加速
		totalView = (TextView) view
				.findViewById(R.id.tvLeiji);
		perView = (TextView) view
				.findViewById(R.id.tvPer);
		// The header takes a list position of its own, which the offset in onListItemClick
		// accounts for.
		refreshListView.getRefreshableView().addHeaderView(view);
		list = new ArrayList<Object>();
		/*
		 * 初始化加载
		 */
		params.put("orderId", orderId);
		// maxId starts at -1, the same value onRefresh restores whenever page 1 is reloaded.
		params.put("maxId", -1);
		super.initViews();
		// from and to are null because getView binds every view itself rather than using
		// SimpleAdapter's mapping.
		adapter = new AcceleratorAdapter(
				getActivity(), dataList,
				R.layout.hr_accele_detail_item, null, null);

		// This added first row has type "1", falls into the adapter's header branch and shows 今日.
		HashMap<String, String> temp = new HashMap<String, String>();
		temp.put("type", "1");
		dataList.add(temp);

		// Turned off after setup so this first loadData call skips the progress dialog.
		showLoading = false;

		refreshListView.setDividerDrawable(null);

		refreshListView.setAdapter(adapter);

		loadData();
	}

	@Override
	public void onRefresh() {
		// Only page 1 resets the paging state: maxId goes back to -1, resultBuilder is emptied and
		// needReset is raised; later pages keep them.
		if (page == 1) {
			params.put("maxId", -1);
			resultBuilder.delete(0, resultBuilder.length());
			needReset = true;
		}
		ApiClient.getInstance().getAcceleratorList(params,
				new AcceleratorListCallback(this, this.getActivity()));
	}

	@Override
	public void loadData() {
		if (showLoading) {
			this.progressDialog.show();
		}
		ApiClient.getInstance().getAcceleratorDetail(params,
				new AcceleratorDetailCallback(this, this
						.getActivity()));
	}

	/**
	 * Summary views of the list header, bound in initViews.
	 */
	TextView nameView, subView, friendsView, peopleView, totalView, perView;
	List list;
	LoadingDialog loadingDialog;
	StringBuilder resultBuilder;
	/**
	 * Raised again by onRefresh on every page-1 reload.
	 */
	boolean needReset = true;

	// 取得对象的所有field
	HashMap<String, String> objectToMap(Object obj) {
		// Reads only the fields declared on the object's own class, not inherited ones, and stores
		// them as strings. Null values are left out, so a missing key means null. A field that
		// throws is logged and skipped.
		HashMap<String, String> map = new HashMap<String, String>();
		Field[] fields = obj.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			try {
				// 获得属性
				Field field = fields[i];
				String varName = field.getName();
				// 进行安全检查
				boolean accessFlag = fields[i].isAccessible();
				// Access is forced so private fields can be read, and the previous flag is put
				// back after the read.
				fields[i].setAccessible(true);

				// 获得属性值
				Object o = fields[i].get(obj);
				if (o != null)
					map.put(varName, o.toString());
				// 恢复对属性的安全检查
				fields[i].setAccessible(accessFlag);
			} catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} catch (IllegalAccessException ex) {
				ex.printStackTrace();
			}
		}
		return map;
	}

	/**
	 * Holds one item view's children so recycled views skip the findViewById lookups.
	 */
	class ViewHolder {
		TextView titleView, timeView;
		TextView persView, perView;
		TextView accelerView;
		ImageView iconView;
		RelativeLayout rlLayout, rlOneLayout;
		LinearLayout noLayout, twoLayout, threeLayout, fourLayout;
	}

	class AcceleratorAdapter extends SimpleAdapter {

		public AcceleratorAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A new view is inflated, and its holder stored as the tag, only when there is nothing
			// to recycle.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.hr_accele_detail_item, null);

				holder.titleView = ((TextView) convertView
						.findViewById(R.id.tvTitle));

				holder.timeView = (TextView) convertView
						.findViewById(R.id.tvTime);

				holder.persView = (TextView) convertView
						.findViewById(R.id.tvPers);

				holder.perView = (TextView) convertView
						.findViewById(R.id.tvPer);

				holder.accelerView = (TextView) convertView
						.findViewById(R.id.tvAccele);

				holder.iconView = (ImageView) convertView
						.findViewById(R.id.img);

				holder.rlOneLayout = (RelativeLayout) convertView
						.findViewById(R.id.rlone);

				holder.rlLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl);

				holder.noLayout = (LinearLayout) convertView
						.findViewById(R.id.llno);

				holder.twoLayout = (LinearLayout) convertView
						.findViewById(R.id.lltwo);

				holder.threeLayout = (LinearLayout) convertView
						.findViewById(R.id.llthr);

				holder.fourLayout = (LinearLayout) convertView
						.findViewById(R.id.llfour);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			HashMap<String, Object> item = (HashMap<String, Object>) dataList.get(position);
			String type = item.get("type") == null ? "" : item.get("type").toString();// 0：好友账号，空：加速器账户，其他：当前页头部信息
			String date = item.get("date") == null ? "" : item.get("date").toString();
			String loginName = item.get("loginName") == null ? "" : item.get("loginName").toString();
			// Missing rate, duration and name fall back to "0", so a missing duration reads as 未加速
			// and a row without a name shows "0".
			String accelerationRate = item.get("accelerationRate") == null ? "0" : item.get("accelerationRate")
					.toString();
			String duration = item.get("duration") == null ? "0" : item.get("duration").toString();
			String acceleratorName = item.get("acceleratorName") == null ? "0" : item.get("acceleratorName")
					.toString();
			// 好友
			if ("0".equals(type)) {
				// Every branch sets the visibility of each layout it uses, because a recycled view
				// keeps whatever the previous row left.
				holder.rlLayout.setVisibility(View.VISIBLE);
				holder.rlOneLayout.setVisibility(View.VISIBLE);
				holder.timeView.setText(date);
				holder.fourLayout.setVisibility(View.GONE);
				holder.twoLayout.setVisibility(View.VISIBLE);
				holder.threeLayout.setVisibility(View.VISIBLE);
				holder.titleView.setText(loginName);
				// A friend row without loginName shows the accelerator's name, rate and duration
				// instead; with a loginName it shows the icon and name and clears the rate texts.
				if ("".equals(loginName)) {
					holder.iconView.setVisibility(View.GONE);
					holder.titleView.setText(acceleratorName);
					holder.perView.setText("+"
							+ StringUtils.formatDecimal(Double.valueOf(accelerationRate).doubleValue())
							+ "%");

					// For example, duration "3" gives 加速3天.
					holder.accelerView
							.setText(duration.equals("0") ? "未加速" : "加速" + duration + "天");
					holder.noLayout.setVisibility(View.GONE);
				} else {
					holder.titleView.setText(loginName);
					holder.iconView.setVisibility(View.VISIBLE);
					// 仅显示图片
					holder.perView.setText("");
					holder.accelerView.setText("");
					holder.threeLayout.setVisibility(View.GONE);
					holder.noLayout.setVisibility(View.VISIBLE);
				}

			}
			// 加速器
			else if ("".equals(type)) {
				// Accelerator row: the title starts as acceleratorName and is replaced by
				// loginName when one is present, which also shows the icon and hides threeLayout.
				holder.rlLayout.setVisibility(View.VISIBLE);
				holder.rlOneLayout.setVisibility(View.GONE);
				holder.twoLayout.setVisibility(View.VISIBLE);
				holder.threeLayout.setVisibility(View.VISIBLE);
				holder.fourLayout.setVisibility(View.GONE);
				holder.titleView.setText(acceleratorName);
				holder.perView.setText("+"
						+ StringUtils.formatDecimal(Double.valueOf(accelerationRate).doubleValue())
						+ "%");
				holder.accelerView.setText(duration.equals("0") ? "未加速" : "加速"
						+ duration + "天");
				if ("".equals(loginName)) {
					holder.titleView.setText(acceleratorName);
					holder.iconView.setVisibility(View.GONE);
					holder.noLayout.setVisibility(View.GONE);
				} else {
					holder.titleView.setText(loginName);
					holder.iconView.setVisibility(View.VISIBLE);
					holder.noLayout.setVisibility(View.VISIBLE);
					holder.threeLayout.setVisibility(View.GONE);
				}
			}
			// 头部
			else {
				// Any other type, including the added "1" row, draws as a date header: the time
				// view reads 今日, rlOneLayout and fourLayout are shown and the other layouts are
				// hidden.
				holder.twoLayout.setVisibility(View.GONE);
				holder.threeLayout.setVisibility(View.GONE);
				holder.rlLayout.setVisibility(View.GONE);
				holder.rlOneLayout.setVisibility(View.VISIBLE);
				holder.timeView.setText("今日");
				holder.noLayout.setVisibility(View.GONE);
				holder.fourLayout.setVisibility(View.VISIBLE);
			}

			return convertView;
		}
	}

}
