/*
 * Click handler set as the refresh listener on the fragment's loading view; it keeps the fragment
 * reference and handles each click in its native onClick.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class HRProductTypeFragmentRefreshListener implements View.OnClickListener {

    HRProductTypeFragment fragment;
    static {
        fixHelper.fixfunc(new int[]{2463, 2464});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HRProductTypeFragmentRefreshListener(HRProductTypeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public native void onClick(View v);

}
