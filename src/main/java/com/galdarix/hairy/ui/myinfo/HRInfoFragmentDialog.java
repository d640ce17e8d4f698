/*
 * Frameless single-button dialog that shows a message and closes when the confirm area is tapped.
 * initView reads the text from the base class's mValues under "content" and sends the confirm
 * click to onClick. onClick dismisses first and then reports RESULT_CODE_OK only if a callback is
 * set.
 */
package com.galdarix.hairy.ui.myinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

public class HRInfoFragmentDialog extends HRBaseDialogFragment {
	private TextView mTvTitle;
	private String title;
	private FragmentResultCallback fragmentResultCallback;
	private LinearLayout lin_sure;

	public HRInfoFragmentDialog() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run in onCreate so the frameless myDialog style is in place before the dialog
		// window is built.
		setStyle(STYLE_NO_FRAME, R.style.myDialog);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.lin_sure:
			this.dismiss();
			if (fragmentResultCallback != null) {
				fragmentResultCallback.doCallback(HRBaseDialogFragment.RESULT_CODE_OK, null);
			}
			break;
		default:
			
		}
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.myinfo_uploadcount_activity,
				null);
		return view;
		
	}

	@Override
	public void initView() {
		mTvTitle = (TextView) doFindViewById(R.id.tv_title);
		lin_sure=(LinearLayout) doFindViewById(R.id.lin_sure);
		// If mValues has no "content" entry, the title is set from a null string.
		title = (String) mValues.get("content");
		mTvTitle.setText(title);
		lin_sure.setOnClickListener(this);
		
	}

}
