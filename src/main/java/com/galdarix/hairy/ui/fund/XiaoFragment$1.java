package com.galdarix.hairy.ui.fund;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Retry listener set on the loading layout. onClick acts on the fragment in this$0.
 */
class XiaoFragment$1 implements View.OnClickListener
{
    XiaoFragment this$0;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{3061, 3062});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    XiaoFragment$1(XiaoFragment fragment) {
        this.this$0 = fragment;
    }
    
    @Override
    public void onClick(View view) {
    	// Retry after an error: reloads the page that failed.
    	XiaoFragment.access$000(this$0);
    }
}
