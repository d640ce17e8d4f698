/*
 * Builds each cell of the investments grid in code as a centered vertical stack of name, rate and
 * amount, created once in createView and refilled in bindView.
 */
package com.galdarix.hairy.ui.mine.accelerator.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.model.AccelerateInvestedItem;
import com.galdarix.hairy.ui.widget.adapter.AdapterItem;
import com.galdarix.hairy.util.DensityUtil;
import com.galdarix.hairy.util.StringUtils;

/**
 * A cell of the accelerated investments grid: product name, its rate plus the extra rate, and
 * the invested amount.
 */
public class InvestedItemHolder extends AdapterItem<AccelerateInvestedItem> {

	private TextView nameView;
	private TextView rateView;
	private TextView amountView;

	public InvestedItemHolder() {
	}

	@Override
	public View createView(LayoutInflater inflater) {
		Context context = inflater.getContext();
		// 8dp is converted to pixels once and used on all four sides.
		int pad = DensityUtil.dip2px(8);
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(pad, pad, pad, pad);
		nameView = new TextView(context);
		nameView.setTextSize(13);
		// A single line keeps long product names from changing cell heights across the grid.
		nameView.setSingleLine(true);
		nameView.setTextColor(context.getResources().getColor(R.color.black));
		rateView = new TextView(context);
		rateView.setTextSize(15);
		rateView.setTextColor(context.getResources().getColor(R.color.text_color_orange));
		amountView = new TextView(context);
		amountView.setTextSize(11);
		amountView.setTextColor(context.getResources().getColor(R.color.txt_666));
		cell.addView(nameView);
		cell.addView(rateView);
		cell.addView(amountView);
		return cell;
	}

	@Override
	public void bindView(int position, AccelerateInvestedItem item) {
		nameView.setText(item.productName == null ? "" : item.productName);
		// Rates are fractions multiplied by 100: productRate 0.08 with accelerationRate 0.01 shows
		// "8.0%+1.0%", and a zero extra rate shows just "8.0%".
		String rate = StringUtils.formatNumber(item.productRate * 100, "###,###,###,##0.0") + "%";
		if (item.accelerationRate > 0) {
			rate += "+" + StringUtils.formatNumber(item.accelerationRate * 100, "###,###,###,##0.0") + "%";
		}
		rateView.setText(rate);
		// A null amount blanks the line and hides it; otherwise the raw amount string gets the 元
		// suffix, so "1000" becomes "1000元".
		amountView.setText(item.orderAmount == null ? "" : item.orderAmount + "元");
		amountView.setVisibility(item.orderAmount == null ? View.GONE : View.VISIBLE);
	}
}
