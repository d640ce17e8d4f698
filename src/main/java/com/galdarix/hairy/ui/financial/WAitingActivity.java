package com.galdarix.hairy.ui.financial;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.widget.HRTitleView;

/**
 * Tells the user that the account is still being completed (待完善) and the step cannot go on yet.
 * Extra "data": a Bundle whose "type" says what waits; 0 is the account data needed to open
 * 天天聚 (its real-name review).
 */
public class WAitingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = getIntent().getBundleExtra("data");
		int type = data == null ? 0 : data.getInt("type", 0);

		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		HRTitleView titleView = new HRTitleView(this);
		titleView.setTitleText("资料审核中");
		layout.addView(titleView);

		TextView message = new TextView(this);
		message.setGravity(Gravity.CENTER);
		message.setPadding(pad, pad, pad, pad);
		message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		message.setText(type == 0
				? "您的实名资料正在审核中，审核通过后即可开通天天聚。"
				: "您的资料正在完善中，请稍后再试。");
		layout.addView(message);

		Button ok = new Button(this);
		ok.setText("我知道了");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(ok);
		setContentView(layout);
	}
}
