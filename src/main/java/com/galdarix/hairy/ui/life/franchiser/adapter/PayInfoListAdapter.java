/*
 * Lists the franchiser's payment items as code-built rows and keeps track of which one is chosen.
 * The chosen row shows a check mark; the other rows keep the mark's space but hide it.
 * setSelectedPosition changes the choice and redraws the list, and getSelectedItem reads it back
 * for the caller.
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
import com.galdarix.hairy.model.api.model.RRSPayInfoList;
import com.galdarix.hairy.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The franchiser's payment items (name, code, type and balance); one is chosen (the first at
 * start) and marked with a check.
 */
public class PayInfoListAdapter extends BaseAdapter {

	private final Context context;
	private final List<RRSPayInfoList> items;
	/**
	 * Index of the chosen item. It starts at 0, so the first item is chosen until another is set.
	 */
	private int selectedPosition;

	public PayInfoListAdapter(Context context, List<RRSPayInfoList> items) {
		this.context = context;
		// A null list becomes an empty one, so getCount and getSelectedItem need no null check.
		this.items = items == null ? new ArrayList<RRSPayInfoList>() : items;
	}

	public void setSelectedPosition(int position) {
		// A position outside the list is ignored and the previous choice stays.
		if (position >= 0 && position < items.size()) {
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/** The chosen item, or null when there are none. */
	public RRSPayInfoList getSelectedItem() {
		// Clamps to the last item in case the list is shorter than the stored choice; example:
		// position 4 with 3 items gives item 2.
		return items.isEmpty() ? null : items.get(Math.min(selectedPosition, items.size() - 1));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public RRSPayInfoList getItem(int position) {
		return items.get(position);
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
			convertView = holder.create();
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		RRSPayInfoList item = getItem(position);
		holder.nameView.setText(item.payName + "(" + item.payCode + ")");
		holder.typeView.setText(item.payTypeName);
		// An empty or missing balance leaves the line blank; otherwise it reads like 余额 100元 for a
		// balance of 100.
		holder.balanceView.setText(item.balance == null || item.balance.length() == 0 ? "" : "余额 " + item.balance + "元");
		// INVISIBLE rather than GONE keeps the check's width on every row, so the texts line up
		// whether or not the row is chosen.
		holder.checkView.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}

	private class Holder {
		TextView nameView, typeView, balanceView, checkView;

		View create() {
			int pad = DensityUtil.dip2px(15);
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			nameView = text(15, R.color.black);
			typeView = text(12, R.color.txt_666);
			balanceView = text(12, R.color.txt_666);
			texts.addView(nameView);
			texts.addView(typeView);
			texts.addView(balanceView);
			row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			checkView = text(18, R.color.text_color_orange);
			// The check text is set once, when the row is created; getView only toggles its
			// visibility.
			checkView.setText("\u2713");
			row.addView(checkView);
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
