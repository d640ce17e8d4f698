/*
 * Click listener that countTime sets on rl_ad, the skip area. A tap goes through access$000 to the
 * private jump(), whose jumped flag makes repeated taps do nothing.
 */
package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import com.ali.fixHelper;

class AdSupport$4 implements View.OnClickListener{
    AdSupport this$0;

    static {
        fixHelper.fixfunc(new int[]{3974, 3975});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AdSupport$4(AdSupport outer){
        this.this$0 = outer;
    }

    /**
     * Skip: leaves the splash at once.
     */
    @Override
    public void onClick(View v) {
        AdSupport.access$000(this$0);
    }
}
