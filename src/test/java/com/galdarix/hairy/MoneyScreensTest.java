package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.checkScreen;
import static com.galdarix.hairy.AppDriver.fragment;
import static com.galdarix.hairy.AppDriver.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.framework.util.Preferences;
import com.galdarix.hairy.model.BenefitList;
import com.galdarix.hairy.ui.balance.CheckPassDialogFragment;
import com.galdarix.hairy.ui.balance.MyBalanceActivity;
import com.galdarix.hairy.ui.common.CashierActivity;
import com.galdarix.hairy.ui.financial.ReadClickDialogFragment;
import com.galdarix.hairy.ui.financial.ReadyToziDialogFragment;
import com.galdarix.hairy.ui.fund.FundInActivity;
import com.galdarix.hairy.ui.fund.FundMainActivity;
import com.galdarix.hairy.ui.fund.FundProfitListActivity;
import com.galdarix.hairy.ui.fund.FundProfitListActivity2;
import com.galdarix.hairy.util.HRPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/** The money screens as a user sees them: the balance, the pay-password dialog, the cash fund, opening it and its profits. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class MoneyScreensTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver(0);
        // the cashier page pays at the cashier API, which the stand-in backend serves too
        Preferences.CASHAPI = "http://127.0.0.1:" + driver.backend.port();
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

        // 累计收益: the profits of the account's history since it opened 25 days ago, whose sum the overview shows
        Activity total = totalProfit(main);
        ListView days = (ListView) total.findViewById(R.id.lvFundProfit);
        assertEquals(24, days.getAdapter().getCount() - days.getHeaderViewsCount());
        double sum = 0;
        for (int i = days.getHeaderViewsCount(); i < days.getAdapter().getCount(); i++) {
            sum += Double.parseDouble(((BenefitList) days.getAdapter().getItem(i)).benefit);
        }
        String shown = AppDriver.text(main, R.id.tvTotalFundProfitValues);
        assertEquals(shown, String.format("+%.2f", sum));
        assertEquals(shown, "+" + AppDriver.text(total, R.id.tv_profit_head_values));
        checkScreen(total.getWindow().getDecorView(), "fund_total_profit");
    }

    /** Taps the overview's 累计收益 and returns the profit list it opens, loaded. */
    private Activity totalProfit(Activity main) throws Exception {
        int asked = driver.served("fundQueryBenefit");
        AppDriver.tap(main.findViewById(R.id.layoutTotalFundProfit));
        Intent next = driver.nextStarted(3000);
        assertEquals(FundProfitListActivity2.class.getName(), name(next));
        Activity total = driver.start(next);
        assertTrue(AppDriver.waitFor(() -> driver.served("fundQueryBenefit") > asked, 3000));
        AppDriver.idle(300);
        assertEquals("累计收益(元)", AppDriver.text(total, R.id.tv_profit_head_key));
        return total;
    }

    @Test
    public void aNewlyOpenedCashFundHasNoProfitBeforeItsOpeningDay() throws Exception {
        String phone = "13900000031";
        Backend.addUser(phone, "abc12345", "pay12345");
        Backend.addCard(phone, "李四");
        AppDriver.signIn(phone);
        Activity main = fromMyTab(R.id.rl_fund, FundMainActivity.class);
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryMyFund"), 3000));

        // 转入 first opens the account
        AppDriver.tap(main.findViewById(R.id.tvTransferIn));
        assertTrue(AppDriver.waitFor(() -> fragment(main, ReadyToziDialogFragment.class) != null
                && fragment(main, ReadyToziDialogFragment.class).getView() != null, 3000));
        ReadyToziDialogFragment ready = fragment(main, ReadyToziDialogFragment.class);
        checkScreen(ready.getDialog().getWindow().getDecorView(), "fund_open", R.id.btn, R.id.close_icon);
        AppDriver.tap(ready.getView().findViewById(R.id.btn));
        assertTrue(AppDriver.waitFor(() -> fragment(main, ReadClickDialogFragment.class) != null, 3000));
        ((AlertDialog) fragment(main, ReadClickDialogFragment.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("openFundaccount")
                && fragment(main, ReadyToziDialogFragment.class) == null, 3000));

        // then 3000 is transferred in and paid at the cashier
        AppDriver.tap(main.findViewById(R.id.tvTransferIn));
        Intent toIn = driver.nextStarted(3000);
        assertEquals(FundInActivity.class.getName(), name(toIn));
        Activity in = driver.start(toIn);
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryProfitDate"), 3000));
        checkScreen(in.getWindow().getDecorView(), "fund_in", R.id.btnOk);
        AppDriver.type(in, R.id.etAmount, "3000");
        AppDriver.tap(in.findViewById(R.id.btnOk));
        Intent toCashier = driver.nextStarted(3000);
        assertEquals(CashierActivity.class.getName(), name(toCashier));
        assertEquals(0, ((Number) BalanceTest.payAtCashier(driver.start(toCashier), "pay12345", "card").get("status")).intValue());
        assertEquals(3000, Backend.fundShare(phone), 0.001);

        // the overview again: nothing earned, no profit of a day before the opening
        AppDriver.scrollAndTap(driver.openTab(3).findViewById(R.id.rl_fund));
        Activity opened = driver.start(driver.nextStarted(3000));
        assertTrue(AppDriver.waitFor(() -> "3,000.00".equals(AppDriver.text(opened, R.id.tvFundAmount)), 3000));
        assertEquals("0.00", AppDriver.text(opened, R.id.tvYesterdayProfitValues));
        assertEquals("+0.00", AppDriver.text(opened, R.id.tvTotalFundProfitValues));
        checkScreen(opened.getWindow().getDecorView(), "fund_main_opened");

        Activity total = totalProfit(opened);
        ListView days = (ListView) total.findViewById(R.id.lvFundProfit);
        assertEquals(0, days.getAdapter().getCount() - days.getHeaderViewsCount());
        assertEquals("0.00", AppDriver.text(total, R.id.tv_profit_head_values));
        checkScreen(total.getWindow().getDecorView(), "fund_total_profit_opened");
    }
}
