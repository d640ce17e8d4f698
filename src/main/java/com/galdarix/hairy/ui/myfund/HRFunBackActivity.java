/*
 * Fund redeem screen. It reads the fund id, held shares, minimum redeem and minimum holding from
 * the intent, then loads the bank card through BankQueryListener. back() validates the entered
 * amount and opens CheckPassDialog. Its FundRedeemPassCallback sends the request from this
 * activity's fields and writes requestSeq, which FundRedeemResultListener passes on. The fields
 * are package-private so those helper classes can read and write them.
 */
package com.galdarix.hairy.ui.myfund;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.framework.widget.HRFrameLayout4Loading;
import com.galdarix.hairy.R;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.common.CheckPassDialog;
import com.galdarix.hairy.util.Utils;

/**
 * 基金赎回页面
 * 
 * @ClassName: HRFunBackActivity
 * @Description: 基金赎回页面
 * 
 */
public class HRFunBackActivity extends BaseActivity implements OnClickListener {
	EditText etFen;
	Button btn;
	TextView tv_fen;
	TextView tv_where;
	TextView tv_allin;
	TextView tv_ri;
	HRFrameLayout4Loading loading;
	String fen;
	String id;
	/**
	 * Minimum shares for a single redeem, from the "di" extra.
	 */
	String di;
	/**
	 * Minimum shares that must stay held after a partial redeem, from the "chi" extra.
	 */
	String chi;
	/**
	 * Written by FundRedeemPassCallback for each request and read by FundRedeemResultListener.
	 */
	String requestSeq;
	/**
	 * Enables the submit button only while etFen has text. The amount itself is checked later, in
	 * back().
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (!StringUtils.isEmpty(etFen.getText().toString())) {
				btn.setEnabled(true);
			} else {
				btn.setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hr_activity_funback);
		id = getIntent().getStringExtra("id");
		fen = getIntent().getStringExtra("fen");
		di = getIntent().getStringExtra("di");
		chi = getIntent().getStringExtra("chi");
		initView();
		initData();
	}

	private void initView() {
		etFen = (EditText) findViewById(R.id.etFen);
		etFen.addTextChangedListener(textWatcher);
		etFen.setHint("可赎回" + StringUtils.formatThousand(StringUtils.toDouble(fen)) + "份");
		btn = (Button) findViewById(R.id.btn);
		tv_fen = (TextView) findViewById(R.id.tv_fen);
		tv_where = (TextView) findViewById(R.id.tv_where);
		tv_allin = (TextView) findViewById(R.id.tv_allin);
		tv_ri = (TextView) findViewById(R.id.tv_ri);
		btn.setOnClickListener(this);
		tv_allin.setOnClickListener(this);
		loading = (HRFrameLayout4Loading) findViewById(R.id.loading);
		// The retry action on the loading layout runs the bank query again.
		loading.setRefreashClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initData();
			}
		});
		tv_fen.setText(StringUtils.formatThousand(StringUtils.toDouble(fen)) + "份");
		// The 200 ms delay asks for focus and the soft keyboard after the layout has been set up.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				etFen.setFocusable(true);
				etFen.setFocusableInTouchMode(true);
				etFen.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) etFen.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(etFen, 0);
			}
		}, 200);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			Utils.toEvent(mthis, "Pfund_031");
			back();
			break;
		case R.id.tv_allin:
			Utils.toEvent(mthis, "Pfund_030");
			// "All" fills the field with the whole holding, formatted by formatThousandTwo.
			String fene = StringUtils.formatThousandTwo(StringUtils.toDouble(fen));
			etFen.setText(fene);
			break;
		}
	}

	/**
	 * 赎回请求
	 * 
	 * @Description: 赎回请求
	 */
	private void back() {
		// The range checks only run when the amount differs from the whole holding, so redeeming
		// everything skips the minimum rules. Example with fen 1000, di 100 and chi 50: 1000 goes
		// straight to the dialog. 980 fails because 20 would remain, which is under 50. 60 fails
		// because it is under 100. 500 passes.
		String backfen = etFen.getText().toString().trim();
		if (StringUtils.isEmpty(backfen)) {
			Util.showTip(mthis, "请输入正确份额", Toast.LENGTH_SHORT);
		} else if (StringUtils.toDouble(fen) == 0) {
			Util.showTip(mthis, "暂无可赎回份额", Toast.LENGTH_SHORT);
		} else {
			if (StringUtils.toDouble(fen) != StringUtils.toDouble(backfen)) {
				if (StringUtils.toDouble(backfen) > StringUtils.toDouble(fen)) {
					String numf = StringUtils.formatThousand(StringUtils.toDouble(fen));
					Util.showTip(mthis, "可赎回份额为" + numf + "份", Toast.LENGTH_SHORT);
					return;
				} else if (StringUtils.toDouble(backfen) <= 0) {
					Util.showTip(mthis, "请输入正确份额", Toast.LENGTH_SHORT);
					return;
				} else if (StringUtils.toDouble(backfen) < StringUtils.toDouble(di)) {
					Util.showTip(mthis, "最低赎回份额为" + di + "份", Toast.LENGTH_SHORT);
					return;
				} else if (StringUtils.toDouble(fen) - StringUtils.toDouble(backfen) < StringUtils.toDouble(chi)) {
					Util.showTip(mthis, "最低持有份额为" + chi + "份", Toast.LENGTH_SHORT);
					return;
				}
			}
			// The password dialog gets the untrimmed-format amount. The request is only sent from
			// its callback.
			CheckPassDialog checkDialog = new CheckPassDialog(mthis, "4", new FundRedeemPassCallback(this, backfen));
			checkDialog.show();
		}
	}

	/*
	 * 初始化数据
	 */
	private void initData() {
		// Called both at start-up and from the loading retry. The loading layout is passed so the
		// API call can drive it.
		HRApi.queryBankList(mthis, loading, new BankQueryListener(this));
	}

	@Override
	public void onBackPressed() {
		// Records the back-navigation event before the default handling finishes the screen.
		Utils.toEvent(mthis, "Pfund_029");
		super.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key records the same event, then falls through to the default key
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.toEvent(mthis, "Pfund_029");
		}
		return super.onKeyDown(keyCode, event);
	}
}
