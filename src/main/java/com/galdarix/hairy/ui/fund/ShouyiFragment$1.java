package com.galdarix.hairy.ui.fund;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

/**
 * Retry listener for the loading layout. onClick acts on the fragment held in this$0.
 */
class ShouyiFragment$1 implements View.OnClickListener
{
    ShouyiFragment this$0;

    static
    {
        // 注册本类native方法的实现
        fixHelper.fixfunc(new int[]{1765, 1766});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }
    
    ShouyiFragment$1(ShouyiFragment fragment) {
        this.this$0 = fragment;
    }
    
    @Override
    public void onClick(View view) {
    	// Retry after an error: reloads the page that failed.
    	ShouyiFragment.access$000(this$0);
    }
}
