package com.galdarix.hairy.ui.widget;

import android.content.Context;

/**
 * The notice shown after helping a friend speed up earnings: the friend's earnings grow from
 * the next day; a tap on OK closes it.
 */
public class TipDialog extends CustomDialog {

	public TipDialog(Context context) {
		super(context);
		setContent("加速成功", "你已帮好友加速收益，加速收益将在下一个计息日开始计算。");
	}
}
