/*
 * Feedback screen fragment. It inflates the feedback layout, wires the title's back button to
 * remove the fragment, and keeps references to the confirm button and the content field. Both
 * lookups go through getView(), so they need doOnCreateView's inflated layout. lazyLoad loads
 * nothing.
 */
package com.galdarix.hairy.ui.myinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.HRBaseFragment;

/**
 * 意见反馈 Fragment
 * 
 */
public class FeedBackFragment extends HRBaseFragment {

	Button btnOk;
	EditText etFeedBack;

	@Override
	protected void initView() {
		((HRTitleView) getView().findViewById(R.id.title_view)).setBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				removeFragment();
			}
		});
		btnOk = (Button) getView().findViewById(R.id.btn_yes_ok);
		etFeedBack = (EditText) getView().findViewById(R.id.et_feedback_content);

	}

	@Override
	protected void lazyLoad() {// 可根据自身需求处理逻辑

	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hr_fragment_feedback, container, false);
	}
}
