package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.task.IThreadTask;

/**
 * Task handed to refCompleteTask.playTask by AdSupport.countTime. playCallBack holds
 * the outer AdSupport.
 */
class AdSupport$3 implements IThreadTask{
    AdSupport this$0;

    static {
        fixHelper.fixfunc(new int[]{4030, 4031});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AdSupport$3(AdSupport outer){
        this.this$0 = outer;
    }

    /**
     * Called each second from the countdown's thread; the screen is updated on the UI thread.
     */
    @Override
    public void playCallBack(String str) {
        this$0.mthis.runOnUiThread(new AdSupport$3$1(this));
    }
}
