package com.galdarix.hairy.ui.fund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Callback for fundQueryOrder. onGet, onGetBinError and onGetFinish are native, bound in the
 * static block, and reach the fragment via this$0.
 */
class XiaoFragment$2 implements OnGetBinListener
{
    XiaoFragment this$0;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{2912, 2913, 2914, 2915});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    XiaoFragment$2(XiaoFragment fragment) {
        this.this$0 = fragment;
    }
    
    @Override
    public native void onGet(int flag);
    
    @Override
    public native void onGetBinError(String error);
    
    @Override
    public native void onGetFinish(String responseInfo);
}
