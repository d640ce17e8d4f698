/*
 * Keeps a context and holds fields for a loading spinner dialog. show() and dismiss() have empty
 * bodies, so calling them has no visible effect.
 */
package com.galdarix.hairy.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加载中转圈
 */

public class LoadingFragmentDialog {

	Animation anim;
	ImageView loadingIv;
	private TextView tipTv;
	private Dialog mDialog;
	private Context context;

	public LoadingFragmentDialog(Context context) {
		this.context = context;
	}

	public void show() {

	}

	// Loading对话框消失
	public void dismiss() {

	}

}
