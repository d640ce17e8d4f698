/*
 * Lists 理财金 trades of one category, fixed when the adapter is made, from a list kept by reference.
 * getView asks a Holder to build a two-column row in code when no view is recycled, keeps the
 * holder as the row's tag, and then has it bind the item at that position. The amount's colour is
 * chosen once per row from the adapter's category. bind picks the right-hand time text by that
 * category as well.
 */
package com.galdarix.hairy.ui.mine.financgold.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.model.LcjTradeBodyModel;
import com.galdarix.hairy.model.api.type.AccountStatus;
import com.galdarix.hairy.util.DensityUtil;
import com.galdarix.hairy.util.StringUtils;

import java.util.List;

/**
 * The 理财金 of one category: amount and what it was given for on the left, when it was given
 * and until when it can be used (or when it expired / was used) on the right. Only usable
 * amounts are shown in colour.
 */
public class FinancGoldListAdapter extends BaseAdapter {

	private final Context context;
	private final List<LcjTradeBodyModel> data;
	/**
	 * Fixed for the adapter's life. Both the amount colour and the wording of the time text depend
	 * on it, so one adapter serves exactly one category.
	 */
	private final AccountStatus status;

	public FinancGoldListAdapter(Context context, List<LcjTradeBodyModel> data, AccountStatus status) {
		this.context = context;
		this.data = data;
		// A null status becomes NOT_USED so that the switch in bind never runs on null, which
		// would throw.
		this.status = status == null ? AccountStatus.NOT_USED : status;
	}

	/**
	 * Returns the backing list itself; a caller that changes it must then call
	 * notifyDataSetChanged.
	 */
	public List<LcjTradeBodyModel> getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public LcjTradeBodyModel getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			// create builds the row and fills the holder's four view fields, which bind relies on.
			convertView = holder.create();
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.bind(getItem(position));
		return convertView;
	}

	private class Holder {
		TextView amountView, usageView, givenView, timeView;

		View create() {
			int pad = DensityUtil.dip2px(15);
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			// Vertical padding is two thirds of 15dp in whole pixels, e.g. 45px at density 3
			// becomes 45*2/3 = 30px.
			row.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
			LinearLayout left = new LinearLayout(context);
			left.setOrientation(LinearLayout.VERTICAL);
			// Usable amounts get the orange colour and every other category gets grey. Since the
			// status never changes, recycled rows never need recolouring.
			amountView = text(17, status == AccountStatus.NOT_USED ? R.color.text_color_orange : R.color.txt_666);
			usageView = text(12, R.color.txt_666);
			left.addView(amountView);
			left.addView(usageView);
			row.addView(left, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			LinearLayout right = new LinearLayout(context);
			right.setOrientation(LinearLayout.VERTICAL);
			right.setGravity(Gravity.RIGHT);
			givenView = text(12, R.color.txt_666);
			timeView = text(12, R.color.txt_666);
			right.addView(givenView);
			right.addView(timeView);
			row.addView(right);
			return row;
		}

		private TextView text(int sp, int colorRes) {
			TextView view = new TextView(context);
			// The one-argument setTextSize takes sp units.
			view.setTextSize(sp);
			view.setTextColor(context.getResources().getColor(colorRes));
			return view;
		}

		void bind(LcjTradeBodyModel item) {
			amountView.setText(StringUtils.formatAmount(StringUtils.toDouble(item.amount)) + "元");
			// A non-empty comment is shown instead of the usage.
			usageView.setText(TextUtils.isEmpty(item.comment) ? item.usage : item.comment);
			// Empty text when there is no distribute time, so a recycled row loses its old value.
			givenView.setText(TextUtils.isEmpty(item.distributeTime) ? "" : "发放 " + item.distributeTime);
			switch (status) {
			case OVERDUE:
				timeView.setText("已于 " + item.expireTime + " 过期");
				break;
			case ALREADY_USED:
				timeView.setText("使用于 " + item.useTime);
				break;
			// Covers NOT_USED and every category other than overdue and used.
			default:
				timeView.setText("有效期至 " + item.expireTime);
				break;
			}
		}
	}
}
