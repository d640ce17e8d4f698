package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.checkScreen;
import static com.galdarix.hairy.AppDriver.fragment;
import static com.galdarix.hairy.AppDriver.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.framework.util.Preferences;
import com.galdarix.hairy.ui.balance.CheckPassDialogFragment;
import com.galdarix.hairy.ui.balance.MyBalanceActivity;
import com.galdarix.hairy.ui.fund.FundMainActivity;
import com.galdarix.hairy.ui.fund.FundProfitListActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The money screens as a user sees them: the balance, the pay-password dialog, the cash fund and its profits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MoneyScreensTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver(0);
        AppDriver.signIn("13800000000");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** From the launcher to the my tab, then taps one of its rows; returns the screen the row opens. */
    private Activity fromMyTab(int row, Class<?> screen) throws Exception {
        HRPreferencesHelper.getInstance().putBoolean(Preferences.appVersion, false);
        driver.launch();
        driver.follow(6000);
        AppDriver.scrollAndTap(driver.openTab(3).findViewById(row));
        Intent next = driver.nextStarted(3000);
        assertEquals(screen.getName(), name(next));
        return driver.start(next);
    }

    @Test
    public void balanceShowsItsRowsAndAsksForThePayPassword() throws Exception {
        Activity balance = fromMyTab(R.id.rl_balance, MyBalanceActivity.class);
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("getBalanceSetting"), 3000));
        checkScreen(balance.getWindow().getDecorView(), "balance", R.id.llswitch);

        AppDriver.tap(balance.findViewById(R.id.llswitch));
        CheckPassDialogFragment dialog = fragment(balance, CheckPassDialogFragment.class);
        checkScreen(dialog.getDialog().getWindow().getDecorView(), "pay_password", R.id.close_icon);
        AppDriver.tap(dialog.getView().findViewById(R.id.close_icon));
        assertTrue(AppDriver.waitFor(() -> fragment(balance, CheckPassDialogFragment.class) == null, 3000));
    }

    @Test
    public void cashFundShowsItsChartTransfersAndProfitList() throws Exception {
        Activity main = fromMyTab(R.id.rl_fund, FundMainActivity.class);
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("ttjLimit")
                && AppDriver.text(main, R.id.tvWfProfit).length() > 0, 3000));
        checkScreen(main.getWindow().getDecorView(), "fund_main");

        AppDriver.tap(main.findViewById(R.id.tvWfProfit));
        Intent next = driver.nextStarted(3000);
        assertEquals(FundProfitListActivity.class.getName(), name(next));
        Activity profits = driver.start(next);
        ListView list = (ListView) profits.findViewById(R.id.lvFundProfit);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() > 20, 3000));
        AppDriver.idle(200);
        assertTrue(list.getHeight() > 320 && list.getChildCount() > 5);
        checkScreen(profits.getWindow().getDecorView(), "fund_profit_list");
    }
}
