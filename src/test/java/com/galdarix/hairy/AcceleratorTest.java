/*
 * Robolectric tests that drive the investment accelerator screens through AppDriver against the
 * local Backend on 127.0.0.1. Each test gets a new driver in setUp and stops its backend in
 * tearDown. State the UI would take many steps to reach is set up by posting straight to the
 * backend with call and inviteFriend: opening the accelerator, or binding the friend to the demo
 * user's promotion code. The tests then find screens with await, tap their views and check texts,
 * toasts, list rows and the backend's served request log.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.signIn;
import static com.galdarix.hairy.AppDriver.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdarix.hairy.ui.accelerator.AcceleratorBidListFragment;
import com.galdarix.hairy.ui.accelerator.AcceleratorFriendListFragment;
import com.galdarix.hairy.ui.accelerator.AcceleratorRecordActivity;
import com.galdarix.hairy.ui.accelerator.HRAcceleratorActivity;
import com.galdarix.hairy.ui.common.HRShareExpandDialog;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorCardDialogFragment;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorDetailFragment;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorKnowDialogFragment;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorMainFragment;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorManageDialogFragment;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorShareDialogFragment;
import com.galdarix.hairy.ui.mine.accelerator.HRHelpFriendAccelerateDialogFragment;
import com.galdarix.hairy.ui.mine.accelerator.HROpenAcceleratorFragment;
import com.galdarix.hairy.ui.recommend.HRRecommendActivity;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import backend.Backend;

/** The investment accelerator (open, choose investments, details, help a friend, records) and sharing. */
@RunWith(RobolectricTestRunner.class)
public class AcceleratorTest {
    /**
     * DEMO is the inviting user and FRIEND the invited one; both are added with the same login and
     * pay passwords.
     */
    private static final String DEMO = "13800000000";
    private static final String FRIEND = "13900000001";

