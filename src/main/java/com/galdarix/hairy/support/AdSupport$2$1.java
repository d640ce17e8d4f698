/*
 * Jackson type token for LogoAdResponse. AdSupport$2.onGetFinish passes it to JsonUtil.fromJson to
 * parse the ad reply. this$1 only holds its creator.
 */
package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.galdarix.hairy.model.bannner.LogoAdResponse;

import org.codehaus.jackson.type.TypeReference;

class AdSupport$2$1 extends TypeReference<LogoAdResponse>{
    AdSupport$2 this$1;

    static {
        fixHelper.fixfunc(new int[]{3109, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    AdSupport$2$1(AdSupport$2 outer){
        this.this$1 = outer;
    }
}
