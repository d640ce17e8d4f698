/*
 * Supplies CustomTabPageIndicator with tab view holders through createViewHolder, a native method;
 * it keeps the HRProductDeadlineFragment passed to its constructor.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.widget.pager.CustomTabPageIndicator;

 class DemoViewHolderCreator extends CustomTabPageIndicator.ViewHolderCreator{
	 
	 HRProductDeadlineFragment fragment;

	 static {
		 fixHelper.fixfunc(new int[]{2275, 2276});
		 if (Build.VERSION.SDK_INT <= 0) {
			 Exists0.class.toString();
		 }
	 }
	 
	 DemoViewHolderCreator(HRProductDeadlineFragment fragment){
		 this.fragment = fragment;
	 }

	@Override
	public native CustomTabPageIndicator.ViewHolderBase createViewHolder();
}
