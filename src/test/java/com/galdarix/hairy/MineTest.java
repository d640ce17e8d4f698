/*
 * Drives the screens behind the "my" tab under Robolectric against a local backend, checking what
 * each one shows and what it starts. Each test signs in a phone number, opens a screen directly or
 * follows the intent a tap started, then asserts on view text, toasts, started intents and the
 * endpoints the backend records as served. Replies arrive asynchronously, so most checks poll
 * through AppDriver.waitFor with a time limit rather than reading once. A new AppDriver is built
 * before each test and stopped after it, and the private helpers wrap the moves that recur:
 * following intents, waiting for endpoints, tapping list rows past their headers and finding
 * dialog fragments by tag.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.text;
import static com.galdarix.hairy.AppDriver.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.framework.util.Preferences;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.MessageResult;
import com.galdarix.hairy.model.bill.BillBean;
import com.galdarix.hairy.ui.RiskTest.HRSkipDialog;
import com.galdarix.hairy.ui.RiskTest.RiskTestActivity;
import com.galdarix.hairy.ui.base.HRDebugActivity;
import com.galdarix.hairy.ui.common.AboutActivity;
import com.galdarix.hairy.ui.common.VersionFragmentDialog;
import com.galdarix.hairy.ui.find.FindDetailActivity;
import com.galdarix.hairy.ui.home.IndexActivity;
import com.galdarix.hairy.ui.message.HRMessageActivity;
import com.galdarix.hairy.ui.mybank.HRBankCardDetailActivity;
import com.galdarix.hairy.ui.mybank.HRBankCardsManagerActivity;
import com.galdarix.hairy.ui.mybank.HRInputPayPasswordDialog;
import com.galdarix.hairy.ui.myinfo.HRBillActivity;
import com.galdarix.hairy.ui.myinfo.HRBillDetailActivity;
import com.galdarix.hairy.ui.myinfo.HRInfoFragmentDialog;
import com.galdarix.hairy.ui.myinfo.MyInfoActivity;
import com.galdarix.hairy.ui.myinfo.NameActivity;
import com.galdarix.hairy.ui.recommend.HRMyRecommendActivity;
import com.galdarix.hairy.ui.recommend.HRRecommendActivity;
import com.galdarix.hairy.ui.system.EnvActivity;
import com.galdarix.hairy.ui.test.MainActivity;
import com.galdarix.hairy.ui.usertask.HRUserTaskActivity;
import com.galdarix.hairy.ui.usertask.HRWakeupTaskActivity;
import com.galdarix.hairy.update.HRDialogFragment;
import com.galdarix.hairy.util.BridgePage;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.UrlUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The "my" tab and the screens it leads to: bank cards, bills, messages, tasks, invitations, the
 * risk test, the update check and the environment switch.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The account most tests sign in with; other tests sign in other numbers and expect different
     * data on the same screens.
     */
    private static final String DEMO = "13800000000";
    private AppDriver driver;

    @Before
    public void setUp() {
        // A fresh driver per test, so intents started and endpoints served by one test are not
        // seen by the next.
        driver = new AppDriver(0);
    }

    @After
    public void tearDown() {
        // Runs after failing tests too, so whatever the driver started is stopped every time.
        driver.stop();
    }

    // ---- helpers ----

    /** The stored account (an empty one when none is stored) is the signed-in user's. */
    private static boolean accountStored() {
        // Counts as stored only when the account is neither null nor empty, which is how the test
        // sees that the tabs have written the fetched user.
        return !TextUtils.isEmpty(HRDBManager.shareManager().getUserEntity().account);
    }

    private Activity open(Class<?> screen) throws Exception {
        // Starts the screen directly with an explicit intent on the application context, skipping
        // whatever screen would normally lead to it.
        return driver.start(new Intent(AppDriver.app(), screen));
    }

    private Activity follow(Class<?> expected) throws Exception {
        // Taps only record the intents they start; this takes the next recorded one, waiting up to
        // 3000 ms.
        Intent next = driver.nextStarted(3000);
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Only after the class check is the intent really started, so the test gets the new
        // screen's activity to work with.
        return driver.start(next);
    }

    private boolean served(String endpoint) {
        // Matches any earlier serving of the endpoint in this test as well, which is why the tests
        // that must see a fresh request clear the served list first.
        return AppDriver.waitFor(() -> driver.backend.served.contains(endpoint), 3000);
    }

    /** The title bar's right button (its third child). */
    private static void tapRight(Activity a) {
        ((ViewGroup) a.findViewById(R.id.title_view)).getChildAt(2).performClick();
    }

    private static ListAdapter rows(PullToRefreshListView list) {
        // Unwraps the adapter the pull-to-refresh list puts around its data, so counts and item
        // positions leave out its header and footer views; the cast fails if the adapter is not
        // header-wrapped.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static void tapRow(PullToRefreshListView list, int row) {
        ListView lv = list.getRefreshableView();
        // Row numbers are data rows from 0; adding the header count gives the ListView position,
        // e.g. with one header row 0 is position 1.
        int position = lv.getHeaderViewsCount() + row;
        // Calls the item click listener with the row's own id, as a tap on that row would.
        lv.performItemClick(lv, position, lv.getAdapter().getItemId(position));
    }

    private static <T extends DialogFragment> T dialog(Activity a, Class<T> type, String tag) {
        // Lets pending fragment transactions run first; without it a dialog shown just before
        // would not yet be found.
        AppDriver.idle(200);
        // Returns null when no fragment has the tag, and throws if one of another type holds it.
        return type.cast(((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag));
    }

    // ---- the tab ----

    @Test
    public void myTabShowsTheAccountAndOpensItsScreens() throws Exception {
        AppDriver.signIn(DEMO);
        // Removing the stored user means accountStored can only turn true once the tabs fetch the
        // account again in this run.
        HRDBManager.shareManager().deleteUserEntity();
        driver.backend.served.clear();
        // Marks the launch as a later one so the guide is not shown and the launcher goes straight
        // on.
        HRPreferencesHelper.getInstance().putBoolean(Preferences.appVersion, false);
        driver.launch();
        driver.start(driver.nextStarted(6000));
        // the tabs load the account (getAccountInfo) through their service
        assertTrue(served("getAccountInfo"));
        assertTrue(AppDriver.waitFor(MineTest::accountStored, 3000));

        // Tab index 3 is expected to host MyInfoActivity.
        Activity mine = driver.openTab(3);
        assertTrue(mine instanceof MyInfoActivity);
        assertFalse(mine.isFinishing());
        assertEquals("5,000.00元", text(mine, R.id.tv_balance));
        assertTrue(served("backgroudCheck"));

        Object[][] entries = {{R.id.rl_bankcard, HRBankCardsManagerActivity.class}, {R.id.rl_bill, HRBillActivity.class},
                {R.id.rl_message, HRMessageActivity.class}, {R.id.rl_task, HRUserTaskActivity.class},
                {R.id.rl_recommend, HRRecommendActivity.class}, {R.id.rl_risk, RiskTestActivity.class}};
        // Each click records one intent and nextStarted takes it before the next click, so every
        // check sees the intent of its own row.
        for (Object[] entry : entries) {
            mine.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), driver.nextStarted(1000).getComponent().getClassName());
        }
        // the agreements (as about and the user guide) open the about page of their type
        mine.findViewById(R.id.rl_law).performClick();
        Intent about = driver.nextStarted(1000);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The about page tells its content apart by this type extra.
        assertEquals("agreements", about.getStringExtra("type"));

        // the real-name page masks the name
        mine.findViewById(R.id.rl_name).performClick();
        // Unlike the rows above, this one is actually started, so its text can be read.
        Activity name = follow(NameActivity.class);
        assertEquals("*三", text(name, R.id.tv1));

        // customer service (Qiyu): the "new" mark goes once it is opened
        View kfNew = mine.findViewById(R.id.image_kfnew);
        mine.findViewById(R.id.rl_client).performClick();
        assertEquals(View.GONE, kfNew.getVisibility());
        // The opened state is also kept in preferences under "kfnew", so it outlasts this screen.
        assertTrue(HRPreferencesHelper.getInstance().getBoolean("kfnew", false));
    }

    // ---- bank cards ----

    @Test
    public void bankCardShowsItsLimitsAndIsUnboundWithThePayPassword() throws Exception {
        AppDriver.signIn(DEMO);
        Activity cards = open(HRBankCardsManagerActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) cards.findViewById(R.id.lv_bank_card_listview);
        assertTrue(served("getbankCardList"));
        // The signed-in account has exactly one bound card.
        assertTrue(AppDriver.waitFor(() -> rows(list).getCount() == 1, 3000));

        tapRow(list, 0);
        Intent detailIntent = driver.nextStarted(1000);
        Activity detail = driver.start(detailIntent);
        assertTrue(detail instanceof HRBankCardDetailActivity);
        // The detail screen asks for the limits only after it has started.
        assertTrue(served("getBankLimit"));
        // the limits of the card's bank (招商银行), from its own entry
        assertTrue(AppDriver.waitFor(() -> "100000.00".equals(text(detail, R.id.activity_bank_detail_card_singlePrice)), 3000));
        assertEquals("200000.00", text(detail, R.id.activity_bank_detail_card_daySinglePrice));
        assertEquals("3000000.00", text(detail, R.id.activity_bank_detail_card_dayPrice));

        // a wrong pay password keeps the card
        tapRight(detail);
        // The pay password dialog is added under its own class name as tag.
        HRInputPayPasswordDialog pay = dialog(detail, HRInputPayPasswordDialog.class, HRInputPayPasswordDialog.class.getName());
        assertNotNull(pay);
        ((EditText) pay.getView().findViewById(R.id.password_tv)).setText("654321");
        pay.getView().findViewById(R.id.ok_tv).performClick();
        // toasted polls the toasts shown for this text for up to 3000 ms.
        assertTrue(toasted("支付密码错误", 3000));
        // A refused password must leave the detail screen open with the card still bound.
        assertFalse(detail.isFinishing());

        // the right one unbinds it; the list, told by result 118, then has no card
        ((EditText) pay.getView().findViewById(R.id.password_tv)).setText("pay12345");
        pay.getView().findViewById(R.id.ok_tv).performClick();
        assertTrue(toasted("银行卡解绑成功", 3000));
        assertTrue(AppDriver.waitFor(detail::isFinishing, 3000));
        // 118 is the result code the detail screen finishes with after unbinding.
        assertEquals(118, shadowOf(detail).getResultCode());
        // Robolectric does not hand results back by itself; feeding 118 to the list with the
        // original intent makes it reload, which is what the querySupportBank request and the
        // empty-list view then show.
        shadowOf(cards).receiveResult(detailIntent, 118, null);
        assertTrue(served("querySupportBank"));
        assertTrue(AppDriver.waitFor(() -> text(cards, R.id.support_bank_info_tv).startsWith("目前支持:"), 3000));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.no_bank_card_lv).getVisibility());
    }

    // ---- bills ----

    @Test
    public void billsListTheUsersMoneyAndOpenTheirDetail() throws Exception {
        AppDriver.signIn(DEMO);
        Activity bills = open(HRBillActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) bills.findViewById(R.id.bill_list);
        // The account has two bills, with the newest first.
        assertTrue(AppDriver.waitFor(() -> rows(list).getCount() == 2, 3000));
        BillBean newest = (BillBean) rows(list).getItem(0);
        assertEquals("-10000.00", newest.amount);
        assertTrue(newest.tradeDesc.startsWith("投资"));

        tapRow(list, 0);
        Activity detail = follow(HRBillDetailActivity.class);
        assertTrue(served("queryBillDetail"));
        // The detail screen loads its own copy of the bill, so the amount is checked after
        // queryBillDetail answers.
        assertTrue(AppDriver.waitFor(() -> "-10000.00".equals(text(detail, R.id.bill_detail_amount)), 3000));
        assertEquals("交易成功", text(detail, R.id.bill_detail_state));
    }

    // ---- messages ----

    @Test
    public void messagesOpenFromHomeAndAllCanBeMarkedRead() throws Exception {
        // This account has two messages, one with an action and one without.
        AppDriver.signIn("13900000001");
        Activity home = open(IndexActivity.class);
        // Home asks for the unread count on start, before the nav icon is tapped.
        assertTrue(served("queryMessageReadStatusStat"));
        home.findViewById(R.id.imgNav).performClick();
        Activity messages = follow(HRMessageActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) messages.findViewById(R.id.msg_list);
        assertTrue(AppDriver.waitFor(() -> rows(list).getCount() == 2, 3000));

        // the welcome message opens its bid and is read from then on
        int welcome = ((MessageResult) rows(list).getItem(0)).extra.action.isEmpty() ? 1 : 0;
        tapRow(list, welcome);
        Intent bid = driver.nextStarted(1000);
        assertEquals(MainActivity.class.getName(), bid.getComponent().getClassName());
        // The message's action carries bid 1001 through to the screen it opens.
        assertEquals("1001", bid.getStringExtra("bidId"));
        assertTrue(served("setMessageRead"));
        // Marking read reloads the list, so the count is checked again along with the read total.
        assertTrue(AppDriver.waitFor(() -> rows(list).getCount() == 2
                && readCount(rows(list)) == 1, 3000));

        // "忽略未读" marks all read
        tapRight(messages);
        // The right title button of this screen marks every message read.
        assertTrue(toasted("成功忽略了所有未读的消息", 3000));
        assertTrue(AppDriver.waitFor(() -> rows(list).getCount() == 2 && readCount(rows(list)) == 2, 3000));
    }

    @Test
    public void pullingUpPastTheLastPageListsEachMessageOnce() throws Exception {
        AppDriver.signIn("13900000001");
        Activity messages = open(HRMessageActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) messages.findViewById(R.id.msg_list);
        assertTrue(AppDriver.waitFor(() -> rows(list).getCount() == 2, 3000));
        // both messages fit the first page: every pull-up finds nothing further to add
        for (int i = 0; i < 3; i++) {
            // The request count before the drag; waiting for it to grow shows the pull-up really
            // asked for the next page.
            int asked = driver.served("queryMessage");
            // Drags up from y 400 by 380 pixels to trigger loading the next page.
            AppDriver.drag(list, 400, -380);
            // Waits until the refresh has also ended, so its result is in the list before the next
            // drag.
            assertTrue(AppDriver.waitFor(() -> driver.served("queryMessage") > asked && !list.isRefreshing(), 3000));
        }
        // After three empty next pages the list still holds the same two rows, with none appended
        // twice.
        assertEquals(2, rows(list).getCount());
    }

    private static int readCount(ListAdapter rows) {
        int read = 0;
        // Sums each row's readStatus, which equals the number of read rows only when each status
        // is 0 or 1.
        for (int i = 0; i < rows.getCount(); i++) read += ((MessageResult) rows.getItem(i)).readStatus;
        return read;
    }

    // ---- tasks ----

    @Test
    public void tasksShowWhatIsDoneAndTheWakeUpTaskOpensFromItsLink() throws Exception {
        AppDriver.signIn("13900000002");
        Activity tasks = open(HRUserTaskActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) tasks.findViewById(R.id.listView);
        // The account has six tasks.
        assertTrue(AppDriver.waitFor(() -> rows(list).getCount() == 6, 3000));
        // getView with no view to reuse builds a fresh row, so its texts show what the adapter
        // binds for that task.
        View realName = rows(list).getView(0, null, list.getRefreshableView());
        assertEquals("完成实名认证", text(realName, R.id.tv_fund_bill_item_title));
        assertEquals("去完成", text(realName, R.id.tv_fund_bill_item_time));
        View payPassword = rows(list).getView(1, null, list.getRefreshableView());
        // A done task shows this label in place of the link to do it.
        assertEquals("已完成", text(payPassword, R.id.tv_fund_bill_item_time));
        // 去完成 opens the task's target: a web page in the web page screen, an app link (investing) through BridgePage
        realName.findViewById(R.id.tv_fund_bill_item_time).performClick();
        Intent page = follow(FindDetailActivity.class).getIntent();
        // The real-name task's target is a web page on the backend, passed to the page screen as
        // its content extra.
        assertEquals("http://127.0.0.1:" + driver.backend.port() + "/task/realname", page.getStringExtra("content"));
        rows(list).getView(3, null, list.getRefreshableView()).findViewById(R.id.tv_fund_bill_item_time).performClick();
        // Row 3 is an app link, sent through BridgePage to the finance tab.
        assertEquals(1, driver.nextStarted(1000).getIntExtra("index", -1)); // the finance tab's bids
        AppDriver.idle(1000); // BridgePage takes one link a second

        // Handled directly instead of through a row, with the wake-up link constant.
        new BridgePage((FragmentActivity) tasks).handleUrl(Preferences.Hybrid_Wakeup);
        Activity wakeup = follow(HRWakeupTaskActivity.class);
        assertTrue(served("wakeupTask"));
        assertTrue(AppDriver.waitFor(() -> text(wakeup, R.id.text_rouse_tip).endsWith("20.00理财金"), 3000));
        // The tip text gives the task's amount and its reward.
        assertTrue(text(wakeup, R.id.text_rouse_tip).contains("1000元"));
    }

    // ---- invite friends ----

    @Test
    public void inviteFriendsShowsBothTabsAndMyRewards() throws Exception {
        AppDriver.signIn(DEMO);
        Activity invite = open(HRRecommendActivity.class);
        // The invite screen loads its activity and the current account together.
        assertTrue(served("recommendActivity"));
        assertTrue(served("queryCurrentAcc"));
        assertTrue(AppDriver.waitFor(() -> text(invite, R.id.text_rule_content).contains("推荐码"), 3000));
        // the accelerator tab shows what a friend's help brings
        assertTrue(AppDriver.waitFor(() -> invite.findViewById(R.id.text_award) != null
                && text(invite, R.id.text_award).matches("\\d+\\.\\d\\d"), 3000));

        tapRight(invite);
        // The right title button leads to the list of the user's own invitations.
        Activity mine = follow(HRMyRecommendActivity.class);
        assertTrue(served("myRecommend"));
        assertTrue(AppDriver.waitFor(() -> text(mine, R.id.tv_recommmend_sum).length() > 0, 3000));
    }

    // ---- risk test ----

    @Test
    public void riskTestIsGradedByTheBackendOrSkipped() throws Exception {
        AppDriver.signIn("13900000003");
        // Marks the test as not a retake.
        Activity test = driver.start(new Intent(AppDriver.app(), RiskTestActivity.class).putExtra("againRisk", false));
        assertTrue(served("queryRiskTest"));
        // The test has six questions, each shown as "q/6" in the counter.
        for (int q = 1; q <= 6; q++) {
            String number = q + "/6";
            assertTrue("question " + q, AppDriver.waitFor(() -> test.findViewById(R.id.tv_num) != null
                    && number.equals(text(test, R.id.tv_num)), 3000));
            ListView answers = (ListView) test.findViewById(R.id.listView);
            // the boldest answer (the last) of each question
            assertTrue(AppDriver.waitFor(() -> answers.getChildCount() == 4, 3000));
            answers.getChildAt(3).findViewById(R.id.rel).performClick();
            // Gives the screen time to move on to the next question before the counter is checked.
            AppDriver.idle(600);
        }
        assertTrue(served("submitRiskGrage"));
        // Six boldest answers are graded by the backend as the highest level, shown in a toast
        // before the screen closes.
        assertTrue(toasted("您的风险承受能力为进取型", 3000));
        assertTrue(test.isFinishing());

        // a first test left half way offers to skip it
        Activity again = open(RiskTestActivity.class);
        assertTrue(AppDriver.waitFor(() -> again.findViewById(R.id.tv_num) != null, 3000));
        // Leaving before the last question opens the skip dialog instead of closing at once.
        again.onBackPressed();
        HRSkipDialog skip = dialog(again, HRSkipDialog.class, HRSkipDialog.class.getName());
        assertNotNull(skip);
        // Confirming the skip closes the test screen.
        skip.getView().findViewById(R.id.lin_sure).performClick();
        assertTrue(again.isFinishing());
    }

    // ---- update check ----

    @Test
    public void newerVersionIsOfferedAndNothingWhenUpToDate() throws Exception {
        AppDriver.signIn(DEMO);
        // up to date: home checks silently and shows nothing; the my tab says so when asked
        Activity home = open(IndexActivity.class);
        assertTrue(served("check"));
        // dialog idles before looking, so a silent check that showed an offer would be caught
        // here.
        assertNull(dialog(home, VersionFragmentDialog.class, "CashierDialogFragment"));
        Activity mine = open(MyInfoActivity.class);
        assertTrue(served("backgroudCheck"));
        mine.findViewById(R.id.rl_check).performClick();
        // Asked by hand with nothing newer, the my tab answers with an info dialog.
        assertEquals("目前已是最高版本啦", text(dialog(mine, HRInfoFragmentDialog.class, HRInfoFragmentDialog.class.getName()).getView(), R.id.tv_title));

        // a newer version on the server
        Backend.setLatestVersion("2.2.0", 32, "2.0.0");
        // Cleared so the next checks must be served again against the newer version.
        driver.backend.served.clear();
        Activity home2 = open(IndexActivity.class);
        assertTrue(served("check"));
        // The version offer is added under the tag "CashierDialogFragment".
        assertTrue(AppDriver.waitFor(() -> dialog(home2, VersionFragmentDialog.class, "CashierDialogFragment") != null, 3000));
        Activity mine2 = open(MyInfoActivity.class);
        assertTrue(served("backgroudCheck"));
        // Lets the background check's answer land before the row is tapped, so the tap sees the
        // newer version.
        AppDriver.idle(300);
        mine2.findViewById(R.id.rl_check).performClick();
        assertNotNull(dialog(mine2, VersionFragmentDialog.class, "CashierDialogFragment"));
    }

    @Test
    public void failedUpdateDownloadClosesItsProgressDialog() throws Exception {
        AppDriver.signIn(DEMO);
        Backend.setLatestVersion("2.2.0", 32, "2.0.0");
        Activity home = open(IndexActivity.class);
        assertTrue(AppDriver.waitFor(() -> dialog(home, VersionFragmentDialog.class, "CashierDialogFragment") != null, 3000));
        VersionFragmentDialog offer = dialog(home, VersionFragmentDialog.class, "CashierDialogFragment");
        // "立即更新"
        AppDriver.find(offer.getView(), Button.class).performClick();
        FragmentManager fm = ((FragmentActivity) home).getSupportFragmentManager();
        // the download fails (no storage for the package): the non-cancelable progress dialog goes
        assertTrue(AppDriver.waitFor(() -> progressDialog(fm) == null, 5000));
    }

    private static HRDialogFragment progressDialog(FragmentManager fm) {
        // getFragments can be null when no fragment was ever added, so it is checked first.
        if (fm.getFragments() != null) {
            for (Fragment f : fm.getFragments()) {
                // Only an added fragment counts, so one already removed is not returned.
                if (f instanceof HRDialogFragment && f.isAdded()) {
                    return (HRDialogFragment) f;
                }
            }
        }
        return null;
    }

    // ---- environment switch ----

    @Test
    public void environmentSwitchSetsTheServerAddress() throws Exception {
        AppDriver.signIn(DEMO);
        Activity debug = open(HRDebugActivity.class);
        String address = "http://127.0.0.1:" + driver.backend.port() + "/";
        ((EditText) debug.findViewById(R.id.et)).setText(address);
        // Applies the address typed into the field as a custom environment.
        debug.findViewById(R.id.btnSelf).performClick();
        // Environment 3 is the custom-address mode, with the typed address kept in defineUrl.
        assertEquals(3, UrlUtil.changeDebug);
        assertEquals(address, UrlUtil.defineUrl);
        // The choice is also kept in preferences; the default 1 applies only when none is stored.
        assertEquals(3, HRPreferencesHelper.getInstance().getInt("env", 1));
        // Switching restarts the app at the tab screen.
        assertEquals(TabCommonActivity.class.getName(), driver.nextStarted(1000).getComponent().getClassName());

        // the other page: the test server drops the sign-in
        Activity env = open(EnvActivity.class);
        ((RadioButton) env.findViewById(R.id.rd)).setChecked(true);
        assertEquals(0, UrlUtil.changeDebug);
        assertEquals(0, HRPreferencesHelper.getInstance().getInt("env", 1));
        // Moving to environment 0 drops the stored sign-in.
        assertTrue(TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth()));
        assertTrue(env.isFinishing());
    }
}
