/*
 * Shows a one-button screen whose "type" extra decides where the button leads. "1" opens
 * RealNameVerifyAndBindPhoneActivity, "2" opens RealNameVerifyActivity, and any other value, or no
 * extra at all, opens nothing. The screen finishes after the tap in every case.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.framework.baseactivity.BaseActivity;
import com.galdarix.hairy.R;

/**
 * 弹出实名/绑手机号界面
 */
public class CommonNameActivity extends BaseActivity {

	Button btn;
	String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_common_name_activity);
		type = getIntent().getStringExtra("type");
		btn = (Button) findViewById(R.id.btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The literal comes first, so a missing extra (null type) gives false instead of a
				// NullPointerException.
				if ("1".equals(type)) {
					Intent i = new Intent(mthis, RealNameVerifyAndBindPhoneActivity.class);
					startActivity(i);
				} else if ("2".equals(type)) {
					Intent i = new Intent(mthis, RealNameVerifyActivity.class);
					startActivity(i);
				}
				finish();
			}
		});
	}
}
