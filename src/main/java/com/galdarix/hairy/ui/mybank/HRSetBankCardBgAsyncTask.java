/*
 * Picks a bank card background from the bank name. doInBackground looks for each entry of the red,
 * blue, orange and green lists, in that order, inside the trimmed name, and returns 0, 1, 2 or 3.
 * onPostExecute then sets the matching drawable on the view. bankName must not be null.
 */
package com.galdarix.hairy.ui.mybank;

import android.view.View;

import com.framework.net.AsyncTask;
import com.galdarix.hairy.R;

public class HRSetBankCardBgAsyncTask extends AsyncTask {
	private String bankName;
	private View view;
	private String[] redBg = { "中国银行", "招商银行", "中信银行", "广发银行", "北京银行", "广州银行",
			"海南信用社", "工商银行", "华夏银行" };
	private String[] blueBg = { "建设银行", "兴业银行", "杭州银行", "浦发银行", "交通银行",
			"上海银行" };
	private String[] greenBg = { "农业银行", "邮政储蓄", "湖北信用社", "民生银行" };
	private String[] orangeBg = { "中国平安", "光大银行" };

	public HRSetBankCardBgAsyncTask(String name, View view) {
		bankName = name;
		this.view = view;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// Red matches and names that match no list both return 0, so both get the default
		// drawable. The first list that matches wins, so a name holding entries from both the blue
		// and the orange lists returns 1.
		int bg = 0;
		for (int i = 0; i < redBg.length; i++) {
			if (bankName.trim().contains(redBg[i])) {
				return bg = 0;
			}
		}
		for (int i = 0; i < blueBg.length; i++) {
			if (bankName.trim().contains(blueBg[i])) {
				bg = 1;
				return bg;
			}
		}
		for (int i = 0; i < orangeBg.length; i++) {
			if (bankName.trim().contains(orangeBg[i])) {
				bg = 2;
				return bg;
			}
		}

		for (int i = 0; i < greenBg.length; i++) {
			if (bankName.trim().contains(greenBg[i])) {
				bg = 3;
				return bg;
			}
		}
		return bg;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The result is always a boxed Integer from 0 to 3, so the unboxing cast holds. The
		// default branch only repeats case 0.
		int bg = (Integer) result;
		switch (bg) {
		case 0:
			view.setBackgroundResource(R.drawable.hr_bg_default_bank_card);
			break;
		case 1:
			view.setBackgroundResource(R.drawable.hr_bg_blue_bank_card);
			break;
		case 2:
			view.setBackgroundResource(R.drawable.hr_bg_orange_bank_card);
			break;
		case 3:
			view.setBackgroundResource(R.drawable.hr_bg_green_bank_card);
			break;
		default:
			view.setBackgroundResource(R.drawable.hr_bg_default_bank_card);
			break;
		}
	}

}
