/*
 * Runs the start screens with native graphics at a fixed 360 by 640 dp size. It waits until each
 * screen shows the content it depends on, such as the ad, the countdown, the data a tab asks for
 * or the text of a page. Only then does it hand the screen's view tree to AppDriver.checkScreen
 * under a name. Each test gets a fresh AppDriver and stops it afterwards.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.checkScreen;
import static com.galdarix.hairy.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.hairy.ui.common.AboutActivity;
import com.galdarix.hairy.ui.common.ExitLoginDialogFragment;
import com.galdarix.hairy.ui.common.HRGuideActivity;
import com.galdarix.hairy.ui.home.FinancingFundActivity;
import com.galdarix.hairy.ui.home.HRFindActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start's screens as a user sees them: the splash ad, the guide, two tabs, the log-out dialog and an about page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartScreensTest {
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
    public void splashShowsItsAdAndCountdown() throws Exception {
        Activity splash = driver.launch();
        // The ad area must become visible within 3000 ms of launch.
        assertTrue("the ad did not show", waitFor(() -> splash.findViewById(R.id.rl_ad).isShown(), 3000));
        // the countdown runs on the skip label
        assertTrue(waitFor(() -> ((TextView) splash.findViewById(R.id.tv_jump)).getText().toString().matches("跳过 \\d"), 2000));
        checkScreen(splash.getWindow().getDecorView(), "splash");
    }

    @Test
    public void guideShowsItsThreePages() throws Exception {
        driver.launch();
        // follow returns the activity the splash moves on to, waiting up to 6000 ms, which covers
        // the splash's own time.
        Activity guide = driver.follow(6000);
        assertTrue(guide instanceof HRGuideActivity);
        // The first page's dot must have a drawable set as soon as the guide opens.
        assertNotNull("page one's dot is not marked", ((ImageView) guide.findViewById(R.id.img_mark1)).getDrawable());
        ViewPager pages = (ViewPager) guide.findViewById(R.id.id_viewpager);
        for (int page = 0; page < 3; page++) {
            pages.setCurrentItem(page);
            // Lets the pager settle on the page before it is captured.
            AppDriver.idle(300);
            checkScreen(guide.getWindow().getDecorView(), "guide" + (page + 1));
        }
    }

    @Test
    public void tabsDialogAndAboutPageShowTheirContent() throws Exception {
        // Signed in before launch, so the tabs can load user data.
        AppDriver.signIn("13800000011");
        driver.launchLater();
        // The second screen the driver has opened must be the tabs.
        Activity tabs = driver.screens.get(1);
        assertTrue(tabs instanceof TabCommonActivity);

        Activity finance = driver.openTab(1);
        assertTrue(finance instanceof FinancingFundActivity);
        // Waits for the finance tab's data request so the capture shows loaded content.
        assertTrue(waitFor(() -> driver.backend.served.contains("listByCategory"), 3000));
        checkScreen(finance.getWindow().getDecorView(), "finance");

        Activity discover = driver.openTab(2);
        assertTrue(discover instanceof HRFindActivity);
        assertTrue(waitFor(() -> driver.backend.served.contains("findList"), 3000));
        // The discover list needs a little longer after its request to lay out.
        AppDriver.idle(500);
        checkScreen(discover.getWindow().getDecorView(), "discover");

        Activity mine = driver.openTab(3);
        AppDriver.scrollAndTap(mine.findViewById(R.id.rl_about));
        Activity about = driver.follow(1000);
        assertTrue(about instanceof AboutActivity);
        // the page shows the module it starts and the type the row asked for
        String shown = AppDriver.find(about.getWindow().getDecorView(), TextView.class).getText().toString();
        assertTrue(shown, shown.startsWith("about\n") && shown.contains("PATH = hry"));
        checkScreen(about.getWindow().getDecorView(), "about");

        AppDriver.scrollAndTap(mine.findViewById(R.id.rl_exit));
        AppDriver.idle(300);
        // Tapping the exit row opens a dialog fragment on the mine tab, found here by its class.
        ExitLoginDialogFragment exit = AppDriver.fragment(mine, ExitLoginDialogFragment.class);
        assertEquals("确定退出登录", AppDriver.text(exit.getDialog().getWindow().getDecorView(), R.id.tv_dialog_title));
        checkScreen(exit.getDialog().getWindow().getDecorView(), "logout", R.id.rlYes);
    }

}
