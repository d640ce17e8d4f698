/*
 * Binds FundBodyModel records to reusable fund rows for an AdapterView. updateDatas or setData
 * stores the caller's list and triggers a refresh, and getCount, getItem and getView all read that
 * list. Rows are inflated once and kept through a ViewHolder tag, so each bind resets every field.
 * mShowHint, fixed at construction, toggles the minimum-purchase line, and mIsAgainInvest,
 * settable later, selects which title is shown.
 */
package com.galdarix.hairy.ui.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.fund.FundBodyModel;

import java.util.List;

public class FundListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<FundBodyModel> mData;
	/**
	 * Set only by the constructor, so the hint line's visibility stays the same for the adapter's
	 * whole life.
	 */
	private boolean mShowHint = false;

	public FundListAdapter(Context context,boolean showHint) {
		this.mContext = context;
		this.mShowHint = showHint;
	}
	/**
	 * Stores the given list reference and notifies observers so the view rebinds; null is allowed
	 * and makes getCount report zero rows.
	 */
	public void updateDatas(List<FundBodyModel> datas){
		this.mData = datas;
		notifyDataSetChanged();
	}

	/** Same as updateDatas. */
	public void setData(List<FundBodyModel> datas){
		updateDatas(datas);
	}

	/** Whether the rows are the user's own purchases (bought again) rather than funds on sale. */
	private boolean mIsAgainInvest = false;

	public void setIsAgainInvest(boolean isAgainInvest){
		// No notifyDataSetChanged follows, so rows already on screen keep their old titles until
		// they are rebound.
		this.mIsAgainInvest = isAgainInvest;
	}
	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * One fund: its name (the holding's title for the user's own purchase), its growth figure with
	 * what it measures, its category and tags, and with mShowHint the minimum to buy.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			if (mInflater == null) {
				mInflater = LayoutInflater.from(mContext);
			}
			convertView = mInflater.inflate(R.layout.hr_fund_list_item, parent, false);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_fund_name);
			holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_fund_desc);
			holder.tvType = (TextView) convertView.findViewById(R.id.tv_fund_type);
			holder.tvNum = (TextView) convertView.findViewById(R.id.tv_fund_num);
			holder.tvHint = (TextView) convertView.findViewById(R.id.tv_fund_hint);
			holder.linLable = (LinearLayout) convertView.findViewById(R.id.lin_fund_label);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FundBodyModel fund = mData.get(position);
		// With mIsAgainInvest on but an empty bidTitle, fundName is still shown.
		holder.tvName.setText(mIsAgainInvest && !TextUtils.isEmpty(fund.bidTitle) ? fund.bidTitle : fund.fundName);
		// A growth of "3.5" shows as "3.5%", and an empty or null growth shows "--".
		holder.tvNum.setText(TextUtils.isEmpty(fund.growth) ? "--" : fund.growth + "%");
		holder.tvDesc.setText(fund.growthDesc);
		holder.tvType.setText(fund.category);
		holder.tvHint.setVisibility(mShowHint ? View.VISIBLE : View.GONE);
		holder.tvHint.setText(fund.minSubscribeAmount + "元起购");
		// A recycled row still holds the previous fund's labels, so they are cleared before new
		// ones are added.
		holder.linLable.removeAllViews();
		if (!TextUtils.isEmpty(fund.tags)) {
			// Splits on ASCII or full-width commas, so "a,b，c" gives three labels; "a,,b" yields
			// an empty middle piece, which still adds a blank label.
			for (String tag : fund.tags.split("[,，]")) {
				TextView label = new TextView(mContext);
				label.setText(tag.trim());
				label.setPadding(0, 0, 16, 0);
				holder.linLable.addView(label);
			}
		}
		return convertView;
	}
	private class ViewHolder {
		private TextView tvName, tvDesc, tvType, tvNum, tvHint;
		private LinearLayout linLable;
	}
}
