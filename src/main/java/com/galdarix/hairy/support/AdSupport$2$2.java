package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image loading callbacks for the ad. A load reports started and then ends in one of the
 * failed, complete or cancelled callbacks.
 */
class AdSupport$2$2 implements ImageLoadingListener{
    AdSupport$2 this$1;

    static {
        fixHelper.fixfunc(new int[]{3104, 3105, 3106, 3107, 3108});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AdSupport$2$2(AdSupport$2 outer){
        this.this$1 = outer;
    }
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * The ad stays hidden and not clickable; the countdown ends the splash.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    /**
     * The ad is on screen: it becomes clickable and the skip area appears.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        AdSupport ad = this$1.this$0;
        ad.isShow = true;
        ad.image_AD.setEnabled(true);
        ad.rl_ad.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
