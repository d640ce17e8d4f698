package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.util.StringUtils;
import com.galdarix.hairy.model.bannner.LogoAdResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Listener that AdSupport.initAd passes to HRApi.queryAD. All three callbacks reach
 * AdSupport through this$0.
 */
class AdSupport$2 implements OnGetBinListener {

    AdSupport this$0;

    static {
        fixHelper.fixfunc(new int[]{4045, 4046, 4047, 4048});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AdSupport$2(AdSupport outer) {
        this.this$0 = outer;
    }

    @Override
    public void onGet(int type) {
    }

    /**
     * A reply with status 0 and an image shows the ad and keeps its link in target; anything
     * else leaves the splash to the countdown.
     */
    @Override
    public void onGetFinish(String str) {
        LogoAdResponse response = JsonUtil.fromJson(str, new AdSupport$2$1(this));
        if (response == null || response.status != 0 || response.body == null
                || StringUtils.isEmpty(response.body.image)) {
            return;
        }
        this$0.target = response.body.target;
        ImageLoader.getInstance().displayImage(response.body.image, this$0.image_AD,
                this$0.options, new AdSupport$2$2(this));
    }

    /**
     * No ad: the countdown still ends the splash.
     */
    @Override
    public void onGetBinError(String msg) {
    }
}
