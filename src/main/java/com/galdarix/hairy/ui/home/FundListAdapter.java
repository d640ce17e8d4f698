package com.galdarix.hairy.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.model.fund.FundBodyModel;

import java.util.List;

/**
 * List adapter over FundBodyModel rows; mShowHint is fixed when the adapter is built.
 */
public class FundListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<FundBodyModel> mData;
	private boolean mShowHint = false;

	public FundListAdapter(Context context,boolean showHint) {
		this.mContext = context;
		this.mShowHint = showHint;
	}
	/**
	 * Keeps the caller's list itself, not a copy, so later edits to that list show through here.
	 */
	public void updateDatas(List<FundBodyModel> datas){
		this.mData = datas;
	}

	/** Same as updateDatas. */
	public void setData(List<FundBodyModel> datas){
		updateDatas(datas);
	}

	/** Whether the rows are the user's own purchases (bought again) rather than funds on sale. */
	private boolean mIsAgainInvest = false;

	public void setIsAgainInvest(boolean isAgainInvest){
		this.mIsAgainInvest = isAgainInvest;
	}
	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
	/**
	 * Holds one row's child views.
	 */
	private class ViewHolder {
		private TextView tvName, tvDesc, tvType, tvNum, tvHint;
		private LinearLayout linLable;
	}
}
