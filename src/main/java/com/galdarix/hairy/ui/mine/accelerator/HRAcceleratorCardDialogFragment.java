/*
 * Shows what a friend's acceleration earns. showTip requests the tip for a user id behind a
 * loading dialog and hands the response to TipCallback. The dialog reads an
 * AcceleratedTipResponseModel from its "result" argument and fills a title, a percentage subtitle
 * and an expiry line. requestTip asks for the same tip with an empty id through
 * TipRequestCallback.
 */
package com.galdarix.hairy.ui.mine.accelerator;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.AcceleratedTipBodyModel;
import com.galdarix.hairy.model.api.model.AcceleratedTipResponseModel;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.common.dialog.LoadingDialog;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 加速卡
 * 
 */
public class HRAcceleratorCardDialogFragment extends HRBaseDialogFragment {
	TextView titleView, subtitleView, detailView;
	AcceleratedTipResponseModel tipResponse;

	public static void showTip(FragmentActivity context, String userId) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The id is sent under the key "hryId"; context serves both as the UI context and as the
		// callback's third argument.
		params.put("hryId", userId);
		LoadingDialog dialog = LoadingDialog.show(context);
		ApiClient.getInstance().getAcceleratedTip(params,
				new TipCallback(context, dialog, context));
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle b = getArguments();
		if (b != null) {
			tipResponse = (AcceleratedTipResponseModel) b.getSerializable("result");
		}
		return inflater.inflate(R.layout.hr_dialog_accelerator_card, container);
	}

	@Override
	public void initViews() {
		// Adds 40 pixels of padding on the left and right of the root view and none on the top or
		// bottom.
		getView().setPadding(40, 0, 40, 0);
		titleView = ((TextView) findView(R.id.tv_dialog_title));
		subtitleView = ((TextView) findView(R.id.tv_dialog_title2));
		detailView = ((TextView) findView(R.id.tv_dialog_sub));
		// Without a response the views keep their layout text; with one, body is read directly.
		if (tipResponse != null) {
			AcceleratedTipBodyModel model = tipResponse.body;
			titleView.setText("好友" + model.actionType + "成功后");
			// accelerateRate is a fraction, so 0.5 is shown as "50%".
			subtitleView.setText("您可获得" + new BigDecimal(String.valueOf(model.accelerateRate))
					.movePointRight(2).toPlainString() + "%的加速收益");
			detailView.setText(model.expiredDate + "后，此好友的加速特权会被收回");
			SpannableStringBuilder left_style = new SpannableStringBuilder(
					detailView.getText().toString());
			// Colors from index 0 up to the first 后, which is the end of the expiry text when that
			// text contains none; for example, a 10-character expiry gives offset 10 and colors
			// those 10 characters.
			int offset = detailView.getText().toString().indexOf("后");
			left_style.setSpan(
					new ForegroundColorSpan(getActivity()
							.getResources()
							.getColor(R.color.text_color_orange)),
					0, offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			detailView.setText(left_style);
		}
	}

	private void requestTip() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hryId", "");
		ApiClient.getInstance().getAcceleratedTip(params,
				new TipRequestCallback(this, this.getActivity()));
	}
}
