/*
 * Click listener that pairs an HRproductListAdapter with one ProductItemViewHolder, so a row's
 * click can reach both. Both fields are set only in the constructor, and onClick is native.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.galdarix.hairy.support.ProductItemViewHolder;

class HRproductListAdapterClickListener implements View.OnClickListener {

    ProductItemViewHolder holder;
    HRproductListAdapter adapter;
    static {
        fixHelper.fixfunc(new int[]{3603, 3604});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HRproductListAdapterClickListener(HRproductListAdapter adapter, ProductItemViewHolder holder){
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public native void onClick(View v);

}
