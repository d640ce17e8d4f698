/*
 * Shows one fund's details and lets a signed-in user buy it. onCreate builds the screen in code
 * with the buy button disabled, then loadFund fetches the fund for the intent's code. On a good
 * reply, show stores the fund, rewrites the rows and enables or disables the button. buy needs
 * that stored fund: it asks for the purchase data, and on success it passes both replies to the
 * amount dialog. The refresh control of the loading layout calls loadFund again.
 */
package com.galdarix.hairy.ui.myfund;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.model.QueryFundPurchaseResponseModel;
import com.galdarix.hairy.model.QueryFundSimpleInfoResponseBody;
import com.galdarix.hairy.model.QueryFundSimpleInfoResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

/**
 * A public fund's page: what the fund is (fundSimpleInfo for the "fundCode" extra) and a buy
 * button. Buying asks for the fund's purchase fees (queryFundPurchase) and opens the amount dialog
 * HRFunDialogFragment with both replies ("fundInfo", "body"). Purchase status "1" means buying is
 * paused.
 */
public class FundDetailActivity extends BaseActivity {

	/**
	 * fundCode comes from the intent. fundInfo stays null until a load succeeds, and buy does
	 * nothing while it is null.
	 */
	private String fundCode;
	private QueryFundSimpleInfoResponseBody fundInfo;

	private HRTitleView titleView;
	private HRFrameLayout4Loading loadingLayout;
	private LinearLayout rows;
	private Button btn_buy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fundCode = getIntent().getStringExtra("fundCode");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		titleView = new HRTitleView(this);
		titleView.setTitleText("基金详情");
		layout.addView(titleView);

		loadingLayout = new HRFrameLayout4Loading(this);
		ScrollView scrollView = new ScrollView(this);
		rows = new LinearLayout(this);
		rows.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(rows);
		loadingLayout.addView(scrollView);
		// Height 0 with weight 1 lets the scrolling rows fill the space between the title and the
		// buy button.
		layout.addView(loadingLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		btn_buy = new Button(this);
		btn_buy.setText("立即购买");
		// Disabled until show has seen the fund's purchase status.
		btn_buy.setEnabled(false);
		btn_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buy();
			}
		});
		layout.addView(btn_buy);
		setContentView(layout);

		// The loading layout's refresh control repeats the same request.
		loadingLayout.setRefreashClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadFund();
			}
		});
		loadFund();
	}

	private void loadFund() {
		HRApi.fundSimpleInfo(this, loadingLayout, fundCode, new OnGetBinListener() {
			@Override
			public void onGet(int code) {
			}

			@Override
			public void onGetFinish(String result) {
				QueryFundSimpleInfoResponseModel response = JsonUtil.fromJson(result,
						new TypeReference<QueryFundSimpleInfoResponseModel>() {
						});
				// An unparsable reply is ignored: nothing is shown and the earlier rows stay.
				if (response == null) {
					return;
				}
				// A non-zero status or a missing body shows the server's message and keeps the
				// previous contents.
				if (response.status != 0L || response.body == null) {
					Util.showTip(mthis, response.message);
					return;
				}
				show(response.body);
			}

			@Override
			public void onGetBinError(String error) {
			}
		});
	}

	private void show(QueryFundSimpleInfoResponseBody info) {
		// Stored for buy, which reads the fund code and name from it.
		fundInfo = info;
		titleView.setTitleText(info.fundName);
		titleView.setSubTitleText(info.fundCode);
		// Rows are cleared first so a reload replaces them instead of adding a second set.
		rows.removeAllViews();
		row("基金类型", info.category);
		row("风险等级", info.riskLevel);
		row("成立日期", info.createDate);
		row("起购金额", money(info.minPurchaseAmt));
		row("追加起点", money(info.minAppendPurchaseAmt));
		row("单笔最高", money(info.maxPurchaseAmt));
		row("最低赎回份额", info.minRedeemShare);
		row("分红方式", info.dividendType);
		row("标签", info.tags);
		// Only "1" pauses buying; any other value, null included, enables the button.
		if ("1".equals(info.purchaseStatus)) {
			btn_buy.setText("暂停申购");
			btn_buy.setEnabled(false);
		} else {
			btn_buy.setText("立即购买");
			btn_buy.setEnabled(true);
		}
	}

	/**
	 * An empty amount gives "", which row then shows as "--"; otherwise the amount is grouped by
	 * thousands and followed by 元.
	 */
	private static String money(String amount) {
		return TextUtils.isEmpty(amount) ? "" : StringUtils.formatThousandS(amount) + "元";
	}

	private void row(String label, String value) {
		// 15dp in pixels, used at full size on the sides and at half size above and below.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
		LinearLayout line = new LinearLayout(this);
		line.setPadding(pad, pad / 2, pad, pad / 2);
		TextView key = new TextView(this);
		key.setText(label);
		// Label and value each get weight 1, so they split the width equally and the value is
		// right-aligned in its half.
		line.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView text = new TextView(this);
		text.setGravity(Gravity.END);
		text.setText(TextUtils.isEmpty(value) ? "--" : value);
		line.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		rows.addView(line);
	}

	/** Signed-in users get the fees of the fund, then the amount dialog. */
	private void buy() {
		// Does nothing until the fund has loaded.
		if (fundInfo == null) {
			return;
		}
		// A signed-out user is sent to the login page, and no purchase request is made.
		if (!Utils.isLogin()) {
			Utils.toLoginPage(mthis);
			return;
		}
		// The event is recorded before the request, so it counts attempts and not successes.
		Utils.toEvent(mthis, "Pfund_007");
		HRApi.queryFundPurchase(this, fundInfo.fundCode, true, new OnGetBinListener() {
			@Override
			public void onGet(int code) {
			}

			@Override
			public void onGetFinish(String result) {
				QueryFundPurchaseResponseModel response = JsonUtil.fromJson(result,
						new TypeReference<QueryFundPurchaseResponseModel>() {
						});
				if (response == null) {
					return;
				}
				// Only the status is checked here, and the body is passed to the dialog as it
				// arrives.
				if (response.status != 0L) {
					Util.showTip(mthis, response.message);
					return;
				}
				HRFunDialogFragment dialog = new HRFunDialogFragment();
				dialog.addValues("title", fundInfo.fundName);
				dialog.addValues("fundCode", fundInfo.fundCode);
				dialog.addValues("fundInfo", fundInfo);
				dialog.addValues("body", response.body);
				// The four values are committed only after all of them have been added.
				dialog.commitAddValues();
				dialog.showAllowingStateLoss(mthis);
			}

			@Override
			public void onGetBinError(String error) {
			}
		});
	}
}
