/*
 * Builds a title bar, a label and a large balance text in code, with "--" shown until data
 * arrives. Each onResume requests the account info again, so the figure is fresh after returning
 * from another screen. A successful reply that has a body sets the balance, using "0.00" when the
 * value is empty. Anything else shows the server message as a toast.
 */
package com.galdarix.hairy.ui.home;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.net.RequestCallback;

/**
 * 可用余额: the signed-in user's available balance, read from the account info on every visit.
 */
public class AvailableAmountActivity extends BaseActivity {

	private TextView tv_balance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		HRTitleView title_view = new HRTitleView(this);
		title_view.setTitleText("可用余额");
		root.addView(title_view);

		// 16dp in pixels; the label gets twice that as top padding so it sits lower under the
		// title.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		TextView label = new TextView(this);
		label.setText("可用余额(元)");
		label.setGravity(Gravity.CENTER);
		label.setPadding(padding, padding * 2, padding, 0);
		root.addView(label);
		tv_balance = new TextView(this);
		tv_balance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
		tv_balance.setGravity(Gravity.CENTER);
		tv_balance.setPadding(padding, padding, padding, padding);
		tv_balance.setText("--");
		root.addView(tv_balance);
		setContentView(root);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, not only at creation, so coming back to this screen refreshes
		// the balance.
		HRApi.queryUserInfo(mthis, null, HarNet.LoadingType.SYSTEMLOADING, new RequestCallback<GetAccountInfoResponseModel>() {
			@Override
			public void onResult(GetAccountInfoResponseModel data, boolean success, String msg) {
				// A success without a body also falls into the toast branch.
				if (success && data.body != null) {
					tv_balance.setText(StringUtils.isEmpty(data.body.balance) ? "0.00" : data.body.balance);
				} else {
					Util.ToastShow(mthis, msg);
				}
			}
		});
	}
}
