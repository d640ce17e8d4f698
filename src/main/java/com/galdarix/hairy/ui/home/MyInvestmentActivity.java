/*
 * Builds three label-and-value lines in code under a title bar, each showing "--" until the
 * account info arrives. Every onResume requests the account info again. A successful reply that
 * has a body fills in the finance, fund and total assets, each falling back to "0.00" when empty.
 * A failure, or a reply without a body, shows the message as a toast.
 */
package com.galdarix.hairy.ui.home;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.model.GetAccountInfoResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.net.RequestCallback;

/**
 * 我的投资: what the signed-in user holds in products and funds, and the total assets, read from
 * the account info on every visit.
 */
public class MyInvestmentActivity extends BaseActivity {

	/**
	 * Value views returned by row, kept so the reply can fill them.
	 */
	private TextView tv_finance, tv_fund, tv_total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		HRTitleView title_view = new HRTitleView(this);
		title_view.setTitleText("我的投资");
		root.addView(title_view);
		tv_finance = row(root, "理财资产(元)");
		tv_fund = row(root, "基金资产(元)");
		tv_total = row(root, "总资产(元)");
		setContentView(root);
	}

	/** Adds a line "label ... value" to root and returns its value view. */
	private TextView row(LinearLayout root, String label) {
		// 16dp scaled by screen density and truncated; for example, density 3.0 gives 48 px.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		LinearLayout line = new LinearLayout(this);
		line.setPadding(padding, padding, padding, padding);
		TextView name = new TextView(this);
		name.setText(label);
		// Zero width with weight 1 lets the label take the free width and pushes the value to the
		// right end.
		line.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		TextView value = new TextView(this);
		value.setGravity(Gravity.END);
		value.setText("--");
		line.addView(value);
		root.addView(line);
		return value;
	}

	@Override
	public void onResume() {
		super.onResume();
		// All three figures come from one request, so they always update together.
		HRApi.queryUserInfo(mthis, null, HarNet.LoadingType.SYSTEMLOADING, new RequestCallback<GetAccountInfoResponseModel>() {
			@Override
			public void onResult(GetAccountInfoResponseModel data, boolean success, String msg) {
				if (success && data.body != null) {
					GetAccountInfoBodyModel body = data.body;
					tv_finance.setText(StringUtils.isEmpty(body.financeAsset) ? "0.00" : body.financeAsset);
					tv_fund.setText(StringUtils.isEmpty(body.fundAsset) ? "0.00" : body.fundAsset);
					// The total is shown as the server sends it, not summed from the two figures
					// above.
					tv_total.setText(StringUtils.isEmpty(body.totalAsset) ? "0.00" : body.totalAsset);
				} else {
					Util.ToastShow(mthis, msg);
				}
			}
		});
	}
}
