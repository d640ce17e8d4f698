/*
 * Bottom dialog in which the user enters an amount to invest in one product. doOnCreateView reads
 * the product's limits and rates from the arguments, and initView depends on those fields when it
 * wires the views and starts the coupon and balance requests. Separate listener classes in this
 * package do the rest: PriceTextWatcher shows the expected profit, and CouponCallback and
 * onActivityResult set the chosen coupon or 理财金. BuyClickListener checks the amount before
 * BuyConfirmListener calls buy, and BuyCallback handles the reply. The coupon state (list,
 * investTicket, licaijin, tempLicaijin and the three choice flags) is shared with those classes
 * through the static accessors.
 */
package com.galdarix.hairy.ui.financial;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.util.StringUtils;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.AvailableCouponItemModel;
import com.galdarix.hairy.model.AvailableCouponResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class HRPayDialogFragment extends HRBaseDialogFragment implements
		View.OnClickListener {

	/**
	 * Serves both as the request code TicketNextClickListener uses to open the picker and as the
	 * result code onActivityResult accepts, so a choice applies only when the picker returns 292.
	 */
	public static final int REQUEST_OK = 292;
	/**
	 * Minimum amount per purchase as BuyClickListener enforces it; 0 when the argument is missing.
	 */
	long qi;
	ImageView img_icon_yh;

	TextView tv_ke;
	TextView tv_ketou;
	TextView tv_maybe;
	TextView tv_limit;
	TextView tv_balance;
	EditText et_price;
	String id;
	Button btn;
	RelativeLayout rll__ticket_next;

	boolean isUse = true;
	String balance = "0";
	/**
	 * 剩余期限
	 */
	int borrowingPeriodDays = 0;
	/**
	 * 原始期限
	 */
	int borrowingPeriod = 0;
	/**
	 * 期限类型
	 */
	String loanByDay = "";
	Double annualizedRate;
	/**
	 * 是否已经有订单
	 */
	boolean isCheckMoney;
	/**
	 * Amount still open on the product; BuyClickListener skips its remaining-amount checks while
	 * it is 0 or less, and isCheckMoney prefills the field with it.
	 */
	long ke;
	/**
	 * Single-purchase limit; when it is not positive, initView shows the account balance in
	 * tv_limit instead and BuyClickListener applies no limit.
	 */
	long max;
	/**
	 * 每万份利率
	 */
	private double benefitPerMillion;

	// 该产品可用的理财券信息
	private AvailableCouponResponseModel couponResponse;

	private int supportCuopon;
	/**
	 * Coupons kept by setCoupons; an isDefault of 1 marks the one currently chosen.
	 */
	private ArrayList<AvailableCouponItemModel> list;
	/**
	 * 理财金 amount chosen for this purchase; buy sends "0" while it is null.
	 */
	private String licaijin;
	/**
	 * Chosen coupon: BuyClickListener checks its minPayment and buy sends its couponNo.
	 */
	private AvailableCouponItemModel investTicket;
	private AvailableCouponItemModel temp;
	/**
	 * Formatted 理财金 the product offers, null when the response's lcj is not above 0.
	 */
	private String tempLicaijin;
	/**
	 * Last coupon the picker returned, null after a result without one; the end of
	 * onActivityResult falls back to it.
	 */
	private AvailableCouponItemModel bean1;

	/**
	 * Read from the arguments, "F" when absent; "AUTO" in any letter case lets CouponCallback
	 * preselect the whole 理财金.
	 */
	String lcj;

	private boolean isLcjShow = false;
	private boolean isChooseLcj = false;
	private boolean isChooseInvestCoupon = false;

	@Override
	public void onStart() {
		super.onStart();
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Stretches the window to the screen's width and keeps the height already in its
		// attributes.
		getDialog().getWindow().setLayout(dm.widthPixels,
				getDialog().getWindow().getAttributes().height);
	}

	/**
	 * Created with the instance, before initView attaches it to et_price.
	 */
	TextWatcher tw = new PriceTextWatcher(this);

	private void suanshouyi(Double money) {
		// Profit scales from the per-10,000 rate: 5000 with benefitPerMillion 1.5 gives 0.5 × 1.5
		// = 0.75.
		double a = (money / 10000) * benefitPerMillion;

		tv_maybe.setText(StringUtils.formatThousand(a));
	}

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Without arguments, every limit stays 0, balance stays "0", loanByDay stays empty and lcj
		// stays null.
		Bundle bundle = getArguments();
		if (bundle != null) {
			borrowingPeriodDays = bundle
					.getInt("borrowingPeriodDays");
			borrowingPeriod = bundle
					.getInt("borrowingPeriod");
			loanByDay = bundle.getString("loanByDay");
			annualizedRate = bundle.getDouble(
					"annualizedRate",
					0);
			isCheckMoney = bundle.getBoolean(
					"isCheckMoney", false);
			ke = bundle.getLong(
					"ke", 0);
			max = bundle.getLong("max", 0);

			balance = bundle
					.getString("balance", "0");

			qi = bundle
					.getLong("qi");
			benefitPerMillion = bundle.getDouble("benefitPerMillion");
			lcj = bundle.getString("lcj", "F");
			id = bundle.getString("id");
			supportCuopon = bundle.getInt("supportCuopon");
		}

		return inflater.inflate(R.layout.hr_dialog_pay, container, false);
	}

	@Override
	public void doOnClick(View v) {
		super.doOnClick(v);

		switch (v.getId()) {
		case R.id.btn:

			break;

		default:
			break;
		}

	}

	@Override
	public void initView() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		WindowManager.LayoutParams layoutParams = getDialog().getWindow()
				.getAttributes();
		layoutParams.width = dm.widthPixels;
		// Full width together with BOTTOM gravity places the dialog along the bottom edge of the
		// screen.
		layoutParams.gravity = Gravity.BOTTOM;
		getDialog().getWindow().setAttributes(layoutParams);

		tv_ke = (TextView) findViewById(R.id.tv_ke);
		tv_maybe = (TextView) findViewById(R.id.tv_maybe);
		tv_ketou = (TextView) findViewById(R.id.tv_ketou);
		tv_limit = (TextView) findViewById(R.id.tv_limit);
		tv_balance = (TextView) findViewById(R.id.tv_balance);
		et_price = (EditText) findViewById(R.id.et_price);
		// The watcher is added before the prefill below, so that setText already shows the profit
		// of ke; btn is still null at that moment, so the watcher does not set its enabled state.
		et_price.addTextChangedListener(tw);

		// When an order already exists, the amount is fixed to ke and the field cannot be edited.
		if (isCheckMoney) {
			et_price.setText("" + ke);

			et_price.setEnabled(false);
		}
		btn = (Button) findViewById(R.id.btn);
		et_price.setHint(qi + "元起投");
		et_price.setFocusable(true);
		et_price.setFocusableInTouchMode(true);
		// Focus goes to the amount field here; DelayedTask opens the keyboard afterwards.
		et_price.requestFocus();

		img_icon_yh = (ImageView) findViewById(R.id.img_icon_yh);


		rll__ticket_next=(RelativeLayout)findViewById(R.id.rll__ticket_next);

		// java.util.Timer runs the task about 120 ms later on its own background thread, not the
		// UI thread. A new Timer is made on each call and is cancelled once the task has run.
		final Timer timer = new Timer();
		final TimerTask delayedTask = new DelayedTask(HRPayDialogFragment.this);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					delayedTask.run();
				} finally {
					timer.cancel();
				}
			}
		}, 120);

		tv_ketou.setText(""+ StringUtils.formatThousand(ke));


		// In the else branch, HomeCallback later fills tv_limit with the account's available
		// balance.
		if (max > 0) {
			tv_limit.setText("" + StringUtils.formatThousand(max));
		} else {
			tv_ke.setText("账户可用金额(元)");
			homeData();
		}
		
		btn.setOnClickListener(new BuyClickListener(HRPayDialogFragment.this));
		
		rll__ticket_next.setOnClickListener(new TicketNextClickListener(HRPayDialogFragment.this));

		// Coupons are fetched when nothing is chosen yet. They are also fetched when a choice
		// exists but the list or the offered 理财金 has not been kept; tempLicaijin is null for
		// products without 理财金, so such products fetch on every initView.
		if (licaijin == null
				&& investTicket == null) {
			toGetCoupon();

		} else {
			// 此处判断用的是temp，可能产生bug
			if (list == null || tempLicaijin == null) {
				toGetCoupon();

			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

			// One result may carry both 理财金 and a 理财券. The 理财券 block runs second, so the 理财券
			// wins and 理财金 is cleared.
			if (resultCode == REQUEST_OK) {
				// A non-empty licaijin extra selects 理财金, and a present investTicket extra selects
				// that coupon.
				String licaijin1 = data.getStringExtra("licaijin");

				bean1 = (AvailableCouponItemModel) data
						.getSerializableExtra("investTicket");

				//选中了理财金
				if (!TextUtils.isEmpty(licaijin1)) {
					licaijin = licaijin1;

					isLcjShow = true;
					isChooseLcj = true;
					isChooseInvestCoupon = false;

					// Choosing 理财金 clears the default mark on every coupon, so none stays shown as
					// chosen, nor is sent with the purchase.
					investTicket = null;
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							list.get(i).setIsDefault(0);
						}
					}

					if (licaijin != null) {
						tv_balance.setText("理财金" + licaijin + "元");
					}

				}

				//选中了理财券
				if (bean1 != null) {
					isLcjShow = false;
					isChooseLcj = false;
					isChooseInvestCoupon = true;
					if (list != null && list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {

							// Coupons are matched by couponNo, so only the picked one keeps
							// isDefault 1.
							if (list.get(i).couponNo
									.equals(bean1.couponNo)) {
								list.get(i).setIsDefault(1);
							} else {
								list.get(i).setIsDefault(0);
							}
						}
					}

					investTicket = bean1;
					licaijin = null;

					if (investTicket != null) {
						tv_balance.setText("满"+StringUtils.toFormatNormal(investTicket.minPayment)+"减"+investTicket.couponValue);
					}

				}


			}
			// Runs for any result code, cancel included: when the active kind of choice has a null
			// value, it is refilled from tempLicaijin or from bean1.
			if (isChooseLcj && licaijin == null && tempLicaijin != null) {
				licaijin = tempLicaijin;
			}
			if (isChooseInvestCoupon && investTicket == null
					&& bean1 != null) {
				investTicket = bean1;
			}
	}

	// Accessors for the listener classes of this package (BuyClickListener, CouponCallback ...)
	static void buy(HRPayDialogFragment fragment, String money) {
		fragment.buy(money);
	}

	static void showProfit(HRPayDialogFragment fragment, Double money) {
		fragment.suanshouyi(money);
	}

	/** Keeps the coupons offered for this product and the 理财金 that may be used. */
	static void setCoupons(HRPayDialogFragment fragment, AvailableCouponResponseModel response,
			ArrayList<AvailableCouponItemModel> list, String tempLicaijin) {
		fragment.couponResponse = response;
		// Replaces the list that is held, so later picker results mark coupons in this new list.
		fragment.list = list;
		fragment.tempLicaijin = tempLicaijin;
	}

	/** Preselects a coupon (isChooseInvestCoupon) or the 理财金 amount (isChooseLcj). */
	static void choose(HRPayDialogFragment fragment, AvailableCouponItemModel ticket, String licaijin) {
		// Example: choose(f, null, "1,000") sets licaijin, isChooseLcj and isLcjShow; choose(f,
		// ticket, null) sets only the coupon side; a ticket passed together with a licaijin keeps
		// both values but flags only the coupon.
		fragment.investTicket = ticket;
		fragment.licaijin = licaijin;
		fragment.isChooseInvestCoupon = ticket != null;
		fragment.isChooseLcj = ticket == null && licaijin != null;
		fragment.isLcjShow = fragment.isChooseLcj;
	}

	static ArrayList<AvailableCouponItemModel> getList(HRPayDialogFragment fragment) {
		return fragment.list;
	}

	static String getTempLicaijin(HRPayDialogFragment fragment) {
		return fragment.tempLicaijin;
	}

	static boolean isLcjShow(HRPayDialogFragment fragment) {
		return fragment.isLcjShow;
	}

	static AvailableCouponItemModel getInvestTicket(HRPayDialogFragment fragment) {
		return fragment.investTicket;
	}

	private void buy(String money) {
		// Sends the amount string as entered, the 理财金 or "0", the product id and the coupon's
		// couponNo or null; the reply goes to BuyCallback.
		HRApi.buy(getActivity(), money,
				(licaijin != null ? licaijin : "0"), id,
				investTicket != null ? investTicket.couponNo : null,
				new BuyCallback(HRPayDialogFragment.this));
	}

	private void homeData() {
		HRApi.home_v2(getActivity(), null, HarNet.LoadingType.NOLOADING,
				new HomeCallback(HRPayDialogFragment.this));
	}

	private void toGetCoupon() {
		// The reply goes to CouponCallback, which stores the coupons and may preselect one.
		HRApi.getAvailableCoupon(getActivity(), id, null,
				new CouponCallback(HRPayDialogFragment.this));
	}

}
