package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ali.fixHelper;

/**
 * Click handler for image_AD. It keeps both the AdSupport and the activity given at construction;
 * onClick itself is native.
 */
class AdSupport$1 implements View.OnClickListener{

    AdSupport this$0;
    FragmentActivity val$mthis;

    static {
        fixHelper.fixfunc(new int[]{4057, 4058});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AdSupport$1(AdSupport outer, FragmentActivity activity){
        this.this$0 = outer;
        this.val$mthis = activity;
    }

    @Override
    public native void onClick(View v);
}
