package com.galdarix.hairy.ui.fund;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Retry listener for the loading layout. onClick works on the fragment in this$0.
 */
class ZhuanChuFragment$1 implements View.OnClickListener
{
    ZhuanChuFragment this$0;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{4288, 4289});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    ZhuanChuFragment$1(ZhuanChuFragment fragment) {
        this.this$0 = fragment;
    }
    
    @Override
    public void onClick(View view) {
    	// Retry after an error: reloads the page that failed.
    	ZhuanChuFragment.access$000(this$0);
    }
}
