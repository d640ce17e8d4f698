/*
 * Forwards scroll events from a ScrollableLayout to the ProduceDetailActivity kept in this$0. The
 * onScroll callback gets the current and the maximum Y offsets, and its body is native.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.widget.scrollablelayout.ScrollableLayout;

class ProduceDetailActivity$1 implements ScrollableLayout.OnScrollListener {

	ProduceDetailActivity this$0;

	static {
		fixHelper.fixfunc(new int[]{3492, 3493});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	ProduceDetailActivity$1(ProduceDetailActivity activity) {

		this.this$0 = activity;
	}

	@Override
	public native void onScroll(int currentY, int maxY);
}
