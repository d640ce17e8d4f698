/*
 * Drives the splash screen. The constructor disables the ad image, hides the skip area, sets the
 * ad click listener, then starts the ad request and the countdown together. A successful request
 * (AdSupport$2) stores target and loads the image, whose completion sets isShow and reveals the
 * skip area. The countdown end, the skip tap and an ad click all call jump(). jump() acts only
 * once: it cancels the countdown, then opens the guide, the gesture check or the main tabs and
 * finishes the splash activity.
 */
package com.galdarix.hairy.support;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.framework.util.Preferences;
import com.galdarix.hairy.TabCommonActivity;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.task.RefCompleteTask;
import com.galdarix.hairy.ui.common.GestureVerifyActivity;
import com.galdarix.hairy.ui.common.HRGuideActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class AdSupport {
    public interface goMain {
        void go();
    }

    FragmentActivity mthis;
    ImageView image_AD;
    RelativeLayout rl_ad;
    /**
     * flag reads the appVersion preference, which defaults to true, so the guide shows until
     * jump() stores false. isShow becomes true only when the ad image has loaded; AdSupport$1
     * ignores clicks before that.
     */
    boolean flag = false, isShow = false;
    // Set by the first jump(); the countdown, the skip and the ad click can all ask for it.
    boolean jumped = false;
    /**
     * Link from the ad reply, set before the image loads; AdSupport$1 reads it on click.
     */
    String target;
    /**
     * RGB_565 uses 2 bytes per pixel instead of 4. A 1080×1920 ad therefore takes about 4.1 MB
     * rather than 8.3 MB.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    RefCompleteTask refCompleteTask = new RefCompleteTask();

    // Lets the listener classes call the private jump()
    static void access$000(AdSupport x0) {
        x0.jump();
    }

    public AdSupport(FragmentActivity mthis, ImageView image_AD, RelativeLayout rl_ad) {
        //判断标志位
        this.flag = HRPreferencesHelper.getInstance().getBoolean(Preferences.appVersion, true);
        //进行引用
        this.mthis = mthis;
        this.image_AD = image_AD;
        // Re-enabled only by AdSupport$2$2 once the image is on screen.
        this.image_AD.setEnabled(false);
        this.rl_ad = rl_ad;
        this.rl_ad.setVisibility(View.GONE);
        image_AD.setOnClickListener(new AdSupport$1(this, mthis));
        startAd();
    }

    public void startAd() {
        initAd();
        countTime();
    }

    private void initAd() {
        HRApi.queryAD(mthis, new AdSupport$2(this));
    }

    private void countTime() {
        refCompleteTask.playTask(new AdSupport$3(this));
        rl_ad.setOnClickListener(new AdSupport$4(this));
    }

    private void jump() {
        // Countdown end, skip and ad click may each arrive; without this guard a second screen
        // could be started.
        if (jumped) return;
        jumped = true;
        // Stops further ticks, which would otherwise keep updating a finishing activity.
        refCompleteTask.cancelTask();
        if (flag) {
            // Cleared before leaving, so only this first run goes to the guide.
            HRPreferencesHelper.getInstance().putBoolean(Preferences.appVersion, false);
            Intent i = new Intent(mthis, HRGuideActivity.class);
            mthis.startActivity(i);
            mthis.finish();
        } else {
            // A saved gesture pattern sends the user to the verify screen first, with "top" set to
            // true.
            if (HRApplication.getApplication().getLockPatternUtils().savedPatternExists()) {
                Intent ii = new Intent(mthis, GestureVerifyActivity.class);
                ii.putExtra("top", true);
                mthis.startActivity(ii);
                mthis.finish();
            } else {
                Intent i = new Intent(mthis, TabCommonActivity.class);
                mthis.startActivity(i);
                mthis.finish();
            }
        }
    }
}
