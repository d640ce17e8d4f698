/*
 * Robolectric tests that drive the investment screens through AppDriver and check both what the
 * screens show and what the backend recorded. Each test signs in the demo user, opens a screen,
 * waits on the driver's per-endpoint request counts, taps views, and follows the intents the app
 * starts via nextStarted. After each payment, the tests read Backend.balance, available,
 * investments and usableCoupons to confirm the money and coupons moved. setUp builds a fresh
 * driver and points the cashier URL at its port, and tearDown stops it. The static helpers find
 * fragments, views by exact text, and list rows net of header views.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.find;
import static com.galdarix.hairy.AppDriver.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.framework.util.Preferences;
import com.framework.widget.ShowCustomDialog;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.model.AvailableCouponItemModel;
import com.galdarix.hairy.model.RecommendListModel;
import com.galdarix.hairy.ui.common.CashierActivity;
import com.galdarix.hairy.ui.financial.AllSellProductActivity;
import com.galdarix.hairy.ui.financial.FavourableActivity;
import com.galdarix.hairy.ui.financial.FinancialGoldActivity;
import com.galdarix.hairy.ui.financial.HRAddInvestmentFragmentDialog;
import com.galdarix.hairy.ui.financial.HRAddSuccessFragmentDialog;
import com.galdarix.hairy.ui.financial.HRPayDialogFragment;
import com.galdarix.hairy.ui.financial.InvestmentSecuritiesActivity;
import com.galdarix.hairy.ui.financial.InvestmentSecuritiesFragment;
import com.galdarix.hairy.ui.investment.HRInvestmentDetailActivity;
import com.galdarix.hairy.ui.investment.HRInvestmentManagerActivity;
import com.galdarix.hairy.ui.investment.HRInvestmentResultActivity;
import com.galdarix.hairy.ui.investment.HRUserInvestmentFragment;
import com.galdarix.hairy.ui.test.CouponActivity;
import com.galdarix.hairy.ui.test.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

/** Product detail, buying with a coupon or 理财金, the investment result, my investments, coupons and 理财金. */
@RunWith(RobolectricTestRunner.class)
public class InvestTest {
    /** The demo user: balance 5000, a 50 yuan coupon from 5000, a 20 yuan one from 1000, one expired. */
    private static final String DEMO = "13800000000";
    /**
     * A new driver is built for every test, so the served counts the tests compare with == start
     * from nothing each time.
     */
    private AppDriver driver;

    /**
     * Preferences.CASHAPI is static and the port belongs to the driver just built, so it is
     * reassigned before each test rather than once.
     */
    @Before
    public void setUp() {
        driver = new AppDriver(0);
        // the cashier page pays at the cashier API, which the stand-in backend serves too
        Preferences.CASHAPI = "http://127.0.0.1:" + driver.backend.port();
    }

