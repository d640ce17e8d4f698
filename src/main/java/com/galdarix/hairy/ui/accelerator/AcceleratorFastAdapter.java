/*
 * Combines two nullable record lists into one scrolling list, friend rows first and order rows
 * after, and binds each row into the same three-text layout. getCount and getItem both use
 * friendCount, so a null friend list counts as zero rows and order rows begin right after the last
 * friend. addAll and removeAllData change the held lists in place and then notify the list view,
 * which then calls getCount and getView again.
 */
package com.galdarix.hairy.ui.accelerator;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AccelerateRecordFriendItem;
import com.galdarix.hairy.model.AccelerateRecordOrderItem;

import java.util.ArrayList;

/**
 * Adapter over two record lists: friend items and order items, friends first.
 */
public class AcceleratorFastAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	/**
	 * These hold the lists passed to the constructor by reference, so addAll and removeAllData
	 * also change the caller's lists.
	 */
	private ArrayList<AccelerateRecordFriendItem> items;
	private ArrayList<AccelerateRecordOrderItem> items1;
	
	// Registers the natively implemented members of this class
	static {
		fixHelper.fixfunc(new int[]{4131, 4132, 4133, 4134, 4135, 4136, 4137});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public AcceleratorFastAdapter(Context ct,ArrayList<AccelerateRecordFriendItem> data,ArrayList<AccelerateRecordOrderItem> data1){
		inflater = LayoutInflater.from(ct);
		items = data;
		items1 = data1;
	}

	@Override
	public int getCount() {
		// A null order list counts as zero rows, so 3 friends and a null order list give a count
		// of 3.
		return friendCount() + (items1 == null ? 0 : items1.size());
	}

	/**
	 * Friend rows come first, then order rows.
	 */
	@Override
	public Object getItem(int position) {
		int friends = friendCount();
		// Callers must pass a position below getCount. With 3 friends, position 2 returns
		// items.get(2) and position 4 returns items1.get(1).
		return position < friends ? items.get(position) : items1.get(position - friends);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so an id names a slot and not a particular record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only freshly inflated rows build a holder and store it in the tag; a recycled row reuses
		// that holder, which assumes every convertView came from this adapter's layout.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hr_layout_fund_bill_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Object item = getItem(position);
		if (item instanceof AccelerateRecordFriendItem) {
			// A friend who accelerated: name, day and the benefit it brought.
			AccelerateRecordFriendItem friend = (AccelerateRecordFriendItem) item;
			holder.titleTv.setText(friend.friendName);
			holder.timeTv.setText(friend.accDate);
			// The benefit is shown with two decimals, so 1.5 becomes "+1.50".
			holder.moneyTv.setText("+" + String.format("%.2f", friend.accBenefit));
		} else {
			// An accelerated bid: name, expiry and the added annual rate (a fraction).
			AccelerateRecordOrderItem order = (AccelerateRecordOrderItem) item;
			holder.titleTv.setText(order.bidName);
			holder.timeTv.setText(order.expiredDate);
			// The fraction is scaled to a percent, so an accRate of 0.035 shows as "+3.50%".
			holder.moneyTv.setText("+" + String.format("%.2f", order.accRate * 100) + "%");
		}
		return convertView;
	}

	private int friendCount() {
		return items == null ? 0 : items.size();
	}

	private final class ViewHolder {
		TextView titleTv;
		TextView timeTv;
		TextView moneyTv;

		public ViewHolder(View convertView) {
			titleTv = (TextView) convertView.findViewById(R.id.tv_fund_bill_item_title);
			timeTv = (TextView) convertView.findViewById(R.id.tv_fund_bill_item_time);
			moneyTv = (TextView) convertView.findViewById(R.id.tv_fund_bill_item_money);
		}
	}

	/**
	 * Appends a page; either list may be null (nothing of that kind to add).
	 */
	public void addAll(ArrayList<AccelerateRecordFriendItem> data,ArrayList<AccelerateRecordOrderItem> data1) {
		if (data != null) {
			// The list is created on first append, so an adapter built with a null list can still
			// grow.
			if (items == null) {
				items = new ArrayList<AccelerateRecordFriendItem>();
			}
			items.addAll(data);
		}
		if (data1 != null) {
			if (items1 == null) {
				items1 = new ArrayList<AccelerateRecordOrderItem>();
			}
			items1.addAll(data1);
		}
		// The adapter notifies even when both arguments were null and nothing changed.
		notifyDataSetChanged();
	}

	public void removeAllData() {
		if (items != null) {
			// clear keeps the same list objects, so later addAll calls append to them.
			items.clear();
		}
		if (items1 != null) {
			items1.clear();
		}
		notifyDataSetChanged();
	}
}
