/*
 * Decides whether to ask the server for a new-guest gift and shows the result as a full-width
 * dialog. goStartGift runs the checks; if they pass, it sends the request. The request's listener
 * fills the "gift" argument and shows this fragment. doOnCreateView reads that argument, and
 * initView sizes the window, wires the close and go buttons and prints the amount.
 */
package com.galdarix.hairy.ui.recommend;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.framework.util.StringUtils;
import com.galdarix.hairy.R;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.common.GestureEditActivity;
import com.galdarix.hairy.ui.common.GestureVerifyActivity;
import com.galdarix.hairy.ui.common.HRGuideActivity;
import com.galdarix.hairy.ui.common.RealNameVerify;
import com.galdarix.hairy.ui.common.RealNameVerifyActivity;
import com.galdarix.hairy.ui.common.RealNameVerifyAndBindPhoneActivity;
import com.galdarix.hairy.ui.home.LogoActivity;
import com.galdarix.hairy.ui.login.BindBankCardActivity;
import com.galdarix.hairy.ui.login.SettingPayPwdActivity;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.UrlUtil;

import java.util.HashMap;

public class NewGiftDialogFragment extends HRBaseDialogFragment {

	ImageView imgClose, imgGo;
	TextView tv1;
	/**
	 * Stays "0" when the dialog has no arguments.
	 */
	String gift = "0";

	public static void goStartGift(final FragmentActivity mthis) {

		// Skips the request while the user is on any of these verify, setup, guide or launch
		// activities.
		if (!(mthis instanceof RealNameVerifyActivity)
				&& !(mthis instanceof SettingPayPwdActivity)
				&& !(mthis instanceof GestureVerifyActivity)
				&& !(mthis instanceof HRGuideActivity)
				&& !(mthis instanceof LogoActivity)
				&& !(mthis instanceof BindBankCardActivity)
				&& !(mthis instanceof GestureEditActivity)
				&& !(mthis instanceof RealNameVerify)
				&& !(mthis instanceof RealNameVerifyAndBindPhoneActivity)) {
			if (HRDefines.isRegister) {
				// Cleared before the login check, so each time the register flag is set allows at
				// most one attempt. This holds even when nobody is logged in or the gift was
				// already shown.
				HRDefines.isRegister = false;
				if (!StringUtils.isEmpty(HRPreferencesHelper.getInstance()
						.getUserAuth())) {
					GetAccountInfoBodyModel gm = HRDBManager.shareManager()
							.getUserEntity();
					// With no stored user the shown-flag check is skipped and the listener
					// receives null.
					if (gm != null) {
						boolean isShow = HRPreferencesHelper.getInstance()
								.getBoolean(gm.account, false);
						if (isShow) {
							return;
						}
					}
					String url = UrlUtil.getServiceUrl(mthis,
							R.string.newGuestGift);
					// Sent with no loading layout, no loading indicator and empty parameters.
					HarNet.getBin(mthis, null, new HashMap<String, Object>(),
							url, HarNet.LoadingType.NOLOADING, 0, new NewGiftBinListener(gm,mthis));
				}
			}
		}
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			gift = bundle.getString("gift");
		}
		View view = inflater.inflate(R.layout.hr_home_dialog, container);
		return view;
	}

	@Override
	public void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams layoutParams = getDialog().getWindow()
				.getAttributes();
		// Stretches the dialog window to the full screen width, e.g. 1080 pixels on a
		// 1080-pixel-wide display, and centers it.
		layoutParams.width = dm.widthPixels;
		layoutParams.gravity = Gravity.CENTER;
		getDialog().getWindow().setAttributes(layoutParams);

		tv1 = (TextView) findViewById(R.id.tv1);
		imgGo = (ImageView) findViewById(R.id.imgGo);
		imgClose = (ImageView) findViewById(R.id.imgClose);
		imgClose.setOnClickListener(new NewGiftCloseListener(this));
		imgGo.setOnClickListener(new NewGiftGoListener(this));
		// The gift text is parsed to a number and formatted with a pattern that has no fraction
		// digits.
		tv1.setText(StringUtils.formatDouble(StringUtils.toDouble(gift),
				"###########0"));
	}

}