    /**
     * JUnit runs this after every test, including failed ones, so one test's backend never
     * outlives it.
     */
    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Returns the first attached fragment of the type whose view has been inflated, or null.
     * Callers poll it with waitFor until the fragment both exists and has a view. The cast to
     * FragmentActivity means this only works on support-library activities.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return (T) f;
        }
        return null;
    }

    /**
     * Plain cast: a null result means the id is not in the layout, and a non-TextView view throws
     * ClassCastException.
     */
    private static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /** The first view under v showing exactly this text. */
    private static View withText(View v, String text) {
        // Depth-first in child index order, matching getText().toString() exactly. Returns null
        // when nothing matches, so callers that click the result fail with a NullPointerException.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the detail of a bid, taps 立即投资 and returns the pay dialog it opens. */
    private HRPayDialogFragment openPayDialog(String bidId) throws Exception {
        // Starts the detail screen directly with the bid id and an empty title, skipping the home
        // list.
        return payDialog(driver.start(new Intent(AppDriver.app(), MainActivity.class).putExtra("bidId", bidId).putExtra("title", "")));
    }

    /** On the detail of a bid, taps 立即投资 and returns the pay dialog it opens. */
    private HRPayDialogFragment payDialog(Activity detail) {
        // The tap waits until the detail and its coupon list have each been served exactly once,
        // then idles 300 ms before touching the button.
        assertTrue(AppDriver.waitFor(() -> driver.served("queryProduceDetail") == 1 && driver.served("getAvailableCoupon") == 1, 3000));
        AppDriver.idle(300);
        detail.findViewById(R.id.btn).performClick();
        assertTrue(AppDriver.waitFor(() -> fragment(detail, HRPayDialogFragment.class) != null, 3000));
        HRPayDialogFragment pay = fragment(detail, HRPayDialogFragment.class);
        // the coupons of the bid are asked for again by the dialog
        assertTrue(AppDriver.waitFor(() -> driver.served("getAvailableCoupon") == 2, 3000));
        // After the dialog's own coupon request (the second one), a short idle lets the dialog
        // settle before the caller reads its views.
        AppDriver.idle(200);
        return pay;
    }

    /** Types the amount, taps the buy button and confirms. */
    private static void buy(HRPayDialogFragment pay, String amount) {
        ((EditText) pay.getView().findViewById(R.id.et_price)).setText(amount);
        // The amount must be typed before the click. The confirmation hint then echoes it, e.g.
        // "5000" gives 本次投资5000元. Its sure button is tapped through the static views
        // ShowCustomDialog keeps.
        pay.getView().findViewById(R.id.btn).performClick();
        AppDriver.idle(100);
        assertEquals("本次投资" + amount + "元", ShowCustomDialog.tv_hint_message.getText().toString());
        ShowCustomDialog.tv_hint_sure.performClick();
    }

    @Test
    public void detailShowsTheBidAndItsShareInfo() throws Exception {
        // Bid 1004 is expected at rate 10.5, 360 days and 57%. Only the rate is polled; the other
        // fields are read right after it appears.
        signIn(DEMO);
        Activity detail = driver.start(new Intent(AppDriver.app(), MainActivity.class).putExtra("bidId", "1004").putExtra("title", ""));
        assertTrue(AppDriver.waitFor(() -> "10.5".equals(text(detail, R.id.tv_rate).getText().toString()), 3000));
        assertEquals("360", text(detail, R.id.tv_day).getText().toString());
        assertEquals("57%", text(detail, R.id.tv_price).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll).getVisibility());

        // The share action is found by its text inside the title bar; its tap must produce exactly
        // one bid_detail_share request.
        View share = withText(detail.findViewById(R.id.title_view), "分享");
        share.performClick();
        assertTrue(AppDriver.waitFor(() -> driver.served("bid_detail_share") == 1, 3000));
    }

    /** From the launcher to the home tab, then taps a bid's row; returns the screen it opens. */
    private Activity bidFromHome(String bidId) throws Exception {
        // Scans the home list from position 0 with no header offset, comparing bidId + "" (the id
        // as a string) with the wanted id. An absent bid runs the loop past the adapter's end and
        // throws.
        ListView rows = (ListView) driver.launchLater().findViewById(R.id.listViews);
        int row = 0;
        while (!bidId.equals(((RecommendListModel) rows.getAdapter().getItem(row)).bidId + "")) row++;
        // The click passes no view and uses the row position as both position and id; follow then
        // returns the screen that started.
        rows.performItemClick(null, row, row);
        return driver.follow(1000);
    }

    @Test
    public void buyingFromHomeWithTheDefaultCouponPaysFromTheBalanceAfterThePayPasswordAtTheCashier() throws Exception {
        signIn(DEMO);
        // Bid 1002, reached from the home tab, with the coupon the dialog picks by default.
        HRPayDialogFragment pay = payDialog(bidFromHome("1002"));
        // the largest coupon the bid allows is chosen
        assertEquals("满5000减50", ((TextView) pay.getView().findViewById(R.id.tv_balance)).getText().toString());
        buy(pay, "5000");

        Intent cashier = driver.nextStarted(3000);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("1002", cashier.getStringExtra("id"));
        // The 50 yuan coupon travels to the cashier as the tzqUse extra, not as a deduction
        // already made.
        assertEquals("50", cashier.getStringExtra("tzqUse"));
        // nothing is paid before the pay password is given at the cashier
        assertEquals(5000, Backend.balance(DEMO), 0.001);
        assertEquals(275000, Backend.available(1002), 0.001);
        // Paying from the balance with the pay password must return status 0 from the cashier.
        assertEquals(0, ((Number) BalanceTest.payAtCashier(driver.start(cashier), "pay12345", "balance").get("status")).intValue());
        // Traced: 5000 invested less the 50 coupon leaves 4950 to pay, and 5000 - 4950 = 50
        // remains. The bid's room falls by the full 5000, from 275000 to 270000.
        assertEquals(50, Backend.balance(DEMO), 0.001);
        assertEquals(270000, Backend.available(1002), 0.001);
        // The user's earlier 10000 in this bid comes first, then the new 5000; only the 20 yuan
        // coupon stays usable.
        assertEquals(Arrays.asList(10000.0, 5000.0), Backend.investments(DEMO, 1002));
        assertEquals(Arrays.asList(20), Backend.usableCoupons(DEMO));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void aBidThatTakesFinanceGoldOffersItAndTheCashierSpendsIt() throws Exception {
        // Native graphics and a fixed 360x640 dp screen make the screenshots from checkScreen
        // comparable between runs.
        signIn(DEMO);
        Activity detail = bidFromHome("1003");
        HRPayDialogFragment pay = payDialog(detail);
        AppDriver.checkScreen(pay.getDialog().getWindow().getDecorView(), "lcj_pay_dialog", R.id.btn, R.id.rll__ticket_next);

        // the coupon list offers the 50.00 of 理财金 after the two usable coupons
        AppDriver.tap(pay.getView().findViewById(R.id.rll__ticket_next));
        Intent pick = driver.nextStarted(3000);
        assertEquals(CouponActivity.class.getName(), pick.getComponent().getClassName());
        Activity coupons = driver.start(pick);
        ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.coupon_list)).getRefreshableView();
        // The 理财金 row is the adapter's last position. E.g. with one header, a count of 4 puts it
        // at 3, and 3 + 1 - 1 = 3 rows are offered.
        int gold = list.getAdapter().getCount() - 1;
        assertEquals(3, gold + 1 - list.getHeaderViewsCount());
        // ListView children cover only the visible rows, so the position is shifted by the first
        // visible one; the last row has to be on screen.
        View goldRow = list.getChildAt(gold - list.getFirstVisiblePosition());
        assertEquals("理财金可用50.00元", ((TextView) goldRow.findViewById(R.id.tv_licaijin)).getText().toString());
        AppDriver.checkScreen(coupons.getWindow().getDecorView(), "lcj_coupons");
        AppDriver.tap(goldRow);
        // Picking finishes the list. Robolectric does not deliver the result by itself, so the
        // result code and intent are handed to the dialog's activity by hand.
        assertTrue(coupons.isFinishing());
        shadowOf(pay.getActivity()).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("理财金50.00元", ((TextView) pay.getView().findViewById(R.id.tv_balance)).getText().toString());

        buy(pay, "1000");
        Intent cashier = driver.nextStarted(3000);
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The 理财金 reaches the cashier as the ljcAmount extra, with two decimals.
        assertEquals("50.00", cashier.getStringExtra("ljcAmount"));
        assertEquals(0, ((Number) BalanceTest.payAtCashier(driver.start(cashier), "pay12345", "balance").get("status")).intValue());
        // 1000 invested less 50 of 理财金 takes 950 from the balance, leaving 4050. Both coupons stay
        // usable because none was spent.
        assertEquals(5000 - 950, Backend.balance(DEMO), 0.001);
        assertEquals(Arrays.asList(1000.0), Backend.investments(DEMO, 1003));
        assertEquals(Arrays.asList(50, 20), Backend.usableCoupons(DEMO));

        // the my tab's coupons and 理财金 row: the 理财金 tab shows it spent
        AppDriver.scrollAndTap(driver.openTab(3).findViewById(R.id.rl_favourable));
        Activity favourable = driver.start(driver.nextStarted(3000));
        TabHost host = (TabHost) favourable.findViewById(R.id.view_tab_host);
        host.setCurrentTab(1);                                     // the tab host shows the 理财金 tab
        // The tab's content intent, read through the shadows, is started as its own screen so that
        // its views can be read.
        Activity spent = driver.start(shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent());
        assertEquals(FinancialGoldActivity.class, spent.getClass());
        // With the only 理财金 spent, the total reads 0.00, one is used and none is usable.
        assertTrue(AppDriver.waitFor(() -> "0.00".equals(text(spent, R.id.tv_total).getText().toString()), 3000));
        assertEquals("已使用(1)", text(spent, R.id.tv3).getText().toString());
        assertEquals("可使用(0)", text(spent, R.id.tv1).getText().toString());
        // the tabs left untapped: a tap turns the pager away from the empty page under check
        AppDriver.checkScreen(spent.getWindow().getDecorView(), "lcj_spent", R.id.huo, R.id.gu, R.id.fund);
        // the detail the purchase began from (its buy button left alone)
        AppDriver.checkScreen(detail.getWindow().getDecorView(), "lcj_product_detail", R.id.btn);
    }

    @Test
    public void couponIsPickedFromTheCouponList() throws Exception {
        signIn(DEMO);
        HRPayDialogFragment pay = openPayDialog("1002");
        pay.getView().findViewById(R.id.rll__ticket_next).performClick();
        Intent pick = driver.nextStarted(3000);
        assertEquals(CouponActivity.class.getName(), pick.getComponent().getClassName());
        Activity coupons = driver.start(pick);
        ListView rows = ((PullToRefreshListView) coupons.findViewById(R.id.coupon_list)).getRefreshableView();
        // the two usable coupons (the expired one is not offered); pick the 20 yuan one
        int row = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item != null && ((AvailableCouponItemModel) item).couponValue == 20) row = i;
        }
        assertEquals(2, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
        assertTrue(row > 0);
        // A freshly built row view is passed so the click handler has a view to work with.
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        assertTrue(coupons.isFinishing());
        shadowOf(pay.getActivity()).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("满1000减20", ((TextView) pay.getView().findViewById(R.id.tv_balance)).getText().toString());

        buy(pay, "1000");
        BalanceTest.payAtCashier(driver.start(driver.nextStarted(3000)), "pay12345", "balance");
        // 1000 less the 20 yuan coupon takes 980, leaving 4020; only the 50 yuan coupon is left.
        assertEquals(5000 - 980, Backend.balance(DEMO), 0.001);
        assertEquals(Arrays.asList(50), Backend.usableCoupons(DEMO));
    }

    @Test
    public void purchaseOverTheAvailableAmountIsRefused() throws Exception {
        signIn(DEMO);
        // Bid 1006 has 50000 left, so 60000 is refused on the device with a toast. No confirm
        // dialog appears, which is why buy() is not used here.
        HRPayDialogFragment pay = openPayDialog("1006");
        ((EditText) pay.getView().findViewById(R.id.et_price)).setText("60000");
        pay.getView().findViewById(R.id.btn).performClick();
        assertEquals("投资金额不能超过剩余可投金额50,000.00元", ShadowToast.getTextOfLatestToast());
        // No buy request reaches the backend and the bid's room is untouched.
        assertEquals(0, driver.served("buy"));
        assertEquals(50000, Backend.available(1006), 0.001);
    }

    @Test
    public void purchaseOverTheBalanceIsRefused() throws Exception {
        signIn(DEMO);
        // 8000 passes the dialog's checks and one buy request is sent; the refusal comes back as
        // the 账户余额不足 toast.
        HRPayDialogFragment pay = openPayDialog("1002");
        buy(pay, "8000");
        assertTrue(AppDriver.waitFor(() -> driver.served("buy") == 1, 3000));
        assertTrue(AppDriver.waitFor(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()), 3000));
        // Balance, room and the user's investments in 1002 all stay as they were.
        assertEquals(5000, Backend.balance(DEMO), 0.001);
        assertEquals(275000, Backend.available(1002), 0.001);
        assertEquals(Arrays.asList(10000.0), Backend.investments(DEMO, 1002));
    }

    /** A finger scratching the whole view, row after row, then lifted. */
    private static void scratch(View v) {
        // All events share one down time, and each later event is stamped 1 ms after the previous
        // one through n.
        long t = SystemClock.uptimeMillis();
        int w = v.getWidth(), h = v.getHeight(), n = 0;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= h; y += 8) {
            for (int x = 0; x <= w; x += 16) {
                // Rows 8 px apart alternate direction. E.g. for width 320, the row at y = 0 runs x
                // from 0 to 320 and the row at y = 8 runs from 320 back to 0, so the finger never
                // jumps.
                int fx = (y / 8) % 2 == 0 ? x : w - x;
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + ++n, MotionEvent.ACTION_MOVE, fx, y, 0));
            }
        }
        // The lift is at the bottom-left corner, the last row's end point only when the row count
        // is even.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + ++n, MotionEvent.ACTION_UP, 0, h, 0));
    }

    /** Draws the view as a frame on screen would. */
    private static void draw(View v) {
        // Bitmap.createBitmap rejects a zero width or height, so an unlaid view gets a 1x1 bitmap.
        v.draw(new Canvas(Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void investmentResultShowsTheInvestmentAndItsScratchCard() throws Exception {
        signIn(DEMO);
        buy(openPayDialog("1002"), "5000");
        Intent cashier = driver.nextStarted(3000);
        BalanceTest.payAtCashier(driver.start(cashier), "pay12345", "balance");

        // The result screen is keyed by the voucherNo the cashier was started with.
        Activity result = driver.start(new Intent(AppDriver.app(), HRInvestmentResultActivity.class)
                .putExtra("voucherNo", cashier.getStringExtra("voucherNo")));
        assertTrue(AppDriver.waitFor(() -> "投资成功".equals(text(result, R.id.investment_result_state).getText().toString()), 3000));
        assertEquals("安心投 3个月", text(result, R.id.investment_result_project).getText().toString());
        assertEquals("5000.00元", text(result, R.id.investment_result_value).getText().toString());
        // the investment wins a scratch card: 5 yuan a full 1000
        assertTrue(AppDriver.waitFor(() -> result.findViewById(R.id.llt_guaguaka).getVisibility() == View.VISIBLE, 3000));
        // The scratch-card offer must come from exactly one queryByCategory request.
        assertEquals(1, driver.served("queryByCategory"));
        View card = result.findViewById(R.id.widget_guaguaka);
        scratch(card);
        // once the cover is scratched off, the next frame shows the prize and activates it
        assertTrue(AppDriver.waitFor(() -> {
            draw(card);
            return driver.served("scratch_ticket") > 0;
        }, 3000));
        // One more frame and an idle confirm that later frames do not send the activation twice.
        draw(card);
        AppDriver.idle(300);
        assertEquals(1, driver.served("scratch_ticket"));
        // The 50 yuan coupon was spent on this buy, and 5000 makes 5 full thousands, so 5 × 5 = 25
        // is added after the 20.
        assertEquals(Arrays.asList(20, 25), Backend.usableCoupons(DEMO));

        result.findViewById(R.id.investment_result_btn_look).performClick();
        Intent look = driver.nextStarted(3000);
        assertEquals(HRInvestmentDetailActivity.class.getName(), look.getComponent().getClassName());
        Activity record = driver.start(look);
        assertTrue(AppDriver.waitFor(() -> "安心投 3个月".equals(text(record, R.id.invest_product_name_tv).getText().toString()), 3000));
    }

    @Test
    public void myInvestmentsListEachStateAndOpenARecord() throws Exception {
        signIn(DEMO);
        // The overview total must read 20000.00 and the pager must hold three pages before the
        // lists are read.
        Activity mine = driver.start(new Intent(AppDriver.app(), HRInvestmentManagerActivity.class));
        assertTrue(AppDriver.waitFor(() -> "20000.00".equals(text(mine, R.id.user_invest_money_tv).getText().toString()), 3000));
        ViewPager pages = (ViewPager) mine.findViewById(R.id.order_pager);
        assertTrue(AppDriver.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3, 3000));

        // 收益中: the 3-month investment of 20 days ago, from the overview's own reply
        assertTrue(AppDriver.waitFor(() -> userRows(mine, 0) == 1, 3000));
        // 投资中: the bid still raising money
        mine.findViewById(R.id.investing_order_rl).performClick();
        assertTrue(AppDriver.waitFor(() -> userRows(mine, 1) == 1, 3000));
        ListView investing = userList(mine, 1);
        investing.performItemClick(null, 1, 0);
        Intent open = driver.nextStarted(3000);
        assertEquals(HRInvestmentDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity record = driver.start(open);
        assertTrue(AppDriver.waitFor(() -> "稳盈宝 12个月".equals(text(record, R.id.invest_product_name_tv).getText().toString()), 3000));

        // 已结清: nothing settled yet, the page says so
        mine.findViewById(R.id.settle_order_rl).performClick();
        // The settled page is checked only after the second investmentListInfo request and an
        // idle, so its empty text has been set.
        assertTrue(AppDriver.waitFor(() -> driver.served("investmentListInfo") == 2, 3000));
        AppDriver.idle(300);
        assertNotNull(withText(userPage(mine, 2).getView(), "暂无投资记录"));
    }

    @Test
    public void couponsListByStateOpenTheirProductsAndCanBeAdded() throws Exception {
        signIn(DEMO);
        Activity group = driver.start(new Intent(AppDriver.app(), FavourableActivity.class));
        // The group screen's last started screen is the coupon screen it hosts, and that screen
        // carries the counts.
        Activity coupons = driver.screens.get(driver.screens.size() - 1);
        assertEquals(InvestmentSecuritiesActivity.class, coupons.getClass());
        assertTrue(AppDriver.waitFor(() -> "可使用(2)".equals(text(coupons, R.id.tv1).getText().toString()), 3000));
        assertEquals("已过期(1)", text(coupons, R.id.tv2).getText().toString());
        assertEquals("已使用(0)", text(coupons, R.id.tv3).getText().toString());
        assertTrue(AppDriver.waitFor(() -> couponRows(coupons, 0) == 2, 3000));

        // a usable coupon (the 50 yuan one, from 5000) lists the products it can be used on, and a
        // product opens its detail
        ListView usable = couponList(coupons, 0);
        usable.performItemClick(null, 1, 0);
        Intent products = driver.nextStarted(3000);
        assertEquals(AllSellProductActivity.class.getName(), products.getComponent().getClassName());
        Activity sell = driver.start(products);
        ListView sellRows = ((PullToRefreshListView) sell.findViewById(R.id.lvFundBill)).getRefreshableView();
        // Four products are expected after subtracting one from the adapter count.
        assertTrue(AppDriver.waitFor(() -> sellRows.getAdapter() != null && sellRows.getAdapter().getCount() - 1 == 4, 3000));
        sellRows.performItemClick(null, 1, 0);
        // Tapping a product starts the detail screen.
        assertEquals(MainActivity.class.getName(), driver.nextStarted(3000).getComponent().getClassName());

        // adding coupons by their codes: each code gives its own coupon, once
        addCode(coupons, "TZJ2024A");
        assertTrue(AppDriver.waitFor(() -> fragment(coupons, HRAddSuccessFragmentDialog.class) != null, 3000));
        assertTrue(AppDriver.waitFor(() -> "可使用(3)".equals(text(coupons, R.id.tv1).getText().toString()), 3000));
        addCode(coupons, "TZJ2024B");
        assertTrue(AppDriver.waitFor(() -> "可使用(4)".equals(text(coupons, R.id.tv1).getText().toString()), 3000));
        addCode(coupons, "TZJ2024A");
        AppDriver.expectToast("兑换码无效或已被使用");
        // The two new codes append 30 and 10 after the original 50 and 20; the reused code adds
        // nothing.
        assertEquals(Arrays.asList(50, 20, 30, 10), Backend.usableCoupons(DEMO));
    }

    /** Taps 添加, types a coupon code and confirms. */
    private static void addCode(Activity coupons, String code) {
        // The add dialog is found through the fragment manager once it has a view. Its only text
        // field, as AppDriver.find returns it, takes the code, and 确定 is tapped by its text.
        coupons.findViewById(R.id.lin_add).performClick();
        assertTrue(AppDriver.waitFor(() -> fragment(coupons, HRAddInvestmentFragmentDialog.class) != null, 3000));
        View dialog = fragment(coupons, HRAddInvestmentFragmentDialog.class).getView();
        ((EditText) find(dialog, EditText.class)).setText(code);
        withText(dialog, "确定").performClick();
    }

    @Test
    public void expiredCouponsOpenNothingAndAnEmptyListSaysSo() throws Exception {
        signIn(DEMO);
        Activity coupons = driver.start(new Intent(AppDriver.app(), InvestmentSecuritiesActivity.class));
        // The gu tab switches to the expired page, which holds one row.
        coupons.findViewById(R.id.gu).performClick();
        assertTrue(AppDriver.waitFor(() -> couponRows(coupons, 1) == 1, 3000));
        ListView expired = couponList(coupons, 1);
        // The row at position 1 is built fresh from the adapter to check that its expired mark is
        // shown. Tapping it must start nothing within 500 ms.
        View row = expired.getAdapter().getView(1, null, expired);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_expire).getVisibility());
        expired.performItemClick(row, 1, 0);
        assertEquals(null, driver.nextStarted(500));

        // The fund tab's page has no coupons; it passes once its view exists and shows 暂无投资券.
        coupons.findViewById(R.id.fund).performClick();
        assertTrue(AppDriver.waitFor(() -> couponPage(coupons, 2).getView() != null
                && withText(couponPage(coupons, 2).getView(), "暂无投资券") != null, 3000));
    }

    @Test
    public void financeGoldShowsTheBalanceAndItsDetails() throws Exception {
        signIn(DEMO);
        Activity gold = driver.start(new Intent(AppDriver.app(), FinancialGoldActivity.class));
        // On failure, the message shows the served counts and the current total, to tell a missing
        // request from a wrong reply.
        assertTrue(driver.backend.served + " " + text(gold, R.id.tv_total).getText(),
                AppDriver.waitFor(() -> "50.00".equals(text(gold, R.id.tv_total).getText().toString()), 3000));
        assertEquals("可使用(1)", text(gold, R.id.tv1).getText().toString());
        assertEquals("已使用(0)", text(gold, R.id.tv3).getText().toString());
        // Page 0 of the pager holds the received 理财金 and is expected to list one row.
        Fragment received = ((android.support.v4.app.FragmentStatePagerAdapter) ((ViewPager) gold.findViewById(R.id.id_viewpager))
                .getAdapter()).getItem(0);
        assertTrue(AppDriver.waitFor(() -> received.getView() != null && rowCount(received.getView()) == 1, 3000));
        ListView rows = ((PullToRefreshListView) received.getView().findViewById(R.id.lv_financ_gold_listview)).getRefreshableView();
        // The row's text1 joins the amount and its source with two spaces.
        assertEquals("50.00元  新手注册奖励", ((TextView) rows.getAdapter().getView(1, null, rows)
                .findViewById(android.R.id.text1)).getText().toString());
    }

    /**
     * Takes the page fragment from the pager adapter with getItem and casts it to the coupon page
     * type.
     */
    private static InvestmentSecuritiesFragment couponPage(Activity a, int index) {
        ViewPager pages = (ViewPager) a.findViewById(R.id.id_viewpager);
        return (InvestmentSecuritiesFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(index);
    }

    private static ListView couponList(Activity a, int index) {
        View v = couponPage(a, index).getView();
        // Null until the page's view is inflated, which lets the callers poll instead of failing.
        return v == null ? null : ((PullToRefreshListView) v.findViewById(R.id.lv_financ_gold_listview)).getRefreshableView();
    }

    private static int couponRows(Activity a, int index) {
        ListView list = couponList(a, index);
        // -1 marks a list not yet built or without an adapter, so waitFor keeps polling; an empty
        // list gives 0.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /**
     * Unlike couponRows, this does not guard a null page view; callers check getView() first.
     */
    private static int rowCount(View page) {
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.lv_financ_gold_listview)).getRefreshableView();
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private static HRUserInvestmentFragment userPage(Activity a, int index) {
        ViewPager pages = (ViewPager) a.findViewById(R.id.order_pager);
        // This pager uses a FragmentPagerAdapter, whereas the coupon and 理财金 pagers use
        // FragmentStatePagerAdapter.
        return (HRUserInvestmentFragment) ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(index);
    }

    private static ListView userList(Activity a, int index) {
        View v = userPage(a, index).getView();
        return v == null ? null : ((PullToRefreshListView) v.findViewById(R.id.lv_user_investment_listview)).getRefreshableView();
    }

    /**
     * Rows net of header views, with -1 while the page or its adapter is missing.
     */
    private static int userRows(Activity a, int index) {
        ListView list = userList(a, index);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }
}
