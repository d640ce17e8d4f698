/*
 * Receives the category-list result for HRProductTypeFragment and keeps the fragment it is built
 * with. Its three callbacks (finish with a string, a type notice, and an error message) are native
 * methods, and the static block passes their ids to fixHelper.fixfunc.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

class HRProductTypeFragmentBinListener implements OnGetBinListener {

    HRProductTypeFragment fragment;
    static {
        fixHelper.fixfunc(new int[]{2269, 2270, 2271, 2272});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HRProductTypeFragmentBinListener(HRProductTypeFragment fragment){
        super();
        this.fragment = fragment;
    }

    @Override
    public native void onGetFinish(String bin);

    @Override
    public native void onGet(int type);

    @Override
    public native void onGetBinError(String errorMessage);

}
