/*
 * Presents a bottom sheet for choosing which invested orders to accelerate, within a maximum
 * amount. showManageDialog first fetches the selectable investments, and the fetched
 * InvestForAccModel reaches createView as the "result" argument. initViews then sizes the window,
 * fills the list and shows the remaining amount. Each toggle changes item.flag, selectedOrderIds
 * and selectedAmount together and refreshes the subtitle and rows; confirming joins the selected
 * ids and posts them with addAccelerate.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.AccItemInfoModel;
import com.galdarix.hairy.model.api.model.InvestForAccModel;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;
import com.galdarix.hairy.ui.home.HRTabsFragment;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRAcceleratorManageDialogFragment extends HRBaseDialogFragment {

	TextView subtitleText;
	ImageView closeImage;
	Button payOkButton;
	Button okButton;

	ListView listView;
	LinearLayout emptyLayout;
	RelativeLayout contentLayout;

	/**
	 * Holds the bidRecordId of each selected item in tap order; the ids are joined with commas on
	 * submit.
	 */
	List selectedOrderIds;

	/**
	 * maxAmount comes from the fetched result, and selectedAmount is the sum of the selected
	 * items' capitals, kept through BigDecimal arithmetic in toggleItem.
	 */
	double maxAmount = 0;
	double selectedAmount = 0.0;

	InvestForAccModel investResult;

	public static void showManageDialog(HRBaseFragment fragment,
			final int requstCode) {
		// The loading dialog is handed to the callback along with the fragment and request code,
		// and the request sends an empty parameter map.
		final LoadingDialog loadingDialog = LoadingDialog.show(fragment
				.getActivity());
		HashMap params = new HashMap();
		ApiClient.getInstance().getInvestForAcc(params, new ManageDialogLoadCallback(fragment.getActivity(), loadingDialog, fragment, requstCode));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialogStyle);
	}

	List<AccItemInfoModel> items;

	ArrayAdapter adapter;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Without a "result" argument investResult stays null, and initViews then leaves the
			// list and the empty views as inflated.
			investResult = (InvestForAccModel) bundle.getSerializable("result");
		}
		items = new ArrayList<AccItemInfoModel>();
		selectedOrderIds = new ArrayList();
		return inflater.inflate(R.layout.hr_dialog_accelerator_manager,
				container);
	}

	/**
	 * 重新加载可加速标的
	 */
	public void reloadData() {
		HashMap params = new HashMap();
		// Sends the same empty-parameter request as showManageDialog, with an InvestListCallback
		// that receives this dialog.
		ApiClient.getInstance().getInvestForAcc(params, new InvestListCallback(this, getActivity()));
	}

	/**
	 * Joins with commas and no trailing separator: ["12","15","18"] gives "12,15,18". The first
	 * flag turns true after the first element, so each later element is preceded by a comma; an
	 * empty list gives an empty string and a null list gives null.
	 */
	public String joinWithComma(List<String> list) {
		if (list != null) {
			StringBuilder sb = new StringBuilder();
			boolean first = false;
			for (String s : list) {
				if (first) {
					sb.append(",");
				} else {
					first = true;
				}
				sb.append(s);
			}
			return sb.toString();
		}
		return null;
	}

	/**
	 * 提交选中的加速标的
	 */
	public void submitAccelerate() {
		// An empty selection shows a toast and sends nothing.
		if (selectedOrderIds.size() == 0) {
			ToastUtils.show("请选择加速标的", Toast.LENGTH_SHORT);
			return;
		}
		String ids = joinWithComma(selectedOrderIds);
		final LoadingDialog loadingDialog = LoadingDialog.show(getActivity());
		Map params = new HashMap();
		params.put("orderIdsForAcc", ids);
		ApiClient.getInstance().addAccelerate(params,
				new AddAccelerateCallback(this, getActivity(), loadingDialog));
	}

	@Override
	public void initViews() {

		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// Integer division runs before the multiplication, so a 1920-pixel-high screen gives 640 *
		// 2 = 1280 pixels; the sheet is full width and anchored at the bottom.
		params.height = metric.heightPixels / 3 * 2;
		params.width = metric.widthPixels;// 宽度为屏幕宽度
		params.gravity = Gravity.BOTTOM;
		getDialog().getWindow().setAttributes(params);

		subtitleText = (TextView) findView(R.id.tv_dialog_sub);
		closeImage = (ImageView) findView(R.id.img_right);
		payOkButton = (Button) findView(R.id.bt_pay_ok);
		okButton = (Button) findView(R.id.bt_ok);
		listView = (ListView) findView(R.id.listView);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a row and tapping its button in ItemAdapter both toggle the same item.
				AccItemInfoModel item = items.get(position);
				toggleItem(item);
			}
		});
		listView.setDivider(null);
		emptyLayout = (LinearLayout) findView(R.id.llno);
		contentLayout = (RelativeLayout) findView(R.id.rlon);

		payOkButton.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		okButton.setOnClickListener(this);

		// getCount reads the items field rather than the list given here, so the row count follows
		// the list assigned below.
		adapter = new ItemAdapter(getActivity(),
				R.layout.hr_dialog_accele_manager_item, items);

		if (investResult != null) {
			items = investResult.body.selectableInvest;
			maxAmount = StringUtils.toDouble(investResult.body.maxAmount);
			// Nothing is selected yet, so the remaining amount equals maxAmount; for 5000 the text
			// reads 您还可加速:5000.0元, because a concatenated double keeps its decimal.
			subtitleText.setText("您还可加速:" + (maxAmount - selectedAmount) + "元");
			highlightText(":", "元", subtitleText);
			// With no selectable items, the empty layout replaces the content and no adapter is
			// attached.
			if (items.size() > 0) {
				emptyLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				listView.setAdapter(adapter);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 切换加速标的
	 */
	private void toggleItem(AccItemInfoModel item) {
		// A flag of 0 means unselected. Selecting is allowed only while maxAmount minus
		// selectedAmount is at least the item's capital: with 5000 max and 3000 selected, a 2000
		// item fits exactly and leaves 0.0, while a 2500 item brings up the toast and changes
		// nothing.
		if (item.flag == 0) {
			try {
				double vi = StringUtils.toDouble(item.capital);
				if (dec(maxAmount).subtract(dec(selectedAmount)).compareTo(dec(vi)) >= 0) {
					item.flag = 1;
					selectedOrderIds.add(item.bidRecordId);
					selectedAmount = dec(selectedAmount).add(dec(vi)).doubleValue();
				} else {
					ToastUtils.show("不能超过最大加速金额", Toast.LENGTH_SHORT);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			item.flag = 0;
			// List.remove(Object) drops the first matching id, and the item's capital is
			// subtracted back from selectedAmount.
			selectedOrderIds.remove(item.bidRecordId);
			selectedAmount = dec(selectedAmount).subtract(dec(StringUtils.toDouble(item.capital))).doubleValue();
		}
		// The subtitle and row buttons are refreshed after either branch, including a refused
		// selection.
		subtitleText.setText("您还可加速:" + dec(maxAmount).subtract(dec(selectedAmount)).doubleValue() + "元");
		highlightText(":", "元", subtitleText);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Going through Double.toString keeps the short decimal form, so 0.1 plus 0.2 gives exactly
	 * 0.3 here, where plain double addition gives 0.30000000000000004.
	 */
	private static BigDecimal dec(double d) {
		return new BigDecimal(Double.toString(d));
	}

	private void fillMockItems() {
		for (int i = 0; i < 20; i++) {
			AccItemInfoModel item = new AccItemInfoModel();
			item.bidName = "小金链" + i;
			item.repaymentDate = "2016-01-05";
			item.capital = "1000";
			items.add(item);
		}
		listView.setAdapter(adapter);
	}

	@Override
	public void onViewClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// The close icon dismisses the dialog without submitting anything.
		case R.id.img_right:
			intent.putExtra("flag", false);
			dismissAllowingStateLoss();
			break;
		case R.id.bt_pay_ok:
			dismissAllowingStateLoss();
			// After dismissing, the whole back stack is popped; when the tabs fragment is found,
			// its first tab is selected.
			getFragmentManager().popBackStack(null, getFragmentManager().POP_BACK_STACK_INCLUSIVE);
			HRTabsFragment home = (HRTabsFragment) this.getFragmentManager()
					.findFragmentById(R.id.tabs_fragment);
			if (home != null) {
				home.selectTab(0);
			}
			break;
		case R.id.bt_ok:
			submitAccelerate();
			break;
		}
	}

	/**
	 * Colors the text strictly between the first start marker and the first end marker. In
	 * 您还可加速:5000.0元 the colon is at index 5 and 元 at 12, so indices 6 to 11, the number, turn
	 * orange. A missing start marker colors from the beginning, while a missing end marker makes
	 * setSpan throw, which is caught and leaves plain text.
	 */
	public void highlightText(String start, String end, TextView text) {
		try {
			SpannableStringBuilder style = new SpannableStringBuilder(text
					.getText().toString());
			style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.text_color_orange)),
                    text.getText().toString().indexOf(start) + 1,
                    text.getText().toString().indexOf(end),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			text.setText(style);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	class ItemAdapter extends ArrayAdapter {

		public ItemAdapter(Context context, int resource, List objects) {
			super(context, resource, objects);
		}

		@Override
		public int getCount() {
			return items.size();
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
		public
        View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and then reused through the ViewHolder stored in the view's
			// tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.hr_dialog_accele_manager_item, null);
				holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
				holder.subText = (TextView) convertView.findViewById(R.id.tvSub);
				holder.accelerateButton = (Button) convertView
						.findViewById(R.id.bt_acc_ok);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The listener is set on every bind, not only on inflation, so a recycled row's button
			// toggles the item at its current position rather than the one it was first built for.
			holder.accelerateButton
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							AccItemInfoModel item = items
									.get(position);
							toggleItem(item);
						}
					});
			AccItemInfoModel item = items.get(position);
			int flag = item.flag;
			holder.titleText.setText(item.bidName);
			holder.subText.setText("到期 " + item.repaymentDate + "     投资金额 "
					+ item.capital + "元");
			// A flag of 0 shows the outlined "+ 加速" style; any other flag shows the filled "√ 加速"
			// style.
			if (flag == 0) {
				holder.accelerateButton
						.setBackgroundResource(R.drawable.acc_speed);
				holder.accelerateButton.setTextColor(getActivity()
						.getResources().getColor(R.color.pressed_blue));
				holder.accelerateButton.setText("+ 加速");
			} else {
				holder.accelerateButton
						.setBackgroundResource(R.drawable.hr_bg_btn_blue_selector);
				holder.accelerateButton.setTextColor(getActivity()
						.getResources().getColor(R.color.white));
				holder.accelerateButton.setText("√ 加速");
			}

			return convertView;
		}

	}

	class ViewHolder {
		TextView titleText;
		TextView subText;
		Button accelerateButton;
	}

}
