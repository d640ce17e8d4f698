/*
 * Hosts four bottom tabs (home, investing, discovery and mine) in a TabHost, and each tab runs its
 * own activity inside this ActivityGroup. onCreate builds the tab indicators, selects and
 * highlights the tab named by the "index" extra, then installs a listener that repaints the tabs
 * and logs an event on every change. onNewIntent reads the same extras to switch tabs or start a
 * login check. The activity starts PrestrainDataService when created, stops it when destroyed, and
 * reports every touch to AutoTrackUtil.
 */
package com.galdarix.hairy;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.framework.util.AnimationLayout;
import com.framework.util.Preferences;
import com.framework.util.Util;
import com.galdarix.hairy.net.HarNet;
import com.galdarix.hairy.service.PrestrainDataService;
import com.galdarix.hairy.ui.home.FinancingFundActivity;
import com.galdarix.hairy.ui.home.HRFindActivity;
import com.galdarix.hairy.ui.home.IndexActivity;
import com.galdarix.hairy.ui.myinfo.MyInfoActivity;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.util.ProvCitiesUtil;
import com.galdarix.hairy.util.Utils;
import com.solvito.common.AutoTrackUtil;

public class TabCommonActivity extends ActivityGroup {
    /**
     * Set up in onCreate. onNewIntent relies on it, and Android calls onNewIntent only on an
     * activity that is already created.
     */
    private TabHost tabHost;
    /**
     * Views for tabs 1 to 4 in tab order. They are fields so the tab-change listener can repaint
     * them.
     */
    TextView title4, title3, title2, title1;
    ImageView icon4, icon3, icon2, icon1;
    LinearLayout linReact;
    /**
     * Selected tab index taken from the "index" extra. In onNewIntent the value 10 means "keep the
     * current tab".
     */
    int where;
    /**
     * Whether the incoming intent asked for a login check.
     */
    boolean needLogin = false;


