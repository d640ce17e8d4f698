/*
 * Item-click listener for HRFinanceProductFragment's product list. It only keeps the owning
 * fragment, set by the constructor; onItemClick is a native method, so what a tap does is not
 * expressed in Java here.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class HRFinanceProductFragment$1 implements AdapterView.OnItemClickListener {
    HRFinanceProductFragment this$0;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{3706, 3707});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HRFinanceProductFragment$1(HRFinanceProductFragment fragment) {
        this.this$0 = fragment;
    }
    
    @Override
    public native void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
