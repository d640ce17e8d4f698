/*
 * Shows a one-line payment result message for an amount and trade type, and returns the amount to
 * the launching activity. show packs the amount and the trade type's code into the arguments,
 * createContentView turns the code back into a TradeType, and initViews renders the message and
 * posts messages 1003 and 1005 to the main screen's handler. The OK button goes to handleBack,
 * which sets RESULT_OK with the amount, finishes the activity and posts message 1001.
 */
package com.galdarix.hairy.ui.cashier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.enums.TradeType;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.utils.FragmentUtils;
import com.galdarix.hairy.utils.StringUtils;

/**
 * 支付结果
 */
public class HRPayResultFragment extends HRBaseFragment {

	/**
	 * A null tradeType stores no code, so the message later has empty text on both sides of the
	 * amount.
	 */
	public static void show(FragmentManager fragmentManager, TradeType tradeType, String amount) {
		HRPayResultFragment payResultFragment = new HRPayResultFragment();
		payResultFragment.putArgument("money", amount);
		if (tradeType != null) {
			payResultFragment.putArgument("tradeTypeCode", tradeType.getCode());
		}
		payResultFragment.applyArguments();
		FragmentUtils.show(fragmentManager, payResultFragment);
	}

	private String money;
	private TradeType tradeType;
	private TextView messageText;
	private Button okButton;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			money = args.getString("money");
			final String tradeTypeCode = args.getString("tradeTypeCode");
			if (!StringUtils.isEmpty(tradeTypeCode)) {
				// Only a non-empty code is converted; otherwise tradeType stays null.
				tradeType = TradeType.fromCode(tradeTypeCode);
			}
		}
		return inflater.inflate(R.layout.hr_fragment_pay_result, container, false);
	}

	@Override
	public void initViews() {
		messageText = (TextView) findView(R.id.tv_pay_succeed_message);
		okButton = (Button) findView(R.id.bt_pay_succeed_ok);
		okButton.setOnClickListener(this);

		setResultMessage(money);

		if (HRMainActivity.messageHandler != null) { // 通知主页面刷新
			HRMainActivity.messageHandler.obtainMessage(1003).sendToTarget();
			HRMainActivity.messageHandler.obtainMessage(1005).sendToTarget();
		}
	}

	/**
	 * 根据交易类型 三色文字支付结果
	 * 
	 * @param money
	 */
	private void setResultMessage(String money) {
		// An unmatched or null type leaves both parts empty. Example: Trade_Transfer_Card with
		// "100.00" renders 本次转账金额 in grey, 100.00 in orange, then 元,已提交银行处理 in grey.
		String middleStr = "";
		String endStr = "";
		if (tradeType == TradeType.Trade_Transfer) {// 转账
			middleStr = "本次转账金额";
			endStr = "元";
		} else if (tradeType == TradeType.Trade_Transfer_Card) {// 转账到银行卡
			middleStr = "本次转账金额";
			endStr = "元,已提交银行处理";
		} else if (tradeType == TradeType.Trade_Resume) {// 缴费
			middleStr = "本次缴费";
			endStr = "元,已提缴费单位处理";
		} else if (tradeType == TradeType.Trade_Financing) {// 投资理财
			middleStr = "本次购买金额";
			endStr = "元";
		} else if (tradeType == TradeType.Trade_Hry_Trandsfer_In) {// 转入
			middleStr = "本次转入金额";
			endStr = "元,";
			endStr = endStr + "立即开始投资吧";
		}
		StringBuilder sb = new StringBuilder();
		sb.append("<font color='#696969'>");
		sb.append(middleStr);
		sb.append("</font>");
		sb.append("<font color='#e76011'>");
		sb.append(money);
		sb.append("</font>");
		sb.append("<font color='#696969'>");
		sb.append(endStr);
		messageText.setText(Html.fromHtml(sb.toString()));
	}

	@Override
	public void onViewClick(View view) {
		if (view == okButton) {
			handleBack();
		}
	}

	@Override
	public boolean handleBack() {
		// 发送结果
		Intent data = new Intent();
		// The amount goes through StringUtils.toAmount before being returned under "money".
		data.putExtra("money", StringUtils.toAmount(money));
		getActivity().setResult(Activity.RESULT_OK, data);

		// The handler message is posted after finish(), and the method then returns false.
		getActivity().finish();

		if (HRMainActivity.messageHandler != null) { // 通知交易成功
			HRMainActivity.messageHandler.obtainMessage(1001).sendToTarget();
		}

		return false;
	}
}
