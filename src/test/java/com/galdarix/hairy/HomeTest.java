/*
 * Robolectric UI tests that start the home activity and the finance activity against a local
 * backend reached through AppDriver. They check what the screens show from its answers, that
 * pulling reloads the page, and which intent a tap starts. Each test gets its own driver in setUp,
 * and tearDown stops it. The screens fill from asynchronous responses, so assertions poll with
 * AppDriver.waitFor and fail if the condition is still false at the timeout. The qualifiers fix a
 * 360 by 640 dp screen for both the layout and the screen checks.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.fragment;
import static com.galdarix.hairy.AppDriver.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.widget.GrallyView;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.model.FinanceProductBean;
import com.galdarix.hairy.model.RecommendListModel;
import com.galdarix.hairy.push.UmengMessageReceiver;
import com.galdarix.hairy.ui.financial.HRCanSellProductFragment;
import com.galdarix.hairy.ui.home.FinancingFragment2;
import com.galdarix.hairy.ui.home.FinancingFundActivity;
import com.galdarix.hairy.ui.home.FundFragment;
import com.galdarix.hairy.ui.common.XieyiActivity;
import com.galdarix.hairy.ui.find.FindDetailActivity;
import com.galdarix.hairy.ui.home.IndexActivity;
import com.galdarix.hairy.ui.test.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The home and finance tabs: what they show from the backend, refreshing, and opening a product. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTest {
    /**
     * The demo user's phone. Signing in with it gives the invested account that the first test
     * expects: no novice bid, three open bids and a remaining balance of 5,000.00.
     */
    private static final String DEMO = "13800000000";
    private AppDriver driver;

    @Before
    public void setUp() {
        // A new driver is made before every test, so no test works with another test's driver.
        driver = new AppDriver(0);
    }

    @After
    public void tearDown() {
        // Runs after every test, a failed one too, so the driver is always stopped.
        driver.stop();
    }

    /** The rows of a pull-to-refresh list's own adapter (without its header and footer). */
    private static int rows(ListView list) {
        // Returns -1 while the list has no adapter yet, which keeps a waitFor poll false until the
        // list is filled. ListView wraps its adapter in a HeaderViewListAdapter once it has a
        // header or footer, which the pull-to-refresh list has. Unwrapping it counts only the data
        // rows, so five bids give 5 and not 5 plus the header.
        return list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void homeTabFillsFromTheBackendRefreshesAndOpensAProduct() throws Exception {
        // The user is signed in before the activity starts, so the very first load is made as the
        // demo user.
        signIn(DEMO);
        Activity home = driver.start(new Intent(AppDriver.app(), IndexActivity.class));
        // Each of the four requests must be served at least once within 3 s. On failure the
        // message lists what the backend did serve.
        for (String name : new String[]{"home_v2", "homeActivityUpdate", "queryHryStat", "queryYellowBarMessage"}) {
            assertTrue(name + " not asked: " + driver.backend.served, AppDriver.waitFor(() -> driver.served(name) > 0, 3000));
        }
        ListView products = (ListView) home.findViewById(R.id.listViews);
        // Row views are read only after the adapter exists and holds all three rows.
        assertTrue(AppDriver.waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3, 3000));
        // the demo user has invested, so no novice bid: the three newest open bids
        Set<String> titles = new HashSet<>();
        // Rows are built from the adapter rather than taken from laid-out children, so off-screen
        // rows count too. The set ignores their order.
        for (int i = 0; i < 3; i++) {
            titles.add(((TextView) products.getAdapter().getView(i, null, products).findViewById(R.id.product_name_tv))
                    .getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("安心投 6个月", "债权转让 A-0416", "安心投 3个月")), titles);
        // The gallery's first child is the ViewPager that pages the banners.
        ViewPager banners = (ViewPager) ((GrallyView) home.findViewById(R.id.grallyView)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals("5,000.00", ((TextView) home.findViewById(R.id.tv_remain)).getText().toString());
        // a signed-in user with recommended funds sees the recommended fund view
        assertEquals(View.VISIBLE, home.findViewById(R.id.recommendFundView).getVisibility());
        assertTrue(AppDriver.waitFor(() -> ((TextView) home.findViewById(R.id.yellow_message_tv)).getText()
                .toString().contains("系统升级维护"), 3000));

        // pulling the page down loads it again
        AppDriver.drag(home.findViewById(R.id.sc), 10, 600);
        // A second home_v2 request shows that the drag caused a reload; the first request was the
        // initial load.
        assertTrue(AppDriver.waitFor(() -> driver.served("home_v2") == 2, 3000));

        // a product opens its detail
        products.performItemClick(products.getChildAt(0), 0, 0);
        // Waits up to 3 s for the next activity the app starts and yields null if none started.
        Intent detail = driver.nextStarted(3000);
        assertNotNull(detail);
        assertEquals(MainActivity.class.getName(), detail.getComponent().getClassName());
        // The bidId extra is a String, so the model's bidId is joined with an empty string before
        // the comparison.
        assertEquals(((RecommendListModel) products.getAdapter().getItem(0)).bidId + "", detail.getStringExtra("bidId"));

        // hidden amounts stay hidden when the page loads again, also in a page that could not load
        String total = AppDriver.text(home, R.id.tv_price);
        home.findViewById(R.id.eyeIcon).performClick();
        AppDriver.drag(home.findViewById(R.id.sc), 10, 600);
        // The third home_v2 request is the reload made after hiding. The idle gives its response
        // time to be applied before the masked text is read.
        assertTrue(AppDriver.waitFor(() -> driver.served("home_v2") == 3, 3000));
        AppDriver.idle(300);
        assertEquals("****", AppDriver.text(home, R.id.tv_price));
        // With the driver stopped, the second home activity loads without a backend.
        driver.stop();
        Activity offline = driver.start(new Intent(AppDriver.app(), IndexActivity.class));
        offline.findViewById(R.id.eyeIcon).performClick();
        assertEquals("****", AppDriver.text(offline, R.id.tv_price));
        // shown again, the total comes back
        home.findViewById(R.id.eyeIcon).performClick();
        assertEquals(total, AppDriver.text(home, R.id.tv_price));

        // closed home pages hear no more events
        driver.closeScreens();
        // The push receiver's static callback must be cleared too, or it would still point at the
        // closed page.
        assertFalse(EventBus.getDefault().isRegistered(home));
        assertNull(UmengMessageReceiver.iUmengCallBack);
    }

    @Test
    public void newUserSeesTheNewUserPanelAndTheTypeNamesAndABannerOpensItsItem() throws Exception {
        // A new user with no investment, so the home page shows the novice panel.
        signIn("13900000001");
        Activity home = driver.launchLater();
        // the novice bid's most investment, the members (the demo user and me), the new-user gift,
        // the coupon a first investment of that most wins, the bid's rate and days
        assertTrue(AppDriver.waitFor(() -> "10000".equals(AppDriver.text(home, R.id.tv_new_price)), 3000));
        assertEquals("2", AppDriver.text(home, R.id.tv_new1));
        assertEquals("1200", AppDriver.text(home, R.id.tv_new2));
        assertEquals("50", AppDriver.text(home, R.id.tv_new3));
        // Rate and term are joined into one two-line text, with both values shown as decimals:
        // 10.0 and 30.0.
        assertEquals("L+10.0回报期限\n30.0天期满回款", AppDriver.text(home, R.id.tv_new_gay));
        ListView products = (ListView) home.findViewById(R.id.listViews);
        Set<String> types = new HashSet<>();
        // Every row's type label is collected, so the novice type must appear next to the two bid
        // types.
        for (int i = 0; i < products.getAdapter().getCount(); i++) {
            types.add(AppDriver.text(products.getAdapter().getView(i, null, products), R.id.tv_bid_type));
        }
        assertEquals(new HashSet<>(Arrays.asList("新手专享", "安心投", "债权转让")), types);

        // a banner opens its discover item; a finger on the gallery holds it still, a frame drawn settles it
        GrallyView gallery = (GrallyView) home.findViewById(R.id.grallyView);
        // Auto-scroll is stopped so the shown banner cannot change between reading its index and
        // tapping it.
        gallery.setStopAutoScroll();
        AppDriver.idle(700);
        AppDriver.screenshot(home, new java.io.File("target/screens/home-banner.png"));
        ViewPager banners = (ViewPager) gallery.getChildAt(0);
        // The page shown follows from the scroll offset. For example, a scrollX of 720 with a
        // width of 360 gives page 2. Pages are then found by a tag equal to that index.
        int shown = banners.getScrollX() / banners.getWidth();
        AppDriver.tap(banners.findViewWithTag(shown));
        Intent item = driver.nextStarted(3000);
        assertEquals(FindDetailActivity.class.getName(), AppDriver.name(item));
        // Discovery ids are one-based, so page 0 must open id=1. The trailing & keeps id=1 from
        // matching id=10.
        assertTrue(item.getStringExtra("content"), item.getStringExtra("content").contains("/discovery/detail?id=" + (shown + 1) + "&"));
        AppDriver.checkScreen(home.getWindow().getDecorView(), "home");

        // the new-user panel opens the new-user guide's page (BridgePage takes one link a second)
        AppDriver.idle(1000);
        AppDriver.scrollAndTap(home.findViewById(R.id.rl_new));
        Intent guide = driver.nextStarted(3000);
        assertEquals(XieyiActivity.class.getName(), AppDriver.name(guide));
        // The guide is asked for by the key freeDebitTips in the url extra, not by a full link.
        assertEquals("freeDebitTips", guide.getStringExtra("url"));
        // The guide intent is started so its page can be rendered and checked as new_user_guide.
        AppDriver.checkScreen(driver.start(guide).getWindow().getDecorView(), "new_user_guide");
    }

    @Test
    public void financeTabListsProductsFundsAndOpensAProduct() throws Exception {
        // No one signs in here: the finance tab is opened signed out.
        Activity finance = driver.start(new Intent(AppDriver.app(), FinancingFundActivity.class));
        // The fragment and its view appear asynchronously, so both must exist before the list is
        // looked up.
        assertTrue(AppDriver.waitFor(() -> fragment(finance, HRCanSellProductFragment.class) != null
                && fragment(finance, HRCanSellProductFragment.class).getView() != null, 3000));
        PullToRefreshListView list = (PullToRefreshListView) fragment(finance, HRCanSellProductFragment.class)
                .getView().findViewById(R.id.pull_list);
        // Items are clicked on the inner ListView. Its position 0 is the pull header, so position
        // 1 is the first product.
        ListView rows = list.getRefreshableView();
        // the five bids still on sale
        assertTrue(AppDriver.waitFor(() -> rows(rows) == 5, 3000));

        // row 1: the first product under the pull header
        rows.performItemClick(null, 1, 0);
        Intent detail = driver.nextStarted(3000);
        assertEquals(MainActivity.class.getName(), detail.getComponent().getClassName());
        // getItemAtPosition goes through the header adapter, so position 1 returns the first bean.
        // Its bidId is already a String.
        assertEquals(((FinanceProductBean) rows.getItemAtPosition(1)).bidId, detail.getStringExtra("bidId"));

        // the variety menu offers the backend's categories with their sub-categories
        View menus = fragment(finance, FinancingFragment2.class).getView();
        menus.findViewById(R.id.rel_menu3).performClick();
        // The menu is a PopupWindow, so it is found through Robolectric's shadow of the
        // application as the latest popup, and it must be showing.
        assertTrue(AppDriver.waitFor(() -> shadowOf(AppDriver.app()).getLatestPopupWindow() != null
                && shadowOf(AppDriver.app()).getLatestPopupWindow().isShowing(), 3000));
        View popup = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        assertEquals("定期理财", ((TextView) popup.findViewById(R.id.text_type1)).getText().toString());
        GridView regular = (GridView) popup.findViewById(R.id.gridView_net);
        assertEquals(3, regular.getAdapter().getCount());
        assertEquals("转让专区", ((TextView) popup.findViewById(R.id.text_type2)).getText().toString());
        // Choosing the second regular category puts that category's name into the menu title.
        regular.performItemClick(regular.getAdapter().getView(1, null, regular), 1, 1);
        assertEquals("安心投", ((TextView) menus.findViewById(R.id.tv_menu_title3)).getText().toString());

        // the fund tab lists the funds
        finance.findViewById(R.id.fund_rl).performClick();
        // Switching to the fund tab must make it ask the backend for the fund list.
        assertTrue(AppDriver.waitFor(() -> driver.served("queryFundList") > 0, 3000));
        assertTrue(AppDriver.waitFor(() -> {
            FundFragment funds = fragment(finance, FundFragment.class);
            // The fund fragment exists only after the tab switch, so the poll stays false until it
            // and its view exist; then it needs four rows.
            if (funds == null || funds.getView() == null) return false;
            return rows(((PullToRefreshListView) funds.getView().findViewById(R.id.pull_list)).getRefreshableView()) == 4;
        }, 3000));

        // with the backend gone, a pull up ends
        PullToRefreshListView fundList = (PullToRefreshListView) fragment(finance, FundFragment.class).getView()
                .findViewById(R.id.pull_list);
        // The driver is stopped first, so the load-more request cannot be answered.
        driver.stop();
        AppDriver.drag(fundList, 400, -380);
        // A 380-pixel upward drag starts loading more, which sets the list refreshing at once.
        assertTrue(fundList.isRefreshing());
        // The refresh must end within 3 s even though the request failed, so the list does not
        // stay stuck loading.
        assertTrue(AppDriver.waitFor(() -> !fundList.isRefreshing(), 3000));
    }
}
