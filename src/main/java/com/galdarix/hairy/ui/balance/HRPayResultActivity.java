/*
 * Shows the outcome of a transfer from the PayResultBodyModel passed in as the "result" extra, as
 * two steps with icons and connecting lines. initView binds the views and calls initData when a
 * model is present. initData draws status "1" as success and "2" as failure; any other status
 * counts as pending and starts a PollingTask. Whenever that task calls back, getListData asks the
 * server for the result by notifyToken and then calls initData again. That call cancels the
 * previous poll and starts a new one while the result is still pending. The task is also cancelled
 * in onDestroy or when a callback finds the activity finishing.
 */
package com.galdarix.hairy.ui.balance;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.PayResultBodyModel;
import com.galdarix.hairy.model.PayResultResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.task.IThreadTask;
import com.galdarix.hairy.task.PollingTask;
import com.galdarix.hairy.util.Utils;

import org.codehaus.jackson.type.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRPayResultActivity extends BaseActivity {
	List list;
	BaseAdapter adapter;
	HRTitleView hrTitleView;
	PullToRefreshListView listView;
	PayResultBodyModel payResult;
	HashMap map = new HashMap();
	boolean isAdapter = false;
	private String notifyToken;
	TextView tv1, tv2, tv3, tv4, tv5,tv6;
	ImageView img1, img2, imgLine1, imgLine2;
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (pt != null) {
			pt.cancelTask();
		}
	}

	private PollingTask pt;

	private void polling() {
		try {
			// Each call replaces pt, so initData cancels the old task before calling here; an
			// uncancelled old task would be out of reach of onDestroy.
			pt = new PollingTask();
			pt.playTask(new IThreadTask() {
				@Override
				public void playCallBack(String str) {
					// The task's callback may come off the UI thread, so the check and the request
					// are posted to the UI thread.
					mthis.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The callback can still arrive while the activity is finishing; there
							// the poll is stopped instead of sending another request.
							if (isFinishing()) {
								pt.cancelTask();
							} else {
								getListData();
							}
						}
					});
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getListData() {
		
		// Uses the token of the current model, which each successful reply replaces.
		HRApi.queryPayResult(mthis, payResult.notifyToken, null,
				HarNet.LoadingType.NOLOADING, new OnGetBinListener() {

					// An error does not redraw and does not cancel the running poll.
					@Override
					public void onGetBinError(String msg) {
						
					}

					@Override
					public void onGet(int percent) {
						
					}

					@Override
					public void onGetFinish(String bt) {
						PayResultResponseModel mtr = JsonUtil.fromJson(bt,
								new TypeReference<PayResultResponseModel>() {
								});
						if (mtr != null) {
							if (mtr.status == 0) {
								// The new body replaces payResult but takes over the description
								// and amount held before, so a reply with only the status keeps
								// the first screen's text; e.g. an amount "100.00" from the intent
								// stays "100.00".
								String payMethodDetail = payResult.tradeDesc;
								String amount = payResult.amount;
								payResult = mtr.body;
								payResult.tradeDesc = payMethodDetail;
								payResult.amount = amount;
							}
						}
						// Runs even when the reply failed to parse or had a nonzero status, so the
						// old model is redrawn and, if it is still pending, polling starts again.
						initData();
					}

					
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Can be null if the extra is absent; then initData is skipped, no poll starts and the
		// layout stays as inflated.
		payResult = (PayResultBodyModel) getIntent().getSerializableExtra(
				"result");
		setContentView(R.layout.hr_fragment_paylist_result);
		list = new ArrayList();
		initView();
	}

	Button btnOk;

	public void initView() {
		img1= (ImageView) findViewById(R.id.img1);
		img2= (ImageView) findViewById(R.id.img2);
		imgLine1=(ImageView) findViewById(R.id.imgLine1);
		imgLine2=(ImageView) findViewById(R.id.imgLine2);
		tv1= (TextView) findViewById(R.id.tv1);
		tv2= (TextView) findViewById(R.id.tv2);
		tv3= (TextView) findViewById(R.id.tv3);
		tv4= (TextView) findViewById(R.id.tv4);
		tv5= (TextView) findViewById(R.id.tv5);
		tv6= (TextView) findViewById(R.id.tv6);
		hrTitleView = (HRTitleView) findViewById(R.id.title_view);
		hrTitleView.setOnRightBtnClickListener(new HRTitleView.OnRightBtnClickListener() {
			@Override
			public void onRBtnClick(View v) {
				Utils.toEvent(mthis, "fund_044");
				Utils.toEvent(mthis, "balance_022");
				finish();
			}
		});
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		btnOk = (Button) findViewById(R.id.bt_pay_succeed_ok);
		map.put("notifyToken", notifyToken);
		adapter = new PayReaultAdapter(mthis, list,
				R.layout.hr_paylist_result_item, null, null);
		if(payResult!=null){
			initData();
		}
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Asks for the main screen with index 0 and closes this result screen.
				Utils.toMain(0, false);
				finish();
			}
		});
	}

	/**
	 * 数据初始化
	 */
	final void initData() {
		// each draw ends the running poll; a still pending result starts the next one below
		if (pt != null) pt.cancelTask();
		// Rebuilds the whole display from payResult; callers must have set it non-null.
		String strType="";
		list.clear();
		notifyToken=payResult.notifyToken;
		map.put("notifyToken", notifyToken);
		strType=payResult.type;
		String payStatus=payResult.tradeStatus;
		String payDesc="";
		String payMethodDetail=payResult.tradeDesc;
		String amount=payResult.amount;
		String message="";
		// A null message is shown as an empty tv5.
		if(payResult.message==null){
			message="";
		}else{
			message=payResult.message;
		}
		// Only "1" and "2" are final; a null or unknown tradeStatus falls to the pending branch
		// and keeps polling.
		if ("1".equals(payStatus)) {
			payDesc="交易成功";
			// tv3 holds the amount, but whether it shows depends on the description: it is hidden
			// for an empty description and shown for a null one.
			if("".equals(payMethodDetail)){
				tv3.setVisibility(View.GONE);
			}else{
				tv3.setVisibility(View.VISIBLE);
			}

			tv1.setText("转出申请已提交，处理中");
			tv2.setText(payMethodDetail);
			tv3.setText(amount);
			img1.setBackgroundResource(R.drawable.icon_schedule_success);
			imgLine1.setBackgroundColor(Util.initTextColor(mthis, R.color.hr_green_light));
			tv4.setText(payDesc);
			tv5.setText(message);
			tv6.setText("");
			// Success marks both steps with the success icon and green lines.
			img2.setBackgroundResource(R.drawable.icon_schedule_success);
			imgLine2.setBackgroundColor(Util.initTextColor(mthis, R.color.hr_green_light));
		}else if("2".equals(payStatus)){
			payDesc="交易失败";
			if("".equals(payMethodDetail)){
				tv3.setVisibility(View.GONE);
			}else{
				tv3.setVisibility(View.VISIBLE);
			}

			tv1.setText("转出申请已提交，处理中");
			tv2.setText(payMethodDetail);
			tv3.setText(amount);
			// Failure marks both steps with the fail icon and gray lines.
			img1.setBackgroundResource(R.drawable.icon_schedule_fail);
			imgLine1.setBackgroundColor(Util.initTextColor(mthis, R.color.background_color_gray));
			tv4.setText(payDesc);
			tv5.setText(message);
			tv6.setText("");
			img2.setBackgroundResource(R.drawable.icon_schedule_fail);
			imgLine2.setBackgroundColor(Util.initTextColor(mthis, R.color.background_color_gray));
		}else{

			payDesc="最迟到账时间";
			// The poll is started before the views are set, after the old task was cancelled at
			// the top of this method.
			polling();

			if("".equals(payMethodDetail)){
				tv3.setVisibility(View.GONE);
			}else{
				tv3.setVisibility(View.VISIBLE);
			}

			tv1.setText("转出申请已提交，处理中");
			tv2.setText(payMethodDetail);
			tv3.setText(amount);
			img1.setBackgroundResource(R.drawable.icon_schedule_success);
			imgLine1.setBackgroundColor(Util.initTextColor(mthis, R.color.hr_green_light));
			tv4.setText(payDesc);
			tv5.setText(message);
			tv6.setText("");
			// Pending marks the first step done and the second not started.
			img2.setBackgroundResource(R.drawable.icon_schedule_notstart);
			imgLine2.setBackgroundColor(Util.initTextColor(mthis, R.color.background_color_gray));
		}


		
	}

	/**
	 * Ends the pull-to-refresh spinner, sets the adapter on the first call and only notifies it
	 * later, with isAdapter recording which.
	 */
	private void onGetJson() {
		listView.onRefreshComplete();
		if (isAdapter) {
			adapter.notifyDataSetChanged();
		} else {
			listView.setAdapter(adapter);
			isAdapter = true;
		}
	}

	class PayReaultAdapter extends SimpleAdapter {
		public PayReaultAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public int getCount() {
			// Counts the outer list, the same list given to the constructor, which initData
			// clears.
			return list.size();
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
			ViewHolder viewHolder;
			// Inflates and looks up child views only for a new row; recycled rows reuse the holder
			// stored in the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mthis).inflate(
						R.layout.hr_paylist_result_item, null);
				viewHolder.tvBankInfo=(TextView) convertView.findViewById(R.id.tvBankInfo);
				viewHolder.tvTitle = (TextView) convertView
						.findViewById(R.id.tvTitle);
				viewHolder.tvInfo = (TextView) convertView
						.findViewById(R.id.tvInfo);
				viewHolder.imgLine = (ImageView) convertView
						.findViewById(R.id.imgLine);
				viewHolder.imgMiddle = (ImageView) convertView
						.findViewById(R.id.imgMiddle);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Each list item must be a HashMap; missing keys turn into "" below.
			HashMap map = (HashMap) list.get(position);
			String payStatus, payDesc, payMethodDetail, amount, message, type;
			// 取得各对应的值，如果没有默认为""
			payStatus = map.get("payStatus") == null ? "" : map
					.get("payStatus").toString();
			payDesc = map.get("payDesc") == null ? "" : map.get("payDesc")
					.toString();
			payMethodDetail = map.get("payMethodDetail") == null ? "" : map.get(
					"payMethodDetail").toString();
			amount = map.get("amount") == null ? "" : map.get("amount")
					.toString();
			message = map.get("message") == null ? "" : map.get("message")
					.toString();
			type = map.get("type") == null ? "" : map.get("type").toString();

			// Row 0 is always styled as done in green, with the type as title and the amount as
			// info; it shows the bank line only for a non-empty description.
			if (position == 0) {
				viewHolder.tvTitle.setText(type);
				if ("".equals(payMethodDetail)) {
					viewHolder.tvBankInfo.setVisibility(View.GONE);
				} else {
					viewHolder.tvBankInfo.setVisibility(View.VISIBLE);
					viewHolder.tvBankInfo.setText(payMethodDetail);
				}
				viewHolder.tvInfo.setText(amount);
				viewHolder.tvTitle.setTextColor(Util.initTextColor(mthis, R.color.text_color_green));
				viewHolder.imgLine.setBackgroundColor(Util.initTextColor(mthis, R.color.text_color_green));
				viewHolder.imgMiddle.setBackgroundResource(R.drawable.pay_success);
			} else {
				viewHolder.tvBankInfo.setVisibility(View.GONE);
				viewHolder.tvInfo.setText(message);
				viewHolder.tvTitle.setText(payDesc);
				// Later rows take their color and icon from payStatus: "1" green, "2" red,
				// anything else gray and waiting.
				if ("1".equals(payStatus)) {
					viewHolder.tvTitle.setTextColor(Util.initTextColor(mthis, R.color.text_color_green));
					viewHolder.imgLine.setBackgroundColor(Util.initTextColor(mthis, R.color.text_color_green));
					viewHolder.imgMiddle.setBackgroundResource(R.drawable.pay_success);
				} else if ("2".equals(payStatus)) {
					viewHolder.tvTitle.setTextColor(Util.initTextColor(mthis, R.color.red));
					viewHolder.imgLine.setBackgroundColor(Util.initTextColor(mthis, R.color.red));
					viewHolder.imgMiddle.setBackgroundResource(R.drawable.pay_fail);
				} else {
					viewHolder.tvTitle.setTextColor(Util.initTextColor(mthis, R.color.text_color_gary));
					viewHolder.imgLine.setBackgroundColor(Util.initTextColor(mthis, R.color.hr_gray_light));
					viewHolder.imgMiddle.setBackgroundResource(R.drawable.pay_watting);
				}
			}
			return convertView;
		}
	}

	class ViewHolder {
		ImageView imgLine, imgMiddle;
		TextView tvBankInfo, tvTitle, tvInfo;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 makes a held back key act once; returning true skips the default
		// back handling, so this activity is not finished here and the main screen is requested
		// instead.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Utils.toEvent(mthis, "fund_045");
			Utils.toEvent(mthis, "balance_023");
			Utils.toMain(0, false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
