/*
 * A fragment on HRBaseFragment whose three hooks, view creation, lazy loading and view setup, are
 * declared native, so their bodies come from native code. The static block calls fixHelper.fixfunc
 * once, when the class is loaded.
 */
package com.galdarix.hairy.ui.myinfo;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.fixHelper;
import com.galdarix.hairy.ui.base.HRBaseFragment;

public class UserSouthFragment extends HRBaseFragment {
    // Registers the native method bodies with the hotfix runtime.
    static {
        fixHelper.fixfunc(new int[]{4026, 4027, 4028, 4029});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    @Override
    public native View doOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    protected native void lazyLoad();

    @Override
    protected native void initView();
}
