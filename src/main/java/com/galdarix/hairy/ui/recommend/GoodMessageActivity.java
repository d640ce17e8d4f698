/*
 * Builds the new-user gift page in code, then requests the signed-in user's gift with an empty
 * parameter map. The reply decides the text shown. A gift marked for display shows its amount. A
 * successful reply that does not display one shows that the gift was already used. A failed reply
 * shows a toast with the message. The button switches the main screen's tab and closes this page.
 */
package com.galdarix.hairy.ui.recommend;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Util;
import com.framework.widget.HRTitleView;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.gift.GiftResponseModel;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.net.RequestCallback;
import com.galdarix.hairy.util.UrlUtil;
import com.galdarix.hairy.util.Utils;

import java.util.HashMap;

/**
 * 新手福利: the new-guest gift of the signed-in user (newGuestGift), opened from the gift dialog;
 * its button leads to the products tab to make the first investment.
 */
public class GoodMessageActivity extends BaseActivity {

	private TextView tv_gift;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		HRTitleView title_view = new HRTitleView(this);
		title_view.setTitleText("新手福利");
		root.addView(title_view);
		// 16dp in pixels from the screen density, e.g. 32px at density 2; the top and bottom
		// padding is twice that.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		tv_gift = new TextView(this);
		tv_gift.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv_gift.setGravity(Gravity.CENTER);
		tv_gift.setPadding(padding, padding * 2, padding, padding * 2);
		root.addView(tv_gift);
		Button btn = new Button(this);
		btn.setText("立即投资");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish closes this page so Back does not come back to it after the switch.
				Utils.toMain(1, false);
				finish();
			}
		});
		root.addView(btn);
		setContentView(root);

		HarNet.getBin(mthis, null, new HashMap<String, Object>(), UrlUtil.getServiceUrl(mthis, R.string.newGuestGift),
				HarNet.LoadingType.SYSTEMLOADING, 0, new RequestCallback<GiftResponseModel>() {
					@Override
					public void onResult(GiftResponseModel data, boolean success, String msg) {
						// A gift is shown only when the request succeeded, there is a body, and
						// its display flag is true. Any other success gets the already-claimed
						// text.
						if (success && data.body != null && data.body.display) {
							tv_gift.setText("新手礼包 " + data.body.gift + " 元\n首次投资即可使用");
						} else if (success) {
							tv_gift.setText("您已完成首次投资，新手礼包已领取");
						} else {
							Util.ToastShow(mthis, msg);
						}
					}
				});
	}
}