    @Override
    protected void onPause() {
        // Runs only when AnimationLayout holds both transition resources. It applies them as this
        // activity's pending transition, then calls AnimationLayout.clear().
        if (AnimationLayout.ANIM_IN != 0 && AnimationLayout.ANIM_OUT != 0) {
            super.overridePendingTransition(AnimationLayout.ANIM_IN, AnimationLayout.ANIM_OUT);
            AnimationLayout.clear();
        }
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        where = intent.getIntExtra("index", 10);

        needLogin = intent.getBooleanExtra("needLogin", false);

        if (where != 10) {
            // TabHost fires the tab-change listener only when the index actually changes. For
            // example, index 2 while tab 0 is shown switches to discovery and repaints the tabs.
            tabHost.setCurrentTab(where);
        }
        if (needLogin) {
            needLogin = false;
            // The callback is empty, so passing the login check triggers nothing further here.
            HRLoginStateWrapper.checkLoginState(TabCommonActivity.this, new HRLoginStateWrapper.PassCallback() {
                @Override
                public void onPass(int result) {

                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_common_tab);
        setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ProvCitiesUtil.getInstance().checkCity(this, null, Preferences.day30, HarNet.LoadingType.NOLOADING, null);
        where = this.getIntent().getIntExtra("index", 0);
        needLogin = this.getIntent().getBooleanExtra("needLogin", false);

        // Each indicator is a separate inflation of the same item layout with a null parent,
        // because a view can belong to only one indicator. The icon and title are then found
        // inside that instance.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.hr_common_tab_item, null);
        icon1 = (ImageView) rl.findViewById(R.id.icon);
        icon1.setBackgroundResource(R.drawable.tab_home);
        title1 = (TextView) rl.findViewById(R.id.title);
        title1.setText("首页");

        RelativeLayout rl2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.hr_common_tab_item, null);
        icon2 = (ImageView) rl2.findViewById(R.id.icon);
        icon2.setBackgroundResource(R.drawable.tab_mf);
        title2 = (TextView) rl2.findViewById(R.id.title);
        title2.setText("投资理财");

        RelativeLayout rl3 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.hr_common_tab_item, null);
        icon3 = (ImageView) rl3.findViewById(R.id.icon);
        icon3.setBackgroundResource(R.drawable.tab_discovery);
        title3 = (TextView) rl3.findViewById(R.id.title);
        title3.setText("发现");

        RelativeLayout rl4 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.hr_common_tab_item, null);
        icon4 = (ImageView) rl4.findViewById(R.id.icon);
        icon4.setBackgroundResource(R.drawable.tab_mine);
        title4 = (TextView) rl4.findViewById(R.id.title);
        title4.setText("我的");

        tabHost = (TabHost) findViewById(R.id.view_tab_hosts);
        // Passing the LocalActivityManager is required before adding tabs whose content is an
        // Intent. The tab activities run under this ActivityGroup's manager.
        tabHost.setup(getLocalActivityManager());

        // Tab tags are the Chinese titles, and onTabChanged matches these exact strings. Renaming
        // a tag means changing it in both places.
        TabHost.TabSpec spec1 = tabHost.newTabSpec("首页");
        spec1.setIndicator(rl);
        spec1.setContent(new Intent(this, IndexActivity.class));
        tabHost.addTab(spec1);

        TabHost.TabSpec spec2 = tabHost.newTabSpec("投资理财");
        spec2.setIndicator(rl2);
        spec2.setContent(new Intent(this, FinancingFundActivity.class));
        tabHost.addTab(spec2);

        TabHost.TabSpec spec3 = tabHost.newTabSpec("发现");
        spec3.setIndicator(rl3);
        spec3.setContent(new Intent(this, HRFindActivity.class).putExtra("tab", true));
        tabHost.addTab(spec3);

        TabHost.TabSpec spec4 = tabHost.newTabSpec("我的");
        spec4.setIndicator(rl4);
        spec4.setContent(new Intent(this, MyInfoActivity.class));
        tabHost.addTab(spec4);

        TabWidget tw = tabHost.getTabWidget();
        tw.setDividerDrawable(R.color.white);
        // Adding the first tab already selected tab 0, and the listener is not installed yet, so
        // the lines below paint the first highlight by hand. TabHost ignores indices outside 0..3.
        // For example, index 5 keeps tab 0 shown, and the switch then highlights nothing.
        tabHost.setCurrentTab(where);
        // Puts all four tabs in the unselected state (plain icon, heavy gray title) before one is
        // highlighted.
        icon1.setBackgroundResource(R.drawable.tab_home);
        icon2.setBackgroundResource(R.drawable.tab_mf);
        icon3.setBackgroundResource(R.drawable.tab_discovery);
        icon4.setBackgroundResource(R.drawable.tab_mine);
        title1.setTextColor(com.framework.util.Util.initTextColor(this,
                R.color.hr_gray_Heavy));
        title2.setTextColor(com.framework.util.Util.initTextColor(this,
                R.color.hr_gray_Heavy));
        title3.setTextColor(com.framework.util.Util.initTextColor(this,
                R.color.hr_gray_Heavy));
        title4.setTextColor(com.framework.util.Util.initTextColor(this,
                R.color.hr_gray_Heavy));
        // Indices 0 to 3 map to home, investing, discovery and mine. The highlight uses the "_per"
        // icon and an orange title.
        switch (where) {
            case 0:
                icon1.setBackgroundResource(R.drawable.tab_home_per);
                title1.setTextColor(com.framework.util.Util.initTextColor(
                        this, R.color.hr_orange_nomal));
                break;
            case 1:
                icon2.setBackgroundResource(R.drawable.tab_mf_per);
                title2.setTextColor(com.framework.util.Util.initTextColor(
                        this, R.color.hr_orange_nomal));
                break;
            case 2:
                icon3.setBackgroundResource(R.drawable.tab_discovery_per);
                title3.setTextColor(com.framework.util.Util.initTextColor(
                        this, R.color.hr_orange_nomal));
                break;
            case 3:
                icon4.setBackgroundResource(R.drawable.tab_mine_per);
                title4.setTextColor(com.framework.util.Util.initTextColor(
                        this, R.color.hr_orange_nomal));
                break;
        }
        // On every change the listener resets all four tabs, then matches the tag. It logs one
        // event id through Utils.toEvent with the group's current activity and highlights the
        // matching tab. A tag matching none of the four leaves every tab unselected.
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                icon1.setBackgroundResource(R.drawable.tab_home);
                icon2.setBackgroundResource(R.drawable.tab_mf);
                icon3.setBackgroundResource(R.drawable.tab_discovery);
                icon4.setBackgroundResource(R.drawable.tab_mine);
                title1.setTextColor(com.framework.util.Util.initTextColor(
                        TabCommonActivity.this, R.color.hr_gray_Heavy));
                title2.setTextColor(com.framework.util.Util.initTextColor(
                        TabCommonActivity.this, R.color.hr_gray_Heavy));
                title3.setTextColor(com.framework.util.Util.initTextColor(
                        TabCommonActivity.this, R.color.hr_gray_Heavy));
                title4.setTextColor(com.framework.util.Util.initTextColor(
                        TabCommonActivity.this, R.color.hr_gray_Heavy));
                if (tabId.equals("首页")) {
                    Utils.toEvent(getCurrentActivity(), "home_001");
                    icon1.setBackgroundResource(R.drawable.tab_home_per);
                    title1.setTextColor(com.framework.util.Util.initTextColor(
                            TabCommonActivity.this, R.color.hr_orange_nomal));
                } else if (tabId.equals("投资理财")) {
                    Utils.toEvent(getCurrentActivity(), "finance_001");
                    icon2.setBackgroundResource(R.drawable.tab_mf_per);
                    title2.setTextColor(com.framework.util.Util.initTextColor(
                            TabCommonActivity.this, R.color.hr_orange_nomal));
                } else if (tabId.equals("发现")) {
                    Utils.toEvent(getCurrentActivity(), "discovery_001");
                    icon3.setBackgroundResource(R.drawable.tab_discovery_per);
                    title3.setTextColor(com.framework.util.Util.initTextColor(
                            TabCommonActivity.this, R.color.hr_orange_nomal));
                } else if (tabId.equals("我的")) {
                    Utils.toEvent(getCurrentActivity(), "account_001");
                    icon4.setBackgroundResource(R.drawable.tab_mine_per);
                    title4.setTextColor(com.framework.util.Util.initTextColor(
                            TabCommonActivity.this, R.color.hr_orange_nomal));
                }

            }
        });
        // Runs the same empty-callback login check for the launching intent.
        if (needLogin) {
            HRLoginStateWrapper.checkLoginState(TabCommonActivity.this, new HRLoginStateWrapper.PassCallback() {
                @Override
                public void onPass(int result) {

                }
            });
        }

        // Started here and stopped in onDestroy, so the service runs only while this tab host
        // exists.
        Intent intent = new Intent(this, PrestrainDataService.class);
        startService(intent);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reapplies the title_bg status bar color each time the activity starts.
        com.galdarix.hairy.util.Utils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.title_bg));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Intent intent = new Intent(this, PrestrainDataService.class);
        stopService(intent);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Marks the touch as coming from this tab host before AutoTrackUtil receives it. The event
        // is then dispatched as usual and its handled result is returned.
        AutoTrackUtil.getInstance().setClickTabCommonActivity(true);
        AutoTrackUtil.getInstance().dispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
