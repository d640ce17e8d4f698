/*
 * Launch screen that shows an ad through AdSupport and forwards deep links whose data string
 * contains "lezhuan". Preferences.isBack picks the path. When it is false, the ad is shown and
 * such a link is posted as a sticky MessageBus event. When it is true, the link goes to
 * BridgePage, a specific notification-content extra shows the ad, and otherwise the activity
 * finishes at once.
 */
package com.galdarix.hairy.ui.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Preferences;
import com.framework.util.StringUtils;
import com.galdarix.hairy.R;
import com.galdarix.hairy.bus.MessageBus;
import com.galdarix.hairy.support.AdSupport;
import com.galdarix.hairy.util.BridgePage;

import org.greenrobot.eventbus.EventBus;

public class LogoActivity extends BaseActivity {
    TextView tv_Jump;
    ImageView image_AD;
    RelativeLayout rl_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_activity_logo);
        image_AD = (ImageView) findViewById(R.id.iv_start_ad);
        tv_Jump = (TextView) findViewById(R.id.tv_jump);
        rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
        if (!Preferences.isBack) {
            new AdSupport(mthis, image_AD, rl_ad);
            String url = getIntent().getDataString();

            if (!StringUtils.isEmpty(url) && url.contains("lezhuan")) {
                MessageBus messengnerReceive = new MessageBus();
                messengnerReceive.setTargetUrl(url);
                // Sticky posting keeps the event available to subscribers that register after this
                // point.
                EventBus.getDefault().postSticky(messengnerReceive);
            }
        } else {
            String url = getIntent().getDataString();
            if (!StringUtils.isEmpty(url) && url.contains("lezhuan")) {
                BridgePage bp = new BridgePage(mthis);
                // 2 * 1000 = 2000 is passed to BridgePage before the URL is handled.
                bp.setTime(2 * 1000);
                bp.handleUrl(url);
            } else if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
                new AdSupport(mthis, image_AD, rl_ad);
            } else {
                // With no matching link and no notification extra, nothing is shown and this
                // activity closes.
                finish();
            }
        }

    }

}
