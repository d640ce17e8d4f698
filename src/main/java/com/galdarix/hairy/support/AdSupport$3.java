package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.task.IThreadTask;

/**
 * Task handed to refCompleteTask.playTask by AdSupport.countTime. playCallBack is native and holds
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

    @Override
    public native void playCallBack(String str);
}
