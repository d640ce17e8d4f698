/*
 * Shows the splash screen and starts the app's first data loads. The ad view gets a remote banner
 * only when a URL is stored under "start_banners_url". A 2-second fade on the whole view is handed
 * to SplashAnimationListener, which receives the animation's events. Home data and startup data
 * are requested right away, so they load while the fade runs. requestAd issues the start-ad
 * request separately, and tapping the ad view opens a web page.
 */
package com.galdarix.hairy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.R;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.ui.base.HRBaseActivity;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.home.data.HomeDataLoader;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.util.ImageLoader;

public class HRSplashActivity extends HRBaseActivity implements View.OnClickListener {
  ImageView adImage;
  View splashView;
  private AlphaAnimation animation;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    splashView = View.inflate(this, R.layout.hr_act_splash, null);
    setContentView(splashView);
    // 动画操作
    initSplash();
    loadInitialData();
  }

  public void initSplash() {
    adImage = (ImageView) findViewById(R.id.iv_start_ad);
    String adUrl = AcceleratorManager.getInstance().getString("start_banners_url");
    // With no stored URL the image view keeps whatever the layout gives it.
    if (adUrl != null) {
      ImageLoader.displayImage(adUrl, adImage);
    }
    // Fades from 80% to full opacity over 2000 ms; the listener holds this activity, so it can act
    // on it when the fade ends.
    animation = new AlphaAnimation(0.8f, 1.0f);
    animation.setDuration(2000);
    animation.setAnimationListener(new SplashAnimationListener(this));
    splashView.startAnimation(animation);
  }

  private void loadInitialData() {
    HomeDataLoader.load(this);
    // Both requests start in onCreate, not after the animation, so the splash time overlaps with
    // loading.
    ApiClient.getInstance().getStartupData(new StartupCallback(this, HRApplication.getInstance()));
  }

  final void requestAd() {
    ApiClient.getInstance().getStartAd(new AdCallback(this, HRApplication.getInstance()));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_start_ad:
        // Stops the splash fade on the root view before the ad's web page is opened.
        splashView.clearAnimation();
        HRWebFragment.open(this, "http://www.baidu.com", "广告");
        break;
    }
  }

}
