/*
 * Shows franchiser payment records as rows built in code rather than inflated from a layout. Each
 * row is a horizontal LinearLayout whose text views a Holder keeps in the row's tag, so recycled
 * rows are refilled without lookups. The adapter shows the very list passed in, and getData hands
 * it out; RecordsCallback clears and fills it there and then calls notifyDataSetChanged.
 */
package com.galdarix.hairy.ui.life.franchiser.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.model.RRSOrderModel;
import com.galdarix.hairy.util.DensityUtil;

import java.util.List;

/**
 * The franchiser payments: item and date on the left, amount and payment state on the right.
 */
public class FranchiserRecordAdapter extends BaseAdapter {

	private final Context context;
	private final List<RRSOrderModel> data;

	public FranchiserRecordAdapter(Context context, List<RRSOrderModel> data) {
		this.context = context;
		this.data = data;
	}

	public List<RRSOrderModel> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public RRSOrderModel getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A new row is built and its Holder stored as the tag only when no view is recycled; a
		// recycled view already carries its Holder.
		if (convertView == null) {
			holder = new Holder();
			convertView = holder.create();
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		RRSOrderModel order = getItem(position);
		holder.nameView.setText(order.payName + "(" + order.payCode + ")");
		// The order's creation date is preferred; when it is null or empty, createdTime is shown
		// instead.
		holder.dateView.setText(order.orderCreateDate == null || order.orderCreateDate.length() == 0
				? order.createdTime : order.orderCreateDate);
		// The amount field is shown as it is, with 元 appended.
		holder.amountView.setText(order.amout + "元");
		holder.statusView.setText(statusText(order.payStatus));
		return convertView;
	}

	/** The payment state as shown: 1 paid, 0 waiting, 2 failed; another value as it is. */
	static String statusText(String payStatus) {
		if ("1".equals(payStatus)) {
			return "支付成功";
		}
		if ("0".equals(payStatus)) {
			return "处理中";
		}
		if ("2".equals(payStatus)) {
			return "支付失败";
		}
		// An unknown state is shown as its raw text, and null shows as empty text.
		return payStatus == null ? "" : payStatus;
	}

	private class Holder {
		TextView nameView, dateView, amountView, statusView;

		View create() {
			int pad = DensityUtil.dip2px(15);
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// Vertical padding is two thirds of the 15dp side padding. If 15dp converts to 45 px,
			// 45 * 2 / 3 gives 30 px top and bottom.
			row.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
			LinearLayout left = new LinearLayout(context);
			left.setOrientation(LinearLayout.VERTICAL);
			nameView = text(15, R.color.black);
			dateView = text(12, R.color.txt_666);
			left.addView(nameView);
			left.addView(dateView);
			// The left column has width 0 and weight 1, so it takes whatever width the right
			// column leaves. Long names therefore do not push the amount off the row.
			row.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			LinearLayout right = new LinearLayout(context);
			right.setOrientation(LinearLayout.VERTICAL);
			right.setGravity(Gravity.RIGHT);
			amountView = text(15, R.color.text_color_orange);
			statusView = text(12, R.color.txt_666);
			right.addView(amountView);
			right.addView(statusView);
			row.addView(right);
			return row;
		}

		private TextView text(int sp, int colorRes) {
			TextView view = new TextView(context);
			view.setTextSize(sp);
			view.setTextColor(context.getResources().getColor(colorRes));
			return view;
		}
	}
}