    /**
     * Rebuilt for every test; call reads the port from this driver's backend rather than assuming
     * a fixed one.
     */
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // The AppDriver constructor resets the app's static state and starts the backend before
        // any screen is opened.
        driver = new AppDriver(0);
    }

    @After
    public void tearDown() {
        // Stops the backend that setUp started, so the next test's driver starts its own.
        driver.stop();
    }

    /** Asks the backend directly as the app would (POST /api/name with the user's token). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String name, String auth, String json) throws Exception {
        // The name is appended after /api/, so call("openAcceleration", ...) posts to
        // /api/openAcceleration.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + driver.backend.port() + "/api/" + name).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The token travels in the X-KJT-Auth header, not in the body; requests with no fields
        // send "{}".
        c.setRequestProperty("X-KJT-Auth", auth);
        // Try-with-resources closes the body stream before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection.getInputStream throws on an HTTP error status, so a failing request
        // fails the test; callers read "status" and "body" from the parsed map.
        return new ObjectMapper().readValue(c.getInputStream(), Map.class);
    }

    /** The friend registers with the demo user's promotion code. */
    @SuppressWarnings("unchecked")
    private String inviteFriend(String demoAuth) throws Exception {
        // Reading the career first needs the demo user to exist already, signed in or added, since
        // its body carries the promotion code.
        Map<String, Object> career = (Map<String, Object>) call("queryMyInvestCareer", demoAuth, "{}").get("body");
        String friendAuth = Backend.addUser(FRIEND, "abc12345", "pay12345");
        // Asserting status 0 here makes a refused binding fail at setup instead of in a later,
        // less clear check.
        assertEquals(0, call("bindPromotionCode", friendAuth, "{\"promotionCode\":\"" + career.get("promotionCode") + "\"}").get("status"));
        return friendAuth;
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(Activity a, Class<T> type) {
        // Only the activity's top-level support fragments are searched; a fragment still listed
        // but no longer added is skipped.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return (T) f;
        }
        return null;
    }

    private static <T> T await(Activity a, Class<T> type) {
        // Waits for the fragment's view as well, because callers use getView() at once; a timeout
        // only returns false, so the assert below names the missing type.
        AppDriver.waitFor(() -> find(a, type) != null && ((Fragment) find(a, type)).getView() != null, 4000);
        T f = find(a, type);
        assertNotNull(type.getSimpleName() + " not shown", f);
        return f;
    }

    /** Data rows of a pull-to-refresh list (its headers left out). */
    private static int rows(Fragment f, int id) {
        ListAdapter adapter = list(f, id).getAdapter();
        // A list with header views wraps its adapter in HeaderViewListAdapter, whose count
        // includes headers; with one header and two data rows it gives 3, the wrapped adapter 2.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
    }

    /** The list inside a pull-to-refresh view. */
    private static ListView list(Fragment f, int id) {
        // The id names the pull-to-refresh container, so the ListView is searched for inside it.
        return listIn(f.getView().findViewById(id));
    }

    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        // Depth-first, in child order; for a view that is not a ViewGroup the loop never runs and
        // null is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static String text(Fragment f, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test at that read.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /**
     * Each call builds a new activity, so two calls give two live screens, as the first test
     * needs.
     */
    private Activity openAccelerator() throws Exception {
        // as the invite screen's invest button sends it
        return driver.start(new Intent(AppDriver.app(), HRAcceleratorActivity.class));
    }

    @Test
    public void openingTheAcceleratorShowsItsMainScreenAndOpensOnlyOnce() throws Exception {
        signIn(DEMO);
        Activity first = openAccelerator();
        // Both screens are opened before either opens the accelerator, so both start on the intro.
        Activity second = openAccelerator();
        HROpenAcceleratorFragment intro = await(first, HROpenAcceleratorFragment.class);
        // The intro's amounts arrive by request, so the text is waited for rather than read at
        // once.
        assertTrue(AppDriver.waitFor(() -> text(intro, R.id.tvMaxAccelePrice).equals("最高可加速15000.00元投资"), 3000));
        assertEquals("一人1.0%!", text(intro, R.id.tvSingleProfit));

        intro.getView().findViewById(R.id.layout_button).performClick();
        HRAcceleratorMainFragment main = await(first, HRAcceleratorMainFragment.class);
        // The served request plus a 300 ms idle lets the response reach the view before the rate
        // is read.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryCurrentAcceleration"), 3000));
        AppDriver.idle(300);
        assertEquals("0.0%", text(main, R.id.tvAcceleratorRate));

        // the second screen still offers to open it: the backend refuses, the intro stays
        HROpenAcceleratorFragment again = await(second, HROpenAcceleratorFragment.class);
        // The backend already opened it for this user, so this tap must give the toast and leave
        // the main screen unshown.
        again.getView().findViewById(R.id.layout_button).performClick();
        assertTrue(toasted("你已开启加速器", 4000));
        assertNull(find(second, HRAcceleratorMainFragment.class));

        // coming back later goes straight to the main screen
        Activity later = openAccelerator();
        await(later, HRAcceleratorMainFragment.class);
        assertNull(find(later, HROpenAcceleratorFragment.class));
    }

    @Test
    public void choosingInvestmentsAcceleratesThemWithinTheLimit() throws Exception {
        String auth = signIn(DEMO);
        // Opened through the backend, so the screen starts on the main fragment and skips the
        // intro.
        call("openAcceleration", auth, "{}");
        inviteFriend(auth);
        Activity a = openAccelerator();
        HRAcceleratorMainFragment main = await(a, HRAcceleratorMainFragment.class);
        GridView grid = (GridView) main.getView().findViewById(R.id.gridView);
        // The friend bound by inviteFriend is the one row awaited in the list.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryCurrentAcceleration") && rows(main, R.id.lvAccelerator) == 1, 3000));
        // An empty grid: nothing is accelerated yet.
        assertEquals(0, grid.getAdapter().getCount());

        // the rules come first, then the investments to choose from
        main.getView().findViewById(R.id.btAdd).performClick();
        // The first tap on btAdd shows the rules; only after rlNo dismisses them does a second tap
        // open the choice dialog.
        HRAcceleratorKnowDialogFragment know = await(a, HRAcceleratorKnowDialogFragment.class);
        know.getView().findViewById(R.id.rlNo).performClick();
        main.getView().findViewById(R.id.btAdd).performClick();
        HRAcceleratorManageDialogFragment manage = await(a, HRAcceleratorManageDialogFragment.class);
        ListView list = (ListView) manage.getView().findViewById(R.id.listView);
        AppDriver.idle(200);
        // The demo user's two investments are offered.
        assertEquals(2, list.getAdapter().getCount());
        // a tap on a row chooses it
        AppDriver.tap(list.getChildAt(0).findViewById(R.id.tvTitle));
        // The second row may be out of sight, so it is scrolled in first; choosing both passes the
        // limit, so the toast appears and only the first stays chosen.
        AppDriver.scrollAndTap(list.getChildAt(1).findViewById(R.id.tvTitle));
        assertEquals("不能超过最大加速金额", ShadowToast.getTextOfLatestToast());
        manage.getView().findViewById(R.id.bt_ok).performClick();
        assertTrue(toasted("加速成功", 4000));
        // The accelerated investment shows up in the grid once the success toast is seen.
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getCount() == 1, 3000));
        // the grid in the list's header takes no focus: the list would hand it back and forth on
        // every layout
        assertFalse(grid.requestFocus());

        // an accelerated investment's details, and what the waiting friend would bring
        grid.performItemClick(null, 0, 0);
        HRAcceleratorDetailFragment detail = await(a, HRAcceleratorDetailFragment.class);
        // The details are read only after the backend has served acceleratedUsr.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("acceleratedUsr"), 3000));
        assertEquals("安心投 3个月", ((TextView) detail.getView().findViewById(R.id.tvName)).getText().toString());
        ListView rows = list(detail, R.id.listView);
        rows.performItemClick(null, 3, 3);
        HRAcceleratorCardDialogFragment card = await(a, HRAcceleratorCardDialogFragment.class);
        assertEquals("好友投资成功后", text(card, R.id.tv_dialog_title));
    }

    @Test
    public void aFriendHelpsTheInviterOnce() throws Exception {
        // Added on the backend only, so the app is signed in as the friend alone.
        String demoAuth = Backend.addUser(DEMO, "abc12345", "pay12345");
        call("openAcceleration", demoAuth, "{}");
        inviteFriend(demoAuth);
        String auth = signIn(FRIEND);
        Activity a = openAccelerator();
        HRHelpFriendAccelerateDialogFragment help = await(a, HRHelpFriendAccelerateDialogFragment.class);
        // The title shows the inviter's phone masked to its first three and last four digits.
        assertEquals("帮138****0000加速收益", text(help, R.id.tvTitle));
        help.getView().findViewById(R.id.btnOk).performClick();
        // Confirming removes the dialog; the backend is queried only after that.
        assertTrue(AppDriver.waitFor(() -> !help.isAdded(), 3000));
        @SuppressWarnings("unchecked")
        Map<String, Object> after = (Map<String, Object>) call("queryPromoterAccOrder", auth, "{}").get("body");
        assertEquals("6", after.get("status"));
    }

    @Test
    public void recordsListHelpingFriendsAndAcceleratedBids() throws Exception {
        String auth = signIn(DEMO);
        inviteFriend(auth);
        // The friend's investment makes the second accelerated bid counted in the header.
        Backend.invest(FRIEND, 1002, 1000);
        Activity records = driver.start(new Intent(AppDriver.app(), AcceleratorRecordActivity.class));
        // The header counts are filled by a request, so the text is waited for.
        assertTrue(AppDriver.waitFor(() -> ((TextView) records.findViewById(R.id.tv_fast_num)).getText().toString().equals("加速标的(2)个"), 4000));
        assertEquals("1", ((TextView) records.findViewById(R.id.tv_person_num)).getText().toString());

        AcceleratorFriendListFragment friends = await(records, AcceleratorFriendListFragment.class);
        assertTrue(AppDriver.waitFor(() -> rows(friends, R.id.lvFundBill) == 2, 3000));
        // a pull-down shows the first page again, each row once
        friends.onPullDownToRefresh(null);
        // This wait is expected to time out; the assert below then shows the refresh replaced the
        // rows rather than appending them.
        AppDriver.waitFor(() -> rows(friends, R.id.lvFundBill) > 2, 3000);
        assertEquals(2, rows(friends, R.id.lvFundBill));
        // A pull-up asks for the next page, checked only through the served request.
        friends.onPullUpToRefresh(null);
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryAccFriends"), 3000));

        // lll_right switches the records screen to the accelerated bids.
        records.findViewById(R.id.lll_right).performClick();
        AcceleratorBidListFragment bids = await(records, AcceleratorBidListFragment.class);
        assertTrue(AppDriver.waitFor(() -> rows(bids, R.id.lvFundBill) == 2, 3000));
        bids.onPullUpToRefresh(null);
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryAccOrder"), 3000));
    }

    @Test
    public void sharingTheAcceleratorAndTheInvitation() throws Exception {
        String auth = signIn(DEMO);
        call("openAcceleration", auth, "{}");
        Activity a = openAccelerator();
        HRAcceleratorMainFragment main = await(a, HRAcceleratorMainFragment.class);
        // The result of this wait is not asserted; the later awaits fail if the screen never
        // loads.
        AppDriver.waitFor(() -> driver.backend.served.contains("queryCurrentAcceleration"), 3000);
        main.getView().findViewById(R.id.btInvite).performClick();
        // Same order as btAdd: the rules dialog comes first and must be dismissed before a second
        // tap shares.
        await(a, HRAcceleratorKnowDialogFragment.class).getView().findViewById(R.id.rlNo).performClick();
        main.getView().findViewById(R.id.btInvite).performClick();
        HRAcceleratorShareDialogFragment share = await(a, HRAcceleratorShareDialogFragment.class);
        String code = text(share, R.id.tvMa);
        // The code is kept to check that the invitation sheet shows the same one.
        assertTrue(code, code.startsWith("HR"));
        assertEquals("2笔", text(share, R.id.tv_dialog_bi));
        share.getView().findViewById(R.id.tvWei).performClick();
        // the share stand-in has no WeChat client to post to
        assertTrue(toasted("分享失败", 4000));

        // the invitation's share sheet: the promotion code, then the link by SMS
        Activity invite = driver.start(new Intent(AppDriver.app(), HRRecommendActivity.class));
        // rel_invitation opens the share sheet as a dialog fragment of this screen.
        invite.findViewById(R.id.rel_invitation).performClick();
        HRShareExpandDialog sheet = await(invite, HRShareExpandDialog.class);
        assertTrue(AppDriver.waitFor(() -> code.equals(text(sheet, R.id.share_code)), 3000));
        sheet.getView().findViewById(R.id.share_message).performClick();
        // nextStarted takes the intent the app asked to start without starting it.
        Intent sms = driver.nextStarted(2000);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS body carries the invitation link with the promotion code as its code parameter.
        assertTrue(sms.getStringExtra("sms_body").contains("code=" + code));
        // Choosing SMS dismisses the sheet.
        assertFalse(sheet.isAdded());
    }
}
