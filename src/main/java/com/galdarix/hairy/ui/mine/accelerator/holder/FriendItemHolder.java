/*
 * Builds each friend row in code as a horizontal layout: a weighted column holding name and
 * product, then an orange rate label. createView makes the views once and bindView refills them
 * for each position. The bound item is kept in a field, so the click listener, set once, acts on
 * the friend that was bound last.
 */
package com.galdarix.hairy.ui.mine.accelerator.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.model.TodayAccelerateFriendItem;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorCardDialogFragment;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorMainFragment;
import com.galdarix.hairy.ui.widget.adapter.AdapterItem;
import com.galdarix.hairy.util.DensityUtil;
import com.galdarix.hairy.util.StringUtils;

/**
 * A friend of today on the accelerator screen: name and product on the left, the rate the friend
 * adds on the right ("待加速" while the friend has not accelerated yet). Tapping a friend shows
 * the tip about that friend's acceleration.
 */
public class FriendItemHolder extends AdapterItem<TodayAccelerateFriendItem> {

	private final HRAcceleratorMainFragment fragment;
	private TextView nameView;
	private TextView productView;
	private TextView rateView;
	private TodayAccelerateFriendItem item;

	public FriendItemHolder(HRAcceleratorMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View createView(LayoutInflater inflater) {
		Context context = inflater.getContext();
		// Padding is 15dp at the sides and two thirds of that above and below; pad * 2 / 3 uses
		// integer math, so 45px gives 30px.
		int pad = DensityUtil.dip2px(15);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		nameView = new TextView(context);
		nameView.setTextSize(15);
		nameView.setTextColor(context.getResources().getColor(R.color.black));
		productView = new TextView(context);
		productView.setTextSize(12);
		productView.setTextColor(context.getResources().getColor(R.color.txt_666));
		texts.addView(nameView);
		texts.addView(productView);
		// Width 0 with weight 1 lets the text column take whatever space is left after the rate
		// label is measured.
		row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		rateView = new TextView(context);
		rateView.setTextSize(15);
		rateView.setTextColor(context.getResources().getColor(R.color.text_color_orange));
		row.addView(rateView);

		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap does nothing before an item is bound, when the friend has no hryId, or
				// when the fragment has no activity.
				if (item != null && !TextUtils.isEmpty(item.hryId) && fragment.getActivity() != null) {
					HRAcceleratorCardDialogFragment.showTip(fragment.getActivity(), item.hryId);
				}
			}
		});
		return row;
	}

	@Override
	public void bindView(int position, TodayAccelerateFriendItem item) {
		this.item = item;
		// loginName is preferred; acceleratorName fills in when loginName is null or empty.
		nameView.setText(TextUtils.isEmpty(item.loginName) ? item.acceleratorName : item.loginName);
		productView.setText(item.productName == null ? "" : item.productName);
		// The product line is hidden when it is empty, so the name alone sits centered in the row.
		productView.setVisibility(TextUtils.isEmpty(item.productName) ? View.GONE : View.VISIBLE);
		// A rate of 0 or less marks a friend who has not accelerated yet; 0.005 shows as "+0.5%".
		if (item.accelerationRate > 0) {
			rateView.setText("+" + StringUtils.formatNumber(item.accelerationRate * 100, "###,###,###,##0.0") + "%");
		} else {
			rateView.setText("待加速");
		}
	}
}
