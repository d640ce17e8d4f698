/*
 * Supplies tab view holders to the fragment's CustomTabPageIndicator and keeps the fragment it is
 * given. createViewHolder is native, and the static block passes its id to fixHelper.fixfunc when
 * the class loads.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.widget.pager.CustomTabPageIndicator;

class HRProductTypeFragmentViewHolderCreator extends CustomTabPageIndicator.ViewHolderCreator{

    HRProductTypeFragment fragment;
    static {
        fixHelper.fixfunc(new int[]{2290, 2291});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HRProductTypeFragmentViewHolderCreator(HRProductTypeFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public native CustomTabPageIndicator.ViewHolderBase createViewHolder();

}
