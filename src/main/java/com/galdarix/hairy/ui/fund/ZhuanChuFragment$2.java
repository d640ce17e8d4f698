package com.galdarix.hairy.ui.fund;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;

/**
 * Listener passed to fundQueryOrder. Its three callbacks are native, bound when the class loads,
 * and reach the fragment through this$0.
 */
class ZhuanChuFragment$2 implements OnGetBinListener
{
    ZhuanChuFragment this$0;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{4298, 4299, 4300, 4301});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    ZhuanChuFragment$2(ZhuanChuFragment fragment) {
        this.this$0 = fragment;
    }
    
    @Override
    public native void onGet(int flag);
    
    @Override
    public native void onGetBinError(String error);
    
    @Override
    public native void onGetFinish(String responseInfo);
}
