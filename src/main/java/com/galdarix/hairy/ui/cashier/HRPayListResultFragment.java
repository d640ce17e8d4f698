/*
 * Shows a two-row payment result timeline from a PayResultBodyModel passed in the launch
 * arguments, and polls while the trade has neither succeeded nor failed. createContentView reads
 * the model, and initViews installs ResultListAdapter over dataList and calls fillResultList,
 * which builds both rows from tradeStatus, stores notifyToken into requestParams and refreshes the
 * list. Status "1" also posts message 1001 to the main screen's handler, "2" shows failure, and
 * any other value starts a PaymentPoller whose callback receives this fragment. requestPayStatus
 * queries with the same requestParams, and onDestroy stops the poller.
 */
package com.galdarix.hairy.ui.cashier;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.PayResultBodyModel;
import com.galdarix.hairy.polling.PaymentPoller;
import com.galdarix.hairy.ui.base.HRCommonActivity;
import com.galdarix.hairy.ui.base.HRListViewFragment;
import com.galdarix.hairy.ui.home.HRMainActivity;
import com.galdarix.hairy.ui.widget.HRTitleView;
import com.framework.widget.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class HRPayListResultFragment extends HRListViewFragment {

	HRTitleView titleView;
	Button payButton;
	PayResultBodyModel payResult;
	private String notifyToken;

	private PaymentPoller paymentPoller;

	/**
	 * Serialises the result under "result" and starts the generic host activity with this fragment
	 * class.
	 */
	public static void show(Activity activity, PayResultBodyModel pay) {
		Bundle args = new Bundle();
		args.putSerializable("result", pay);
		HRCommonActivity.start(activity, HRPayListResultFragment.class, args);
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			// Left null when there are no arguments; initViews then skips filling the list.
			payResult = (PayResultBodyModel) args.getSerializable("result");
		}
		return inflater.inflate(R.layout.hr_fragment_paylist_result, container, false);
	}

	/**
	 * Clears dataList first, so a second call replaces both rows instead of appending. It requires
	 * payResult to be non-null.
	 */
	final void fillResultList() {
		dataList.clear();
		notifyToken = payResult.notifyToken;
		// Replaces the notifyToken entry that initViews put before the result was read.
		requestParams.put("notifyToken", notifyToken);
		String payStatus = payResult.type;
		String tradeStatus = payResult.tradeStatus;
		String tradeDesc = payResult.tradeDesc;
		String msg = payResult.message;
		if (msg == null) {
			msg = "";
		}
		String payDesc = "";
		String amount = payResult.amount;
		// Example: tradeStatus "2" gives payDesc 交易失败 and no polling, while null or "0" falls to
		// the last branch, shows the latest arrival-time text and starts polling.
		if ("1".equals(tradeStatus)) {
			payDesc = "交易成功";
			if (HRMainActivity.messageHandler != null) { // 通知交易成功
				HRMainActivity.messageHandler.obtainMessage(1001).sendToTarget();
			}
		} else if ("2".equals(tradeStatus)) {
			payDesc = "交易失败";
		} else {
			payDesc = "最迟到账时间";
			startPolling();
		}

		// 第一条记录
		Map<String, String> headMap = new HashMap<String, String>();
		headMap.put("payStatus", tradeStatus);// 支付状态
		headMap.put("payDesc", payDesc);// 支付状态描述
		headMap.put("payMethodDetail", tradeDesc);// 支付方式描述（eg:工商银行[6212）
		headMap.put("amount", amount);// 金额
		// The head row's title is this fixed text whatever the status.
		headMap.put("type", "付款请求已提交，处理中");

		// 第二条记录
		Map<String, String> msgMap = new HashMap<String, String>();
		msgMap.put("payStatus", tradeStatus);// 支付状态
		msgMap.put("payDesc", payDesc);// 支付状态描述
		msgMap.put("message", msg);// 提示语

		dataList.add(headMap);
		dataList.add(msgMap);
		refreshData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (paymentPoller != null) {
			paymentPoller.stop();
		}
	}

	/**
	 * 开始轮询
	 */
	private void startPolling() {
		// A failure while creating or starting the poller is only printed, and the page then shows
		// the pending state without polling.
		try {
			paymentPoller = new PaymentPoller();
			paymentPoller.start(new PollingCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestPayStatus() {
		// Sends requestParams, so the notifyToken that fillResultList stored identifies the trade;
		// the callback gets this fragment and its activity.
		ApiClient.getInstance().queryPayResult(requestParams, new PayStatusCallback(this, getActivity()));
	}

	class ResultViewHolder {
		TextView bankInfoText;
		TextView titleText;
		TextView infoText;
		ImageView middleImage;
		ImageView lineImage;
	}

	/**
	 * from and to are passed as null, and getView builds every row itself instead of relying on
	 * SimpleAdapter's binding.
	 */
	class ResultListAdapter extends SimpleAdapter {

		public ResultListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public int getCount() {
			// Counts the fragment's dataList directly, the same list given to the constructor.
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return super.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return super.getItemId(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ResultViewHolder holder;
			// View recycling: a new row caches its child views in a ResultViewHolder stored as the
			// tag, and a recycled row reads the holder back.
			if (convertView == null) {
				holder = new ResultViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hr_paylist_result_item, null);
				holder.bankInfoText = (TextView) convertView.findViewById(R.id.tvBankInfo);
				holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.infoText = (TextView) convertView.findViewById(R.id.tvInfo);
				holder.lineImage = (ImageView) convertView.findViewById(R.id.imgLine);
				holder.middleImage = (ImageView) convertView.findViewById(R.id.imgMiddle);
				convertView.setTag(holder);
			} else {
				holder = (ResultViewHolder) convertView.getTag();
			}

			HashMap<String, String> item = (HashMap<String, String>) dataList.get(position);
			// Missing keys become empty strings; the head row has no message, and the second row
			// has no amount, type or payMethodDetail.
			String payStatus = item.get("payStatus") == null ? "" : item.get("payStatus").toString();
			String payDesc = item.get("payDesc") == null ? "" : item.get("payDesc").toString();
			String payMethodDetail = item.get("payMethodDetail") == null ? "" : item.get("payMethodDetail").toString();
			String amount = item.get("amount") == null ? "" : item.get("amount").toString();
			String msg = item.get("message") == null ? "" : item.get("message").toString();
			String type = item.get("type") == null ? "" : item.get("type").toString();

			// Row 0 is always green with the success icon, whatever the status, and its bank text
			// is hidden when payMethodDetail is empty.
			if (position == 0) {
				holder.titleText.setText(type);
				if ("".equals(payMethodDetail)) {
					holder.bankInfoText.setVisibility(View.GONE);
				} else {
					holder.bankInfoText.setVisibility(View.VISIBLE);
					holder.bankInfoText.setText(payMethodDetail);
				}

				holder.infoText.setText(amount);
				holder.titleText.setTextColor(getActivity().getResources().getColor(R.color.text_color_green));
				holder.lineImage.setBackgroundColor(getActivity().getResources().getColor(R.color.text_color_green));
				holder.middleImage.setBackgroundResource(R.drawable.pay_success);

			} else {
				holder.bankInfoText.setVisibility(View.GONE);
				holder.infoText.setText(msg);
				holder.titleText.setText(payDesc);

				// Later rows are coloured by payStatus: "1" green with the success icon, "2" red
				// with the fail icon, anything else grey with the waiting icon.
				if ("1".equals(payStatus)) {// 成功
					holder.titleText.setTextColor(getActivity().getResources().getColor(R.color.text_color_green));
					holder.lineImage.setBackgroundColor(getActivity().getResources().getColor(R.color.text_color_green));
					holder.middleImage.setBackgroundResource(R.drawable.pay_success);

				} else if ("2".equals(payStatus)) {// 失败
					holder.titleText.setTextColor(getActivity().getResources().getColor(R.color.red));
					holder.lineImage.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
					holder.middleImage.setBackgroundResource(R.drawable.pay_fail);
				} else {// 处理中
					holder.titleText.setTextColor(getActivity().getResources().getColor(R.color.text_color_gary));
					holder.lineImage.setBackgroundColor(getActivity().getResources().getColor(R.color.text_color_light_gary));
					holder.middleImage.setBackgroundResource(R.drawable.pay_watting);
				}
			}

			return convertView;
		}
	}

	@Override
	public void initViews() {
		titleView = (HRTitleView) findView(R.id.title_view);
		titleView.setRightClickListener(new TitleRightClickListener(this));

		pullRefreshEnabled = false;
		listView = (PullToRefreshListView) findView(R.id.listView);
		payButton = (Button) findView(R.id.bt_pay_succeed_ok);// 付款完成按钮

		// fillResultList later replaces this entry when payResult is present.
		requestParams.put("notifyToken", notifyToken);
		super.initViews();

		// The adapter is assigned after super.initViews and before fillResultList calls
		// refreshData.
		adapter = new ResultListAdapter(getActivity(), dataList, R.layout.hr_paylist_result_item, null, null);

		if (payResult != null) {
			fillResultList();
		}
		payButton.setOnClickListener(new PayOkListener(this));
	}

	@Override
	public void onRefreshEmpty() {
	}

	@Override
	public void refreshData() {
		super.refreshData();
	}

}
