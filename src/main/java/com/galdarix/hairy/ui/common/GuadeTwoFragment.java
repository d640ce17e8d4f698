/*
 * Second guide page, showing three figures in the income, invest and users text views. setData
 * replaces the figures and shows each non-empty one. The handler, the three runnables, the counter
 * i and the mNum values are exposed to the runnables through the static access$ methods.
 * startTimer, initView and lazyLoad do nothing here.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.framework.baseactivity.BaseFragment;
import com.galdarix.hairy.R;

/**
 * 引导页二
 */
public class GuadeTwoFragment extends BaseFragment {

	private View mView;
	private TextView textView_income, textView_invest, textView_users;
	private Button button;
	/**
	 * Initial numbers, exposed through access$100, access$600 and access$900 in that order.
	 */
	private int mNum1 = 22288;
	private int mNum2 = 220;
	private int mNum3 = 230;
	/**
	 * Default figure strings, overwritten by setData.
	 */
	private String mString1 = "28888万", mString2 = "230万", mString3 = "288亿";

	@Override
	public View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.hr_guade_two_fragment, container, false);

		textView_income = (TextView) mView.findViewById(R.id.text_income);
		textView_invest = (TextView) mView.findViewById(R.id.text_invest);
		textView_users = (TextView) mView.findViewById(R.id.text_users);
		button = (Button) mView.findViewById(R.id.btn);
		return mView;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void lazyLoad() {

	}

	private Handler handler = new Handler();

	public void startTimer() {
	}

	private Runnable run = new GuadeTwoRunnable1(this);

	private Runnable run2 = new GuadeTwoRunnable2(this);

	private Runnable run3 = new GuadeTwoRunnable3(this);

	/**
	 * Shared counter, exposed through access$000 and access$002. access$002 returns the value it
	 * stores, like an assignment expression.
	 */
	private int i;

	// Static accessors for the runnables' native bodies
	static int access$000(GuadeTwoFragment fragment) {
		return fragment.i;
	}

	static int access$002(GuadeTwoFragment fragment, int value) {
		fragment.i = value;
		return value;
	}

	static int access$100(GuadeTwoFragment fragment) {
		return fragment.mNum1;
	}

	static TextView access$1000(GuadeTwoFragment fragment) {
		return fragment.textView_users;
	}

	static TextView access$200(GuadeTwoFragment fragment) {
		return fragment.textView_income;
	}

	static Runnable access$300(GuadeTwoFragment fragment) {
		return fragment.run;
	}

	static Handler access$400(GuadeTwoFragment fragment) {
		return fragment.handler;
	}

	static Runnable access$500(GuadeTwoFragment fragment) {
		return fragment.run2;
	}

	static int access$600(GuadeTwoFragment fragment) {
		return fragment.mNum2;
	}

	static TextView access$700(GuadeTwoFragment fragment) {
		return fragment.textView_invest;
	}

	static Runnable access$800(GuadeTwoFragment fragment) {
		return fragment.run3;
	}

	static int access$900(GuadeTwoFragment fragment) {
		return fragment.mNum3;
	}

	/**
	 * 设置显示数据
	 */
	public void setData(String string1, String string2, String string3) {
		// The strings are stored before the views are touched. If the views are not inflated yet,
		// the resulting exception is caught and printed, but the new strings are kept. A null or
		// empty string leaves that view's text as it was. The second string goes to the users view
		// and the third to the invest view.
		try {
			mString1 = string1;
			mString2 = string2;
			mString3 = string3;
			if (!TextUtils.isEmpty(mString1)) {
				textView_income.setText(mString1);
			}
			if (!TextUtils.isEmpty(mString3)) {
				textView_invest.setText(mString3);
			}
			if (!TextUtils.isEmpty(mString2)) {
				textView_users.setText(mString2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
