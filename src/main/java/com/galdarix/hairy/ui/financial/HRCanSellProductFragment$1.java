/*
 * Item-click listener for the can-sell product list. When the tapped row's adapter item is a
 * FinanceProductBean, it records an event and opens that product's detail screen, using the owning
 * fragment's activity for both steps.
 */
package com.galdarix.hairy.ui.financial;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;
import com.galdarix.hairy.util.Utils;
import com.galdarix.hairy.model.FinanceProductBean;

class HRCanSellProductFragment$1 implements AdapterView.OnItemClickListener {
    /**
     * Owning fragment, set once by the constructor; its activity is the context for both calls in
     * onItemClick.
     */
    HRCanSellProductFragment this$0;

    // Registers the native implementations of this class's methods
    static {
        fixHelper.fixfunc(new int[]{2361, 2362});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    HRCanSellProductFragment$1(HRCanSellProductFragment fragment) {
        this.this$0 = fragment;
    }
    
    /** Opens the detail of the tapped product. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows whose item is not a FinanceProductBean are ignored, and so is a null item, since
        // instanceof is false for null.
        if (item instanceof FinanceProductBean) {
            Utils.toEvent(this$0.getActivity(), "finance_002");
            Utils.jump2InvestDetail(this$0.getActivity(), (FinanceProductBean) item);
        }
    }
}
