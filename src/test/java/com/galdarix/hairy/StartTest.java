/*
 * Follows the app's start from launch to the four tabs, checking by class name which activity each
 * step starts. A first run, with nothing set, goes through the guide. Setting the appVersion flag
 * to false makes a later run go straight to the tabs, and a saved lock pattern sends it to the
 * gesture check instead. One test builds TabCommonActivity directly, checks its four tab specs and
 * tab switching through Utils.toMain. The others check that the splash asks for its ad and that
 * each tab asks for its own data. Each test gets a fresh AppDriver and stops it in tearDown.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.framework.util.Preferences;
import com.framework.widget.lockpattern.LockPatternView;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.ui.common.GestureVerifyActivity;
import com.galdarix.hairy.ui.common.HRGuideActivity;
import com.galdarix.hairy.ui.home.FinancingFundActivity;
import com.galdarix.hairy.ui.home.HRFindActivity;
import com.galdarix.hairy.ui.home.IndexActivity;
import com.galdarix.hairy.ui.myinfo.MyInfoActivity;
import com.galdarix.hairy.service.PrestrainDataService;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The app's start: launcher, splash ad, guide, gesture check and the four main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver(0);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheTabs() throws Exception {
        // Nothing is set beforehand, so this launch is treated as a first run.
        driver.launch();
        Intent next = driver.nextStarted(6000);
        assertEquals(HRGuideActivity.class.getName(), name(next));

        Activity guide = driver.start(next);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.id_viewpager);
        // Jumps to the third page without animation, since its button leaves the guide.
        pages.setCurrentItem(2, false);
        AppDriver.idle(200);
        ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(2).getView().findViewById(R.id.btn).performClick();
        // The guide's button starts the tabs and finishes the guide.
        assertEquals(TabCommonActivity.class.getName(), name(driver.nextStarted(1000)));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunGoesStraightToTheTabs() throws Exception {
        // With the appVersion flag false, the splash skips the guide.
        HRPreferencesHelper.getInstance().putBoolean(Preferences.appVersion, false);
        Activity splash = driver.launch();
        assertEquals(TabCommonActivity.class.getName(), name(driver.nextStarted(6000)));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedPatternAsksForTheGesture() throws Exception {
        HRPreferencesHelper.getInstance().putBoolean(Preferences.appVersion, false);
        // Saves a four-cell pattern, which makes the start ask for the gesture before the tabs.
        HRApplication.getApplication().getLockPatternUtils().saveLockPattern(Arrays.asList(
                LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(1, 1), LockPatternView.Cell.of(2, 2),
                LockPatternView.Cell.of(2, 1)));
        driver.launch();
        Intent next = driver.nextStarted(6000);
        assertEquals(GestureVerifyActivity.class.getName(), name(next));
        // The gesture check is started with the top extra set to true.
        assertTrue(next.getBooleanExtra("top", false));
    }

    @Test
    public void toMainShowsTheChosenTab() throws Exception {
        // Built through Robolectric rather than the driver, so a new intent can later be handed to
        // this same activity.
        org.robolectric.android.controller.ActivityController<TabCommonActivity> controller =
                org.robolectric.Robolectric.buildActivity(TabCommonActivity.class).setup();
        TabCommonActivity tabs = controller.get();
        TabHost host = (TabHost) tabs.findViewById(R.id.view_tab_hosts);
        // Each tab's tag and the activity class its content intent must name.
        String[][] specs = {{"首页", IndexActivity.class.getName()}, {"投资理财", FinancingFundActivity.class.getName()},
                {"发现", HRFindActivity.class.getName()}, {"我的", MyInfoActivity.class.getName()}};
        for (String[] spec : specs) {
            assertEquals(spec[1], name(shadowOf(shadowOf(host).getSpecByTag(spec[0])).getContentAsIntent()));
        }
        // The tabs open on tab 0.
        assertEquals(0, host.getCurrentTab());
        // Creating the tabs also starts PrestrainDataService.
        assertEquals(PrestrainDataService.class.getName(),
                shadowOf(AppDriver.app()).getNextStartedService().getComponent().getClassName());

        // Tab 2 without the login gate; toMain starts TabCommonActivity again, with no new screen
        // between.
        Utils.toMain(2, false);
        Intent back = driver.nextStarted(1000);
        assertEquals(TabCommonActivity.class.getName(), name(back));
        // Delivers the intent to the existing activity, which switches to the chosen tab.
        controller.newIntent(back);
        assertEquals(2, host.getCurrentTab());
    }

    @Test
    public void splashShowsTheBackendsAd() throws Exception {
        Activity splash = driver.launch();
        // queryAD is the route the splash asks for its ad on.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryAD"), 3000));
        // the countdown runs on the skip label until the splash leaves
        assertTrue(AppDriver.waitFor(() -> ((android.widget.TextView) splash.findViewById(R.id.tv_jump))
                .getText().toString().matches(".*\\d.*"), 3000));
    }

    @Test
    public void eachTabOpensWithItsLayoutAndAsksForItsData() throws Exception {
        // Each tab's activity and the Backend route it must call once opened.
        Object[][] tabs = {
                {IndexActivity.class, "home_v2"},
                {FinancingFundActivity.class, "listByCategory"},
                {HRFindActivity.class, "findList"},
                {MyInfoActivity.class, "backgroudCheck"},
        };
        for (Object[] tab : tabs) {
            Activity a = driver.start(new Intent(AppDriver.app(), (Class<?>) tab[0]));
            assertTrue(tab[0] + " has no content", a.findViewById(android.R.id.content) != null);
            // On failure the message lists every route served so far.
            assertTrue(tab[0] + " did not ask for " + tab[1] + ": " + driver.backend.served,
                    AppDriver.waitFor(() -> driver.backend.served.contains(tab[1]), 3000));
        }
    }
}
