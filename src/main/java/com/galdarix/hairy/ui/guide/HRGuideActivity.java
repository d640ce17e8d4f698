/*
 * Shows the onboarding pager with one fragment per guide page from HRGuidePagerAdapter, keeping
 * one page on each side alive. It records the "sp_shown_guide" flag through AcceleratorManager as
 * soon as the screen is created, before any page is seen.
 */
package com.galdarix.hairy.ui.guide;

import android.os.Bundle;

import com.galdarix.hairy.R;
import com.galdarix.hairy.utils.AcceleratorManager;
import com.galdarix.hairy.ui.base.HRBaseActivity;
import com.galdarix.hairy.ui.guide.adapter.HRGuidePagerAdapter;
import com.galdarix.hairy.ui.widget.horizontalviewpager.HorizontalViewPager;

public class HRGuideActivity extends HRBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_act_guide);
        HorizontalViewPager viewPager = (HorizontalViewPager) findViewById(R.id.viewPager_navigation);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new HRGuidePagerAdapter(getSupportFragmentManager()));
        AcceleratorManager.getInstance().putBoolean("sp_shown_guide", true);
    }
}
