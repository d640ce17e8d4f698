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
import com.galdarix.hairy.model.AccelerateRecordFriendItem;
import com.galdarix.hairy.model.AccelerateRecordOrderItem;

import java.util.ArrayList;

/**
 * Adapter over two record lists: friend items and order items. All list behaviour lives in native
 * methods registered by the static block.
 */
public class AcceleratorFastAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	private ArrayList<AccelerateRecordFriendItem> items;
	private ArrayList<AccelerateRecordOrderItem> items1;
	
	// Registers the natively implemented members of this class
	static {
		fixHelper.fixfunc(new int[]{4131, 4132, 4133, 4134, 4135, 4136, 4137});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	/**
	 * Both lists are stored as passed, not copied. Either may be null; the friend list fragment
	 * passes null for the order list.
	 */
	public AcceleratorFastAdapter(Context ct,ArrayList<AccelerateRecordFriendItem> data,ArrayList<AccelerateRecordOrderItem> data1){
		inflater = LayoutInflater.from(ct);
		items = data;
		items1 = data1;
	}

	@Override
	public native int getCount();

	@Override
	public native Object getItem(int position);

	@Override
	public native long getItemId(int position);

	@Override
	public native View getView(int position, View convertView, ViewGroup parent);

	private final class ViewHolder {
		TextView titleTv;
		TextView timeTv;
		TextView moneyTv;

		public ViewHolder(View convertView) {
		}
	}

	public native void addAll(ArrayList<AccelerateRecordFriendItem> data,ArrayList<AccelerateRecordOrderItem> data1);

	public native void removeAllData();
}
