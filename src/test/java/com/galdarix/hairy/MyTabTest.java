/*
 * Signs in the seeded user, launches the app and checks the my tab's masked account, name and
 * phone fields. It then taps four rows in turn. Each row must start its own screen, and that
 * screen must not be finishing as soon as it is started.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.name;
import static com.galdarix.hairy.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.framework.util.Preferences;
import com.galdarix.hairy.ui.financial.FavourableActivity;
import com.galdarix.hairy.ui.fund.FundMainActivity;
import com.galdarix.hairy.ui.investment.HRInvestmentManagerActivity;
import com.galdarix.hairy.ui.myfund.MyFundActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The signed-in "my" tab as a user sees it: who is signed in, and the screens that only it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MyTabTest {
    /**
     * Built before the test and stopped after it.
     */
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
    public void myTabShowsTheUserAndOpensTheScreensOnlyItLeadsTo() throws Exception {
        AppDriver.signIn("13800000000");
        // Written before driver.launch, so the value is in place when the app starts.
        HRPreferencesHelper.getInstance().putBoolean(Preferences.appVersion, false);
        driver.launch();
        // The launch starts one further screen within 6000 ms, and it is started before tab 3 is
        // opened.
        driver.start(driver.nextStarted(6000));
        Activity mine = driver.openTab(3);
        // The number is shown masked: its first three and last four digits, with four asterisks
        // between.
        assertEquals("138****0000", text(mine, R.id.tv_AccName));
        assertEquals("*三", text(mine, R.id.tv_RealName));
        assertEquals("138****0000", text(mine, R.id.tv_phone));
        // the environment switch and log-out would end the signed-in flow
        AppDriver.checkScreen(mine.getWindow().getDecorView(), "my_tab", R.id.sw, R.id.rl_exit);

        // Each row's view id paired with the screen class it must start.
        Object[][] rows = {{R.id.rl_fund, FundMainActivity.class}, {R.id.rl_favourable, FavourableActivity.class},
                {R.id.rl_investment, HRInvestmentManagerActivity.class}, {R.id.rl_myfund, MyFundActivity.class}};
        for (Object[] row : rows) {
            AppDriver.scrollAndTap(mine.findViewById((Integer) row[0]));
            // Each row gets 1000 ms to start its screen.
            Intent opened = driver.nextStarted(1000);
            assertEquals(((Class<?>) row[1]).getName(), name(opened));
            // A screen that finished itself on opening would fail here.
            assertFalse(driver.start(opened).isFinishing());
        }
    }
}
