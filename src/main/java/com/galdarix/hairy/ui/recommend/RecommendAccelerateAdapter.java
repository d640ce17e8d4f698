/*
 * Lists the investments of the current accelerate plan, one row per item showing only its product
 * name. Recycled rows are reused through a ViewHolder stored as the row tag.
 */
package com.galdarix.hairy.ui.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.framework.util.StringUtils;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AccelerateCurrentPlanItem;

import java.util.List;

public class RecommendAccelerateAdapter extends BaseAdapter {

	private Context mContext;
	private List<AccelerateCurrentPlanItem> mList;

	public RecommendAccelerateAdapter(Context context) {
		mContext = context;
	}

	public void setDatas(List<AccelerateCurrentPlanItem> datas) {
		// Keeps the list reference without notifying; RecommendTwoQueryListener calls
		// notifyDataSetChanged after this.
		mList = datas;
	}

	@Override
	public int getCount() {
		// Zero until setDatas has been given a list, so the list view draws no rows.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public AccelerateCurrentPlanItem getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.hr_adapter_accelerate_scheme, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled row already holds the ViewHolder set when it was inflated.
			holder = (ViewHolder) convertView.getTag();
		}

		AccelerateCurrentPlanItem accelerateCurrentPlanItem = getItem(position);
		if (StringUtils.isEmpty(accelerateCurrentPlanItem
				.getRecommendProdName())) {
			// Cleared explicitly so a recycled row never keeps the previous item's name.
			holder.textView_name.setText("");
		} else {
			holder.textView_name.setText(accelerateCurrentPlanItem
					.getRecommendProdName());
		}
		return convertView;
	}

	public class ViewHolder {

		private TextView textView_name;

		public ViewHolder(View view) {
			textView_name = (TextView) view.findViewById(R.id.text_name);
		}

	}
}
