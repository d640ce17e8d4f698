/*
 * Backs a list of phone top-up choices with the types of a PhoneNumberInfoBodyModel; rows are
 * built in code, and getView reuses a row and only resets its two texts. Positions serve as ids.
 */
package com.galdarix.hairy.ui.cashier.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.model.PhoneNumberInfoBodyModel;
import com.galdarix.hairy.model.api.model.Type;
import com.galdarix.hairy.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The top-up amounts of a phone number (its types): the amount (view tv_money, shown in colour
 * once selected) and its sale price. getItem gives the Type.
 */
public class PhoneFareAdapter extends BaseAdapter {

	private final Context context;
	private final List<Type> types;

	public PhoneFareAdapter(Context context, PhoneNumberInfoBodyModel phoneNumberInfo) {
		this.context = context;
		// A null model or type list becomes an empty list, so getCount gives 0 instead of failing.
		this.types = phoneNumberInfo == null || phoneNumberInfo.types == null ? new ArrayList<Type>()
				: phoneNumberInfo.types;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// createRow sets the ids tv_money and tv_price, which lets findViewById find them on a
			// recycled row too.
			convertView = createRow();
		}
		Type type = types.get(position);
		((TextView) convertView.findViewById(R.id.tv_money)).setText(type.denomination + "元");
		((TextView) convertView.findViewById(R.id.tv_price)).setText("售价:" + type.price + "元");
		return convertView;
	}

	private View createRow() {
		// With 15dp at 45 px, the sides get 45 and top and bottom 45 * 2 / 3 = 30.
		int pad = DensityUtil.dip2px(15);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
		TextView money = new TextView(context);
		money.setId(R.id.tv_money);
		money.setTextSize(16);
		int normal = context.getResources().getColor(R.color.black);
		int selected = context.getResources().getColor(R.color.text_color_orange);
		// The first matching state wins: selected gives orange, anything else falls to the empty
		// set and black.
		money.setTextColor(new ColorStateList(
				new int[][] { new int[] { android.R.attr.state_selected }, new int[0] },
				new int[] { selected, normal }));
		// Zero width with weight 1 lets the amount fill the space the price leaves, pushing the
		// price to the right end.
		row.addView(money, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		TextView price = new TextView(context);
		price.setId(R.id.tv_price);
		price.setTextSize(13);
		price.setTextColor(context.getResources().getColor(R.color.txt_666));
		row.addView(price);
		return row;
	}
}
