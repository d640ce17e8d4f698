package com.galdarix.hairy.ui.financial;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galdarix.hairy.model.ProduceBid;
import com.galdarix.hairy.model.ProduceDetailResponseModel;
import com.galdarix.hairy.ui.base.HRBaseFragment;

/**
 * One page of a product's detail: its description as HTML. The "type" value picks the page: 1
 * project (项目介绍, "projectDes"), 2 borrower (借款方信息, "borrowerInfo"), 3 risk measures
 * (风险措施, "riskMeasures"). The text is that value, or else the same field of the detail reply
 * given as "data". Values may arrive after the page is shown; it then redraws.
 */
public class ProduceDetailFragment extends HRBaseFragment {

	private TextView tv_content;

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
				inflater.getContext().getResources().getDisplayMetrics());
		ScrollView scrollView = new ScrollView(inflater.getContext());
		tv_content = new TextView(inflater.getContext());
		tv_content.setPadding(pad, pad, pad, pad);
		tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tv_content.setLineSpacing(0, 1.3f);
		scrollView.addView(tv_content);
		return scrollView;
	}

	@Override
	protected void initView() {
		super.initView();
		display();
	}

	@Override
	public void addValues(String key, Object value) {
		super.addValues(key, value);
		display();
	}

	private void display() {
		if (tv_content == null) {
			return;
		}
		String html = content();
		tv_content.setText(TextUtils.isEmpty(html) ? "暂无信息" : Html.fromHtml(html));
	}

	private String content() {
		Object type = getValue("type");
		int page = type instanceof Integer ? (Integer) type : 1;
		String key = page == 2 ? "borrowerInfo" : page == 3 ? "riskMeasures" : "projectDes";
		Object text = getValue(key);
		if (text instanceof String && !TextUtils.isEmpty((String) text)) {
			return (String) text;
		}
		Object data = getValue("data");
		if (data instanceof ProduceDetailResponseModel && ((ProduceDetailResponseModel) data).body != null
				&& ((ProduceDetailResponseModel) data).body.bid != null) {
			ProduceBid bid = ((ProduceDetailResponseModel) data).body.bid;
			return page == 2 ? bid.borrowerInfo : page == 3 ? bid.riskMeasures : bid.projectDes;
		}
		return null;
	}
}
