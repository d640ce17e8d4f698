package com.galdarix.hairy.support;

import a.does.not.Exists0;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ali.fixHelper;
import com.framework.util.StringUtils;
import com.galdarix.hairy.bus.MessageBus;
import com.galdarix.hairy.ui.find.FindDetailActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Click handler for image_AD. It keeps both the AdSupport and the activity given at construction;
 * onClick opens the ad link.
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

    /**
     * Opens the shown ad's link and leaves the splash. An app link ("lezhuan") is handed to the
     * home screen like a deep link (sticky MessageBus, routed there through BridgePage); a web
     * link opens in FindDetailActivity above the next screen.
     */
    @Override
    public void onClick(View v) {
        String target = this$0.target;
        if (!this$0.isShow || StringUtils.isEmpty(target)) {
            return;
        }
        if (target.contains("lezhuan")) {
            MessageBus messageBus = new MessageBus();
            messageBus.setTargetUrl(target);
            EventBus.getDefault().postSticky(messageBus);
            AdSupport.access$000(this$0);
        } else {
            AdSupport.access$000(this$0);
            Intent intent = new Intent(val$mthis, FindDetailActivity.class);
            intent.putExtra("content", target);
            intent.putExtra("title", "");
            val$mthis.startActivity(intent);
        }
    }
}
