package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;
import android.widget.TextView;

import com.ali.fixHelper;
import com.galdarix.hairy.R;

/**
 * Runnable bound to an AdSupport$3 instance; its run() updates the countdown.
 */
class AdSupport$3$1 implements Runnable{
    AdSupport$3 this$1;

    static {
        fixHelper.fixfunc(new int[]{3609, 3610});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AdSupport$3$1(AdSupport$3 outer){
        this.this$1 = outer;
    }

    /**
     * Shows the seconds left on tv_jump; at the end of the countdown the splash is left.
     */
    @Override
    public void run() {
        AdSupport ad = this$1.this$0;
        // The splash was closed (Back): the countdown stops without leading anywhere.
        if (ad.mthis.isFinishing()) {
            ad.refCompleteTask.cancelTask();
            return;
        }
        int left = ad.refCompleteTask.getRemaining();
        TextView tvJump = (TextView) ad.mthis.findViewById(R.id.tv_jump);
        if (tvJump != null) {
            tvJump.setText("跳过 " + left);
        }
        if (left <= 0) {
            AdSupport.access$000(ad);
        }
    }
}
