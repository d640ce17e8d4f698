/*
 * Drives the app's money screens under Robolectric on a 360x640 dp screen and checks what they
 * show against the backend's records. By default each test is signed in as 13800000000. Each test
 * reaches its screen the way a user would: the launcher, tab 3, then a tapped row. fromMyTab,
 * myTab, tapRow and expect chain those steps, asserting each started Intent's target class before
 * starting that screen. Waits poll driver.backend.served or driver.served counts, so a screen is
 * inspected only after its request has been answered. hasWord and assertWords check layout
 * geometry: a figure must have a Chinese label on its line or just above it.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.checkScreen;
import static com.galdarix.hairy.AppDriver.fragment;
import static com.galdarix.hairy.AppDriver.name;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.framework.util.Preferences;
import com.galdarix.hairy.model.BenefitList;
import com.framework.widget.ShowCustomDialog;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.model.FinanceProductBean;
import com.galdarix.hairy.ui.balance.RechargeActivity;
import com.galdarix.hairy.ui.financial.FavourableActivity;
import com.galdarix.hairy.ui.financial.HRCanSellProductFragment;
import com.galdarix.hairy.ui.financial.HRPayDialogFragment;
import com.galdarix.hairy.ui.investment.HRInvestmentManagerActivity;
import com.galdarix.hairy.ui.login.SettingPayPwdActivity;
import com.galdarix.hairy.ui.test.MainActivity;
import com.galdarix.hairy.ui.balance.CheckPassDialogFragment;
import com.galdarix.hairy.ui.balance.MyBalanceActivity;
import com.galdarix.hairy.ui.common.CashierActivity;
import com.galdarix.hairy.ui.financial.ReadClickDialogFragment;
import com.galdarix.hairy.ui.financial.ReadyToziDialogFragment;
import com.galdarix.hairy.ui.fund.FundInActivity;
import com.galdarix.hairy.ui.fund.FundMainActivity;
import com.galdarix.hairy.ui.fund.FundProfitListActivity;
import com.galdarix.hairy.ui.fund.FundProfitListActivity2;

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
    /**
     * A fresh AppDriver is built before each test and stopped after it, so no test reuses
     * another's driver.
     */
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver(0);
        // the cashier page pays at the cashier API, which the stand-in backend serves too
        Preferences.CASHAPI = "http://127.0.0.1:" + driver.backend.port();
        // Every test starts signed in as this user. A test that needs another account calls signIn
        // again on top of it.
        AppDriver.signIn("13800000000");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** From the launcher to the my tab, then taps one of its rows; returns the screen the row opens. */
    private Activity fromMyTab(int row, Class<?> screen) throws Exception {
        return tapRow(myTab(), row, screen);
    }

    /** From the launcher to the my tab. */
    private Activity myTab() throws Exception {
        // Tab index 3 is the my tab throughout these tests.
        driver.launchLater();
        return driver.openTab(3);
    }

    /** Taps a row of a screen as a finger would; returns the screen it opens. */
    private Activity tapRow(Activity a, int row, Class<?> screen) throws Exception {
        // The row may lie below the visible part of the tab, so it is scrolled into view before
        // the tap.
        AppDriver.scrollAndTap(a.findViewById(row));
        return expect(screen);
    }

    /**
     * Waits up to 3000 ms for the next started Intent and fails unless it targets the given screen
     * class. It then starts that Activity and returns it, so a caller can chain taps screen by
     * screen.
     */
    private Activity expect(Class<?> screen) throws Exception {
        Intent next = driver.nextStarted(3000);
        assertEquals(screen.getName(), name(next));
        return driver.start(next);
    }

    /** Whether a figure has a word beside it: a text with a Chinese character on its line or just above it. */
    private static boolean hasWord(View figure) {
        // f holds the figure's on-screen rectangle, and r is reused for each sibling. Only views
        // in the same parent are checked, so a label in another container does not count.
        Rect f = new Rect(), r = new Rect();
        figure.getGlobalVisibleRect(f);
        ViewGroup parent = (ViewGroup) figure.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            // Skips the figure itself, non-text views, hidden views, views with no visible
            // rectangle, and texts without a character in the range U+4E00 to U+9FA5.
            if (v == figure || !(v instanceof TextView) || !v.isShown() || !v.getGlobalVisibleRect(r)
                    || !((TextView) v).getText().toString().matches(".*[\\u4e00-\\u9fa5].*")) continue;
            // Same line means the vertical spans overlap. With a figure spanning 100..140, a label
            // at 110..130 counts. A label at 140..160 does not, because r.top < f.bottom fails.
            boolean sameLine = r.top < f.bottom && r.bottom > f.top;
            // Above means the label ends at or over the figure's top, the gap is smaller than the
            // figure's height, and the two overlap horizontally. A figure with top 200 and height
            // 40 accepts a label ending at 170 (gap 30) but not one ending at 150 (gap 50).
            boolean above = r.bottom <= f.top && f.top - r.bottom < f.height() && r.left < f.right && r.right > f.left;
            if (sameLine || above) return true;
        }
        return false;
    }

    /**
     * Fails on the first figure id without a label. Each id must name a TextView, because the
     * message casts it to read its text.
     */
    private static void assertWords(Activity a, int... figures) {
        for (int id : figures) {
            View figure = a.findViewById(id);
            // The message names the resource entry and the shown text, so a failure says which
            // figure lacks its label.
            assertTrue(a.getResources().getResourceEntryName(id) + " \"" + ((TextView) figure).getText() + "\" has no word beside it", hasWord(figure));
        }
    }

    @Test
    public void balanceShowsItsRowsAndAsksForThePayPassword() throws Exception {
        Activity balance = fromMyTab(R.id.rl_balance, MyBalanceActivity.class);
        // The screen is compared only after getBalanceSetting has been served, so it shows loaded
        // data rather than an empty layout.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("getBalanceSetting"), 3000));
        checkScreen(balance.getWindow().getDecorView(), "balance", R.id.llswitch);

        // Tapping llswitch opens CheckPassDialogFragment, which is then found among the activity's
        // fragments.
        AppDriver.tap(balance.findViewById(R.id.llswitch));
        CheckPassDialogFragment dialog = fragment(balance, CheckPassDialogFragment.class);
        checkScreen(dialog.getDialog().getWindow().getDecorView(), "pay_password", R.id.close_icon);
        // The close icon is tapped inside the dialog fragment's own view, not the activity's.
        AppDriver.tap(dialog.getView().findViewById(R.id.close_icon));
        // Dismissal does not happen at once, so the test polls until the fragment is gone.
        assertTrue(AppDriver.waitFor(() -> fragment(balance, CheckPassDialogFragment.class) == null, 3000));
    }

    @Test
    public void cashFundShowsItsChartTransfersAndProfitList() throws Exception {
        Activity main = fromMyTab(R.id.rl_fund, FundMainActivity.class);
        // Both conditions must hold: ttjLimit has been served and tvWfProfit shows some text. Only
        // then is the overview's loaded state compared.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("ttjLimit")
                && AppDriver.text(main, R.id.tvWfProfit).length() > 0, 3000));
        checkScreen(main.getWindow().getDecorView(), "fund_main");

        // Tapping this figure must open FundProfitListActivity.
        AppDriver.tap(main.findViewById(R.id.tvWfProfit));
        Intent next = driver.nextStarted(3000);
        assertEquals(FundProfitListActivity.class.getName(), name(next));
        Activity profits = driver.start(next);
        ListView list = (ListView) profits.findViewById(R.id.lvFundProfit);
        // More than 20 rows are required in the adapter before the list's size is measured.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() > 20, 3000));
        // 200 ms of idle time lets the list lay out its rows before its height and child count are
        // read.
        AppDriver.idle(200);
        // A height over 320 px and more than 5 child views mean the list fills the screen rather
        // than collapsing to a few rows.
        assertTrue(list.getHeight() > 320 && list.getChildCount() > 5);
        checkScreen(profits.getWindow().getDecorView(), "fund_profit_list");

        // 累计收益: the profits of the account's history since it opened 25 days ago, whose sum the overview shows
        Activity total = totalProfit(main);
        ListView days = (ListView) total.findViewById(R.id.lvFundProfit);
        // Header views sit in the same adapter, so they are subtracted. Exactly 24 daily profits
        // must remain.
        assertEquals(24, days.getAdapter().getCount() - days.getHeaderViewsCount());
        double sum = 0;
        // Starts at getHeaderViewsCount because the adapter returns the headers first. Each item's
        // benefit is a decimal string parsed to double.
        for (int i = days.getHeaderViewsCount(); i < days.getAdapter().getCount(); i++) {
            sum += Double.parseDouble(((BenefitList) days.getAdapter().getItem(i)).benefit);
        }
        String shown = AppDriver.text(main, R.id.tvTotalFundProfitValues);
        // The overview shows the sum to two places with a plus sign. For example, benefits 1.5 and
        // 2.25 sum to 3.75, which is shown as +3.75.
        assertEquals(shown, String.format("+%.2f", sum));
        // The list's header shows the same figure as the overview, without the sign.
        assertEquals(shown, "+" + AppDriver.text(total, R.id.tv_profit_head_values));
        checkScreen(total.getWindow().getDecorView(), "fund_total_profit");
    }

    /** Taps the overview's 累计收益 and returns the profit list it opens, loaded. */
    private Activity totalProfit(Activity main) throws Exception {
        // Records the fundQueryBenefit count before the tap. The wait below then sees a request
        // made by this screen, not one made earlier.
        int asked = driver.served("fundQueryBenefit");
        AppDriver.tap(main.findViewById(R.id.layoutTotalFundProfit));
        Intent next = driver.nextStarted(3000);
        assertEquals(FundProfitListActivity2.class.getName(), name(next));
        Activity total = driver.start(next);
        assertTrue(AppDriver.waitFor(() -> driver.served("fundQueryBenefit") > asked, 3000));
        // 300 ms of idle time lets the answered data reach the list and its header before they are
        // read.
        AppDriver.idle(300);
        // The header key label confirms that the screen opened in its 累计收益 mode.
        assertEquals("累计收益(元)", AppDriver.text(total, R.id.tv_profit_head_key));
        return total;
    }

    @Test
    public void aNewlyOpenedCashFundHasNoProfitBeforeItsOpeningDay() throws Exception {
        // A fresh user with a bound card and no fund account, so the first 转入 tap opens the
        // account instead of the transfer screen.
        String phone = "13900000031";
        Backend.addUser(phone, "abc12345", "pay12345");
        Backend.addCard(phone, "李四");
        AppDriver.signIn(phone);
        Activity main = fromMyTab(R.id.rl_fund, FundMainActivity.class);
        // queryMyFund is served before any tap, so the screen knows whether an account exists.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryMyFund"), 3000));

        // 转入 first opens the account
        AppDriver.tap(main.findViewById(R.id.tvTransferIn));
        // Waits for the fragment and also its view, since the view's button is tapped next.
        assertTrue(AppDriver.waitFor(() -> fragment(main, ReadyToziDialogFragment.class) != null
                && fragment(main, ReadyToziDialogFragment.class).getView() != null, 3000));
        ReadyToziDialogFragment ready = fragment(main, ReadyToziDialogFragment.class);
        checkScreen(ready.getDialog().getWindow().getDecorView(), "fund_open", R.id.btn, R.id.close_icon);
        // btn leads to ReadClickDialogFragment, an AlertDialog whose positive button confirms the
        // opening.
        AppDriver.tap(ready.getView().findViewById(R.id.btn));
        assertTrue(AppDriver.waitFor(() -> fragment(main, ReadClickDialogFragment.class) != null, 3000));
        ((AlertDialog) fragment(main, ReadClickDialogFragment.class).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm, openFundaccount must be served and the open dialog must be gone
        // before the next tap.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("openFundaccount")
                && fragment(main, ReadyToziDialogFragment.class) == null, 3000));

        // then 3000 is transferred in and paid at the cashier
        AppDriver.tap(main.findViewById(R.id.tvTransferIn));
        // With the account now open, the same 转入 tap starts FundInActivity instead of showing a
        // dialog.
        Intent toIn = driver.nextStarted(3000);
        assertEquals(FundInActivity.class.getName(), name(toIn));
        Activity in = driver.start(toIn);
        // The fund-in screen is compared only once queryProfitDate has been served.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryProfitDate"), 3000));
        checkScreen(in.getWindow().getDecorView(), "fund_in", R.id.btnOk);
        AppDriver.type(in, R.id.etAmount, "3000");
        AppDriver.tap(in.findViewById(R.id.btnOk));
        Intent toCashier = driver.nextStarted(3000);
        assertEquals(CashierActivity.class.getName(), name(toCashier));
        // BalanceTest's cashier helper pays with the card and must return status 0. The backend
        // then holds 3000 fund shares for this user, as the next line checks.
        assertEquals(0, ((Number) BalanceTest.payAtCashier(driver.start(toCashier), "pay12345", "card").get("status")).intValue());
        assertEquals(3000, Backend.fundShare(phone), 0.001);

        // the overview again: nothing earned, no profit of a day before the opening
        AppDriver.scrollAndTap(driver.openTab(3).findViewById(R.id.rl_fund));
        // The fund row starts the overview again, and it is started without checking its class,
        // since the same row opened FundMainActivity above.
        Activity opened = driver.start(driver.nextStarted(3000));
        // Polls for the amount with its thousands separator, 3,000.00, which appears once the
        // refreshed overview has loaded.
        assertTrue(AppDriver.waitFor(() -> "3,000.00".equals(AppDriver.text(opened, R.id.tvFundAmount)), 3000));
        assertEquals("0.00", AppDriver.text(opened, R.id.tvYesterdayProfitValues));
        assertEquals("+0.00", AppDriver.text(opened, R.id.tvTotalFundProfitValues));
        checkScreen(opened.getWindow().getDecorView(), "fund_main_opened");

        Activity total = totalProfit(opened);
        ListView days = (ListView) total.findViewById(R.id.lvFundProfit);
        // No rows beyond the headers and a zero total: the account has no day before its opening
        // to earn on.
        assertEquals(0, days.getAdapter().getCount() - days.getHeaderViewsCount());
        assertEquals("0.00", AppDriver.text(total, R.id.tv_profit_head_values));
        checkScreen(total.getWindow().getDecorView(), "fund_total_profit_opened");
    }

    @Test
    public void afterARechargeAndAPurchaseAtTheCashierTheMyTabAndTheBalanceShowTheBackendsBalance() throws Exception {
        Activity mine = myTab();
        // The seeded balance, before any recharge or purchase.
        assertEquals("5,000.00元", AppDriver.text(mine, R.id.tv_balance));

        // a recharge of 5000, paid at the cashier with the card, returns to the tabs
        Activity recharge = tapRow(tapRow(mine, R.id.rl_balance, MyBalanceActivity.class), R.id.rl_fill, RechargeActivity.class);
        // The recharge screen is reached through the balance screen's rl_fill row, and 5000 is
        // typed as the amount.
        AppDriver.type(recharge, R.id.et_price, "5000");
        checkScreen(recharge.getWindow().getDecorView(), "recharge", R.id.btn);
        AppDriver.tap(recharge.findViewById(R.id.btn));
        Activity cashier = expect(CashierActivity.class);
        checkScreen(cashier.getWindow().getDecorView(), "cashier");
        // Paid with the card. The app must then return to TabCommonActivity, which expect starts.
        assertEquals(0, ((Number) BalanceTest.payAtCashier(cashier, "pay12345", "card").get("status")).intValue());
        expect(TabCommonActivity.class);

        // the finance tab it shows: a purchase of 5000 in bid 1002 with its 50 yuan coupon, paid at the cashier from the balance
        Activity finance = driver.screens.get(driver.screens.size() - 1);
        assertTrue(AppDriver.waitFor(() -> fragment(finance, HRCanSellProductFragment.class) != null
                && fragment(finance, HRCanSellProductFragment.class).getView() != null, 3000));
        ListView rows = ((PullToRefreshListView) fragment(finance, HRCanSellProductFragment.class).getView()
                .findViewById(R.id.pull_list)).getRefreshableView();
        // A one-element array, so the polling lambda can write the position it finds.
        int[] row = {-1};
        // Each poll rescans every item, because the list fills after its request returns and its
        // adapter may be null until then. The last item whose bidId is 1002 sets the position.
        assertTrue(AppDriver.waitFor(() -> {
            for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
                Object item = rows.getItemAtPosition(i);
                if (item instanceof FinanceProductBean && "1002".equals(((FinanceProductBean) item).bidId)) row[0] = i;
            }
            return row[0] >= 0;
        }, 3000));
        // Clicks the found position as if tapped, which must open the bid's detail screen.
        rows.performItemClick(null, row[0], 0);
        Activity detail = expect(MainActivity.class);
        // Waits for getAvailableCoupon and then idles 300 ms, so the buy button acts with the
        // coupon already loaded.
        assertTrue(AppDriver.waitFor(() -> driver.served("getAvailableCoupon") > 0, 3000));
        AppDriver.idle(300);
        AppDriver.tap(detail.findViewById(R.id.btn));
        assertTrue(AppDriver.waitFor(() -> fragment(detail, HRPayDialogFragment.class) != null
                && fragment(detail, HRPayDialogFragment.class).getView() != null, 3000));
        View pay = fragment(detail, HRPayDialogFragment.class).getView();
        // The pay dialog's tv_balance shows the coupon 满5000减50 once that coupon has been applied.
        assertTrue(AppDriver.waitFor(() -> "满5000减50".equals(AppDriver.text(pay, R.id.tv_balance)), 3000));
        ((EditText) pay.findViewById(R.id.et_price)).setText("5000");
        pay.findViewById(R.id.btn).performClick();
        AppDriver.idle(100);
        // ShowCustomDialog keeps its confirm view in a static field, and clicking it confirms the
        // purchase that leads to the cashier.
        ShowCustomDialog.tv_hint_sure.performClick();
        // This time the cashier takes the payment from the balance, not the card.
        assertEquals(0, ((Number) BalanceTest.payAtCashier(expect(CashierActivity.class), "pay12345", "balance").get("status")).intValue());
        // 5000 seeded + 5000 recharged − (5000 purchase − 50 coupon) = 5050.
        assertEquals(5050, Backend.balance("13800000000"), 0.001);
        expect(TabCommonActivity.class);

        // back on the tabs: the my tab and its balance screen show the backend's balance
        Activity after = driver.openTab(3);
        // The my tab formats the balance with a separator and a 元 suffix.
        assertEquals("5,050.00元", AppDriver.text(after, R.id.tv_balance));
        checkScreen(after.getWindow().getDecorView(), "my_tab_after_recharge", R.id.sw, R.id.rl_exit);
        Activity balance = tapRow(after, R.id.rl_balance, MyBalanceActivity.class);
        // The balance screen shows the same 5050 without a separator.
        assertEquals("5050.00", AppDriver.text(balance, R.id.tv_balance));
        checkScreen(balance.getWindow().getDecorView(), "balance_after_recharge", R.id.llswitch);

        // my coupons: the counts with their words; the used coupon's amount stands apart from its name
        tapRow(after, R.id.rl_favourable, FavourableActivity.class);
        Activity coupons = driver.screens.get(driver.screens.size() - 1);
        // tv3 must read 已使用(1) for the one used coupon. tv_valid then holds 1, down from the 2 the
        // next test sees before any purchase.
        assertTrue(AppDriver.waitFor(() -> "已使用(1)".equals(AppDriver.text(coupons, R.id.tv3)), 3000));
        assertEquals("1", AppDriver.text(coupons, R.id.tv_valid));
        assertWords(coupons, R.id.tv_valid, R.id.tv_unable);
        // Tapping R.id.fund is what brings the used-coupon page into view.
        AppDriver.tap(coupons.findViewById(R.id.fund));
        ViewPager pages = (ViewPager) coupons.findViewById(R.id.id_viewpager);
        // The used coupons are page 2 of the pager's FragmentStatePagerAdapter.
        Fragment used = ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(2);
        // Waits until that page has a view and its list has a row holding tv_amount.
        assertTrue(AppDriver.waitFor(() -> used.getView() != null && ((PullToRefreshListView) used.getView()
                .findViewById(R.id.lv_financ_gold_listview)).getRefreshableView().findViewById(R.id.tv_amount) != null, 3000));
        View usedRow = used.getView().findViewById(R.id.layout_item);
        assertEquals("50", AppDriver.text(usedRow, R.id.tv_amount));
        assertEquals("50元投资券", AppDriver.text(usedRow, R.id.tv_name));
        Rect amount = new Rect(), couponName = new Rect();
        usedRow.findViewById(R.id.tv_amount).getGlobalVisibleRect(amount);
        usedRow.findViewById(R.id.tv_name).getGlobalVisibleRect(couponName);
        // The name must start at least 8 px to the right of the amount's right edge. Touching or
        // overlapping text fails, with both rectangles in the message.
        assertTrue(amount + " " + couponName, couponName.left - amount.right >= 8);
        checkScreen(coupons.getWindow().getDecorView(), "coupons_used", R.id.lin_add);
    }

    @Test
    public void myInvestmentsCouponsAndFinanceGoldShowEachFigureWithItsWord() throws Exception {
        Activity mine = myTab();
        Activity investments = tapRow(mine, R.id.rl_investment, HRInvestmentManagerActivity.class);
        // Waits for the seeded invested amount, 20000.00, before any figure is checked.
        assertTrue(AppDriver.waitFor(() -> "20000.00".equals(AppDriver.text(investments, R.id.user_invest_money_tv)), 3000));
        assertWords(investments, R.id.user_invest_money_tv, R.id.will_income_tv, R.id.tv_total_income);
        checkScreen(investments.getWindow().getDecorView(), "my_investments");

        // group is the FavourableActivity holding the tab host. The coupon list is read from the
        // last screen in driver.screens, which is what the first tab shows.
        Activity group = tapRow(mine, R.id.rl_favourable, FavourableActivity.class);
        Activity coupons = driver.screens.get(driver.screens.size() - 1);
        assertTrue(AppDriver.waitFor(() -> "2".equals(AppDriver.text(coupons, R.id.tv_valid)), 3000));
        assertWords(coupons, R.id.tv_valid, R.id.tv_unable);
        checkScreen(coupons.getWindow().getDecorView(), "my_coupons", R.id.lin_add);

        // the 理财金 tab, as the tab host would show it (Robolectric's TabHost keeps no tab views to tap)
        TabHost host = (TabHost) group.findViewById(R.id.view_tab_host);
        // Selects tab 1 on the host, then starts the Intent that the tab's spec carries, read
        // through Robolectric shadows.
        host.setCurrentTab(1);
        Activity gold = driver.start(shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent());
        assertTrue(AppDriver.waitFor(() -> "50.00".equals(AppDriver.text(gold, R.id.tv_total)), 3000));
        assertWords(gold, R.id.tv_total, R.id.tv_unable);
        checkScreen(gold.getWindow().getDecorView(), "finance_gold");
    }

    @Test
    public void payPasswordScreenTakesThePasswordItsRuleAsksFor() throws Exception {
        // as the card binding of a registration leaves it (no screen of the running version leads there)
        Activity set = driver.start(new Intent(AppDriver.app(), SettingPayPwdActivity.class).putExtra("isVisibleBack", false));
        EditText field = (EditText) set.findViewById(R.id.etPayPwd);
        // The hint must state the 7-23位 length range that the rule allows.
        assertTrue(field.getHint().toString(), field.getHint().toString().contains("7-23位"));
        checkScreen(set.getWindow().getDecorView(), "set_pay_password", R.id.btOk);
        // typed key by key: letters and digits, as the rule (StringUtils.isStrong) asks
        field.requestFocus();
        // Key events from the virtual keyboard map reach the field one character at a time through
        // its key handling, which setText would skip.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("pay12345".toCharArray())) {
            field.dispatchKeyEvent(key);
        }
        // Every key was accepted: letters and digits both reach the text.
        assertEquals("pay12345", field.getText().toString());
    }
}
