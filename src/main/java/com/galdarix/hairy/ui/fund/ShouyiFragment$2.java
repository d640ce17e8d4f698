package com.galdarix.hairy.ui.fund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Result listener for fundQueryOrder. All three callbacks are native and bound when the class
 * loads, and the fragment is reached through this$0.
 */
class ShouyiFragment$2 implements OnGetBinListener
{
    ShouyiFragment this$0;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{1753, 1754, 1755, 1756});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    ShouyiFragment$2(ShouyiFragment fragment) {
        this.this$0 = fragment;
    }
    
    @Override
    public native void onGet(int flag);
    
    @Override
    public native void onGetBinError(String error);
    
    @Override
    public native void onGetFinish(String responseInfo);
}
