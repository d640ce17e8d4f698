/*
 * Click listener that initView attaches to the detail list rows. It keeps the fragment, but
 * onItemClick is empty, so tapping a row has no effect.
 */
package com.galdarix.hairy.ui.accelerator;

import android.view.View;
import android.widget.AdapterView;

class HRAcceleratorDetailItemClickListener implements AdapterView.OnItemClickListener{

    HRAcceleratorDetailFragment fragment;
    public  HRAcceleratorDetailItemClickListener( HRAcceleratorDetailFragment fragment) {
	this.fragment = fragment;
    }
    
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	
}
