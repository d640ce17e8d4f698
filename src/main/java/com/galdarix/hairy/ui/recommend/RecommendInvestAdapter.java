/*
 * Lists the running invitation activities with four text fields per row: product name, rate type,
 * recommended yield and new-user yield, each blanked when empty. Rows are recycled through a
 * ViewHolder kept in the row tag. RecommendOneQueryListener sets the data and then calls
 * notifyDataSetChanged.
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
import com.galdarix.hairy.model.recommend.RecommendBodyModel;

import java.util.List;

public class RecommendInvestAdapter extends BaseAdapter {
	private Context mContext;
	private List<RecommendBodyModel> mList;

	public RecommendInvestAdapter(Context context) {
		mContext = context;
	}

	public void setDatas(List<RecommendBodyModel> datas) {
		// Stores the reference as given; the view refreshes only on notifyDataSetChanged.
		mList = datas;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem is never asked for a position before data
		// arrives.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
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
					R.layout.hr_adapter_recommend, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The cast holds because setDatas only accepts RecommendBodyModel lists.
		RecommendBodyModel recommendBodyModel = (RecommendBodyModel) getItem(position);
		if (StringUtils.isEmpty(recommendBodyModel.getRecommendProdName())) {
			// Every field is set on each bind, blank when empty, because a recycled row would
			// otherwise show the previous activity's text.
			holder.textView_name.setText("");
		} else {
			holder.textView_name.setText(recommendBodyModel
					.getRecommendProdName());
		}
		if (StringUtils.isEmpty(recommendBodyModel.getRateType())) {
			holder.textView_type.setText("");
		} else {
			holder.textView_type.setText(recommendBodyModel.getRateType());
		}
		if (StringUtils.isEmpty(recommendBodyModel.getRecommendYield())) {
			holder.textView_value.setText("");
		} else {
			holder.textView_value.setText(recommendBodyModel
					.getRecommendYield());
		}
		if (StringUtils.isEmpty(recommendBodyModel.getNewUserYeild())) {
			holder.textView_desc.setText("");
		} else {
			holder.textView_desc.setText(recommendBodyModel.getNewUserYeild());
		}
		return convertView;
	}

	/**
	 * Caches the four text views so each bind skips findViewById.
	 */
	public class ViewHolder {
		private TextView textView_name, textView_type, textView_value,
				textView_desc;

		public ViewHolder(View view) {
			textView_name = (TextView) view.findViewById(R.id.text_name);
			textView_type = (TextView) view.findViewById(R.id.text_type);
			textView_value = (TextView) view.findViewById(R.id.text_value);
			textView_desc = (TextView) view.findViewById(R.id.text_desc);
		}
	}
}
