package com.galdarix.hairy.ui.fund;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener that holds its result listener in this$1.
 */
class ZhuanChuFragment$2$2 implements View.OnClickListener
{
    ZhuanChuFragment$2 this$1;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{4241, 4242});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    ZhuanChuFragment$2$2(ZhuanChuFragment$2 listener) {
        this.this$1 = listener;
    }
    
    @Override
    public void onClick(View view) {
    	// Bill rows open nothing, as in ShouRuFragment.ShouRuBillClickListener.
    }
}
