/*
 * Walks the public fund flows end to end under Robolectric. The user is signed in through the
 * app's own login call, and each screen is checked and started from the intent the previous one
 * emits. Dialogs are found among Robolectric's shown dialogs, and the backend is read back
 * afterward for the order records it kept. next checks and starts the following screen, and served
 * waits for an endpoint. dialogWith and payPassword drive the password prompt, call runs a raw
 * HRApi request synchronously, and rowShows and tapRow lay out a pull-to-refresh list so that its
 * rows exist.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.name;
import static com.galdarix.hairy.AppDriver.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;
import com.framework.widget.pulltorefresh.PullToRefreshListView;
import com.galdarix.hairy.datacenter.IUserImpl;
import com.galdarix.hairy.idatacenter.ISuccess;
import com.galdarix.hairy.model.fund.FundBankResponseModel;
import com.galdarix.hairy.model.fund.FundBuyResponseModel;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.common.RealNameVerify;
import com.galdarix.hairy.ui.myfund.FundDetailActivity;
import com.galdarix.hairy.ui.myfund.FundHistoryActivity;
import com.galdarix.hairy.ui.myfund.HRFunBackActivity;
import com.galdarix.hairy.ui.myfund.HRFunOrderActivity;
import com.galdarix.hairy.ui.myfund.HRFunRecordActivity;
import com.galdarix.hairy.ui.myfund.HRSubscribeResultActivity;
import com.galdarix.hairy.ui.myfund.MyFundActivity;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountStatusCheck;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountSureActivity;
import com.galdarix.hairy.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import org.codehaus.jackson.type.TypeReference;

import java.util.List;
import java.util.function.Consumer;

import backend.Backend;

/**
 * Public funds: holdings, holding history and records, the dividend method, buying, redeeming,
 * trade results with cancelling, and opening the fund account, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FundTest {
    /** The demo account: holds 1,000 shares of 900002, sold its 900003 shares, one bank card. */
    private static final String DEMO = "13800000000", PW = "abc12345", PAY = "pay12345";

    private AppDriver driver;
    /** The screen the user signed in from. */
    private FragmentActivity host;

    @Before
    public void setUp() {
        driver = new AppDriver(0);
    }

    @After
    public void tearDown() {
        // The callback is set on the FundAccountStatusCheck class itself, so it is cleared here to
        // keep one test's lambda out of the next test.
        FundAccountStatusCheck.setCallback(null);
        driver.stop();
    }

    /** Signs a user in through the app's own login call, which keeps the session as the login screen does. */
    private void signIn(String phone, String pw, String payPw) {
        // Registers the user in the backend first, so the login request finds it; payPw is the pay
        // password later typed into dialogs.
        Backend.addUser(phone, pw, payPw);
        // A bare FragmentActivity is the context for the login and for later raw requests, and it
        // is kept in host for the tests.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array lets the callback report completion to the waiting lambda.
        boolean[] done = new boolean[1];
        new IUserImpl().userLogin(host, phone, pw, new ISuccess<Object>() {
            @Override
            public void isSuccess(Object reply, String msg, int code) {
                done[0] = true;
            }

            @Override
            public void isFail(String msg, int code) {
                // A failed login throws with the server's message instead of leaving the wait to
                // time out.
                throw new AssertionError("login failed: " + msg);
            }
        });
        // Both the callback and Utils.isLogin must agree before any screen is started.
        assertTrue("not signed in", AppDriver.waitFor(() -> done[0] && Utils.isLogin(), 5000));
    }

    private boolean served(String endpoint) {
        // Waits up to 5 s for the endpoint name to appear in the backend's record, returning false
        // on timeout, so callers wrap it in assertTrue.
        return AppDriver.waitFor(() -> driver.backend.served.contains(endpoint), 5000);
    }

    /** The next screen the app starts, which must be of the given class; it is started. */
    private Activity next(Class<?> cls) throws Exception {
        Intent next = driver.nextStarted(5000);
        // Fails with the expected class in the message when nothing starts within 5 s, then checks
        // the class and starts it.
        assertNotNull("no screen started, expected " + cls.getSimpleName(), next);
        assertEquals(cls.getName(), name(next));
        return driver.start(next);
    }

    /** The first view under root showing the text. */
    private static TextView text(View root, String text) {
        // A depth-first search, children in index order, comparing whole texts, so partial matches
        // are never found; returns null when no view matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity a, String text) {
        // Polls the whole window for up to 5 s, because screen data arrives after the screen
        // starts.
        return AppDriver.waitFor(() -> text(a.getWindow().getDecorView(), text) != null, 5000);
    }

    /** Waits for a shown dialog holding the view (the newest such), and returns it. */
    private static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        // The wait's own result is ignored; assertNotNull below reports a timeout instead.
        AppDriver.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Scans from the newest shown dialog backward and stops at the first one that is still
            // showing and holds the view, so dismissed dialogs are skipped.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog d = shown.get(i);
                found[0] = d.isShowing() && d.findViewById(viewId) != null ? d : null;
            }
            return found[0] != null;
        }, 5000);
        assertNotNull("no dialog with the view shown", found[0]);
        return found[0];
    }

    /** Types the pay password into the password dialog and confirms it. */
    private static void payPassword(String password) {
        // Types into password_tv and taps ok_tv of the newest showing dialog that holds
        // password_tv.
        Dialog d = dialogWith(R.id.password_tv);
        ((EditText) d.findViewById(R.id.password_tv)).setText(password);
        d.findViewById(R.id.ok_tv).performClick();
    }

    /** Sends one of the app's requests and waits for its reply. */
    private static String call(Consumer<OnGetBinListener> request) {
        String[] reply = new String[1];
        // onGet's code is ignored. A reply stores the JSON, and an error stores its text prefixed
        // with "error: ", so either one ends the wait.
        request.accept(new OnGetBinListener() {
            @Override
            public void onGet(int code) {
            }

            @Override
            public void onGetFinish(String json) {
                reply[0] = json;
            }

            @Override
            public void onGetBinError(String error) {
                reply[0] = "error: " + error;
            }
        });
        // Any outcome must arrive within 5 s, or the assertion fails with "no reply".
        assertTrue("no reply", AppDriver.waitFor(() -> reply[0] != null, 5000));
        return reply[0];
    }

    /** Whether a row of a pull-to-refresh list shows the text (the list is laid out to make its rows). */
    private static boolean rowShows(PullToRefreshListView list, String text) {
        ListView rows = list.getRefreshableView();
        return AppDriver.waitFor(() -> {
            // Measuring and laying out at a fixed 1080x1920 on every poll makes the ListView
            // create its visible child rows for text to search; rows that arrive later are picked
            // up by the next poll.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return text(rows, text) != null;
        }, 5000);
    }

    /** Taps the row of a pull-to-refresh list that shows the text. */
    private static void tapRow(PullToRefreshListView list, String text) {
        ListView rows = list.getRefreshableView();
        assertTrue("no row " + text, rowShows(list, text));
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (text(row, text) != null) {
                // The adapter position is the first visible position plus the child index, so
                // header rows count; e.g. child 1 with first visible 0 is position 1.
                int position = rows.getFirstVisiblePosition() + i;
                rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /** The demo's holding of 900002 opened from My Fund, as the app opens it. */
    private HRFunRecordActivity openHolding() throws Exception {
        Activity my = driver.start(new Intent(AppDriver.app(), MyFundActivity.class));
        // The 900002 holding's row is picked by the fund's name text.
        tapRow((PullToRefreshListView) my.findViewById(R.id.list), "稳健增利债券");
        HRFunRecordActivity record = (HRFunRecordActivity) next(HRFunRecordActivity.class);
        // The record screen asks for the fund's records as soon as it starts.
        assertTrue(served("fundRecordList"));
        return record;
    }

    @Test
    public void myFundShowsTheHoldingsAndOpensOneWithItsRecords() throws Exception {
        signIn(DEMO, PW, PAY);
        Activity my = driver.start(new Intent(AppDriver.app(), MyFundActivity.class));
        // The summary and the list are loaded by separate requests, and both must be served.
        assertTrue(served("Myfund"));
        assertTrue(served("MyfundList"));
        // 1,000 shares of 900002 are held; the sold 900003 is not listed
        assertTrue(shows(my, "1,000.00份"));
        PullToRefreshListView list = (PullToRefreshListView) my.findViewById(R.id.list);
        tapRow(list, "稳健增利债券");
        ListView rows = list.getRefreshableView();
        // Adapter count minus header and footer views is the number of holdings: only 900002,
        // since 900003 was sold.
        assertEquals(1, rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount());
        assertTrue(served("myfundDetail"));
        Activity record = next(HRFunRecordActivity.class);
        assertTrue(served("fundRecordList"));
        // tv_fen shows the 1,000 shares held.
        assertEquals("1,000.00", ((TextView) record.findViewById(R.id.tv_fen)).getText().toString());
        assertTrue(rowShows((PullToRefreshListView) record.findViewById(R.id.listView), "确认成功"));
    }

    @Test
    public void holdingHistoryListsSoldFundsAndTheirRecords() throws Exception {
        signIn(DEMO, PW, PAY);
        Activity my = driver.start(new Intent(AppDriver.app(), MyFundActivity.class));
        // The link to the history screen is found by its label text, not by an id.
        text(my.getWindow().getDecorView(), "收支记录").performClick();
        Activity history = next(FundHistoryActivity.class);
        assertTrue(served("fund_hold_history"));

        tapRow((PullToRefreshListView) history.findViewById(R.id.listView), "成长精选混合");
        assertTrue(served("myfundDetail"));
        Activity record = next(HRFunRecordActivity.class);
        assertTrue(served("fundRecordList"));
        // bought, then redeemed in full
        PullToRefreshListView records = (PullToRefreshListView) record.findViewById(R.id.listView);
        assertTrue(rowShows(records, "赎回成功"));
        assertTrue(rowShows(records, "确认成功"));
        // After the full redemption the share field reads 0.00.
        assertEquals("0.00", ((TextView) record.findViewById(R.id.tv_fen)).getText().toString());
    }

    @Test
    public void dividendMethodChangesAfterThePayPassword() throws Exception {
        signIn(DEMO, PW, PAY);
        HRFunRecordActivity record = openHolding();
        // tv5 shows the current dividend method before the change.
        assertEquals("红利再投", ((TextView) record.findViewById(R.id.tv5)).getText().toString());

        record.findViewById(R.id.rl_fenhong).performClick();
        dialogWith(R.id.rlYes).findViewById(R.id.rlYes).performClick();
        payPassword("654321");
        // A wrong pay password shows the error toast.
        assertTrue(toasted("支付密码错误", 5000));
        // No order record starting with 4 exists after the wrong password.
        assertTrue(Backend.fundOrders(DEMO).stream().noneMatch(o -> o.startsWith("4 ")));

        record.findViewById(R.id.rl_fenhong).performClick();
        dialogWith(R.id.rlYes).findViewById(R.id.rlYes).performClick();
        payPassword(PAY);
        Activity result = next(HRSubscribeResultActivity.class);
        assertTrue(served("queryResult"));
        // The result screen shows the new method next to the old one.
        assertEquals("现金分红", ((TextView) result.findViewById(R.id.tv_new_divid)).getText().toString());
        assertEquals("红利再投", ((TextView) result.findViewById(R.id.tv_old_divid)).getText().toString());
        // With the right password the backend holds this record for 900002.
        assertTrue(Backend.fundOrders(DEMO).contains("4 900002 2 0.00 0.00"));
    }

    @Test
    public void buyingAFundGoesThroughTheRiskWarningAndThePayPassword() throws Exception {
        signIn(DEMO, PW, PAY);
        // The detail screen is opened for 900003, the fund the demo user has already sold.
        Activity detail = driver.start(new Intent(AppDriver.app(), FundDetailActivity.class).putExtra("fundCode", "900003"));
        assertTrue(served("fundSimpleInfo"));
        assertTrue(shows(detail, "立即购买"));
        text(detail.getWindow().getDecorView(), "立即购买").performClick();
        // Tapping buy first asks the server for the purchase terms before the amount dialog
        // appears.
        assertTrue(served("queryFundPurchase"));

        Dialog amount = dialogWith(R.id.et_price);
        ((EditText) amount.findViewById(R.id.et_price)).setText("10000");
        // 1.5% at a 0.4 discount: 10000 / 1.006 * 0.006
        assertEquals("59.64元,  省88.14元", ((TextView) amount.findViewById(R.id.tv_paylv)).getText().toString());
        amount.findViewById(R.id.btn).performClick();
        // a mixed fund is above the untested user's risk grade: the warning is accepted
        dialogWith(R.id.rlYes).findViewById(R.id.rlYes).performClick();

        HRFunOrderActivity order = (HRFunOrderActivity) next(HRFunOrderActivity.class);
        assertTrue(served("buyBankList"));
        // The order screen lists the card by its last four digits once buyBankList has answered.
        assertTrue(shows(order, "尾号5678"));
        order.findViewById(R.id.btn).performClick();
        payPassword(PAY);
        assertTrue(served("fundPurchase"));

        Activity result = next(HRSubscribeResultActivity.class);
        assertTrue(served("queryResult"));
        // The order screen finishes itself once the result screen has started.
        assertTrue(order.isFinishing());
        assertEquals("10,000.00", ((TextView) result.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.tv_pro_content1)).getText().toString());
        // The backend's order list holds exactly this record string for the 900003 purchase.
        assertTrue(Backend.fundOrders(DEMO).contains("1 900003 2 10000.00 0.00"));

        // 完成 leads to the holdings, where the fund bought waits for confirmation
        result.findViewById(R.id.tv_right).performClick();
        Activity my = next(MyFundActivity.class);
        // Tapping tv_right opens My Fund and finishes the result screen.
        assertTrue(result.isFinishing());
        // The bought fund now appears among the holdings.
        assertTrue(rowShows((PullToRefreshListView) my.findViewById(R.id.list), "成长精选混合"));
    }

    @Test
    public void aWrongPayPasswordOrARepeatedRequestBuysNothingMore() throws Exception {
        signIn(DEMO, PW, PAY);
        // The order count before, so both the wrong password and the repeated request can be
        // checked against it.
        int before = Backend.fundOrders(DEMO).size();
        Intent intent = new Intent(AppDriver.app(), HRFunOrderActivity.class).putExtra("fundcode", "900003")
                .putExtra("title", "成长精选混合").putExtra("risk", 1).putExtra("price", 500d).putExtra("payHandle", 1.79d);
        // The order screen is started directly with fundcode, title, risk, price and payHandle
        // extras.
        HRFunOrderActivity order = (HRFunOrderActivity) driver.start(intent);
        assertTrue(shows(order, "尾号5678"));
        order.findViewById(R.id.btn).performClick();
        payPassword("000000");
        assertTrue(toasted("支付密码错误", 5000));
        // The wrong password leaves the order screen open and adds no order.
        assertFalse(order.isFinishing());
        assertEquals(before, Backend.fundOrders(DEMO).size());

        // the same purchase sent twice with its request number (a retry) is one order
        FundBankResponseModel cards = JsonUtil.fromJson(call(l -> HRApi.queryBankList(order, null, l)),
                new TypeReference<FundBankResponseModel>() {
                });
        // The first card's id from the raw bank list query is used for both purchases.
        String card = cards.body.get(0).bankCardId;
        // Both calls carry the same SEQ-1 request number, and the second one gets back the order
        // id of the first.
        String first = call(l -> HRApi.queryPurchase(order, "900003", "500", card, "1", PAY, "SEQ-1", l));
        String again = call(l -> HRApi.queryPurchase(order, "900003", "500", card, "1", PAY, "SEQ-1", l));
        FundBuyResponseModel reply = JsonUtil.fromJson(first, new TypeReference<FundBuyResponseModel>() {
        });
        assertEquals(0L, reply.status);
        assertEquals(reply.body.orderId, JsonUtil.fromJson(again, new TypeReference<FundBuyResponseModel>() {
        }).body.orderId);
        // The two calls add only one order.
        assertEquals(before + 1, Backend.fundOrders(DEMO).size());
    }

    /** The redeem screen of the demo's 900002, opened from its holding. */
    private HRFunBackActivity openRedeem() throws Exception {
        HRFunRecordActivity record = openHolding();
        // rlback fetches share_info before the redeem screen starts, and that screen then loads
        // the cards.
        record.findViewById(R.id.rlback).performClick();
        assertTrue(served("share_info"));
        HRFunBackActivity back = (HRFunBackActivity) next(HRFunBackActivity.class);
        assertTrue(served("buyBankList"));
        return back;
    }

    @Test
    public void redeemingSharesShowsTheRedeemResult() throws Exception {
        signIn(DEMO, PW, PAY);
        HRFunBackActivity back = openRedeem();
        assertTrue(shows(back, "招商银行(尾号5678)"));
        // tv_fen shows the 1,000 redeemable shares.
        assertEquals("1,000.00份", ((TextView) back.findViewById(R.id.tv_fen)).getText().toString());
        ((EditText) back.findViewById(R.id.etFen)).setText("300");
        back.findViewById(R.id.btn).performClick();
        payPassword(PAY);
        assertTrue(served("redeem"));

        Activity result = next(HRSubscribeResultActivity.class);
        assertTrue(served("queryResult"));
        assertEquals("赎回份额(份)", ((TextView) result.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("300.00", ((TextView) result.findViewById(R.id.tv_money)).getText().toString());
        // The redeem of 300 shares of 900002 is recorded in the backend.
        assertTrue(Backend.fundOrders(DEMO).contains("2 900002 8 0.00 300.00"));
        // a redeem cannot be cancelled; 完成 is still the way out (no back arrow, back key held)
        TextView done = (TextView) result.findViewById(R.id.tv_right);
        assertEquals("完成", done.getText().toString());
        assertTrue(done.isEnabled());
        done.performClick();
        next(MyFundActivity.class);
        // 完成 opens My Fund and finishes the result screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void moreSharesThanHeldAreRefused() throws Exception {
        signIn(DEMO, PW, PAY);
        HRFunBackActivity back = openRedeem();
        ((EditText) back.findViewById(R.id.etFen)).setText("1500");
        back.findViewById(R.id.btn).performClick();
        // 1500 is over the 1,000 held and is refused on the screen with a toast naming the limit.
        assertTrue(toasted("可赎回份额为1,000.00份", 5000));

        // a screen still offering 1,500 shares sends them: the backend refuses, the screen says so
        Intent stale = new Intent(AppDriver.app(), HRFunBackActivity.class).putExtra("id", "900002")
                .putExtra("fen", "1500").putExtra("di", "1.00").putExtra("chi", "1.00");
        // The extras claim 1500 shares, so the screen's own check passes and the request reaches
        // redeem.
        HRFunBackActivity again = (HRFunBackActivity) driver.start(stale);
        ((EditText) again.findViewById(R.id.etFen)).setText("1500");
        again.findViewById(R.id.btn).performClick();
        payPassword(PAY);
        assertTrue(served("redeem"));
        // The backend's refusal comes back as a dialog with tv_dialog_title, and no result screen
        // opens.
        Dialog refused = dialogWith(R.id.tv_dialog_title);
        assertEquals("目前还不能赎回", ((TextView) refused.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertNull(driver.nextStarted(500));
        // No 900002 redeem record with this prefix was added.
        assertTrue(Backend.fundOrders(DEMO).stream().noneMatch(o -> o.startsWith("2 900002 8")));
    }

    @Test
    public void aPendingPurchaseIsCancelledFromItsTradeResult() throws Exception {
        signIn(DEMO, PW, PAY);
        // a purchase of more 900002 is waiting for confirmation
        FundBankResponseModel cards = JsonUtil.fromJson(call(l -> HRApi.queryBankList(host, null, l)),
                new TypeReference<FundBankResponseModel>() {
                });
        // A raw purchase of 2000 for 900002 with SEQ-2 creates the pending order; status 0 is
        // required before the screens are opened.
        assertEquals(0L, JsonUtil.fromJson(call(l -> HRApi.queryPurchase(host, "900002", "2000",
                cards.body.get(0).bankCardId, "1", PAY, "SEQ-2", l)), new TypeReference<FundBuyResponseModel>() {
                }).status);
        HRFunRecordActivity record = openHolding();
        // The pending purchase's row is picked by its status label and opens its trade result.
        tapRow((PullToRefreshListView) record.findViewById(R.id.listView), "待确认");

        Activity result = next(HRSubscribeResultActivity.class);
        assertTrue(served("queryResult"));
        TextView cancel = (TextView) result.findViewById(R.id.tv_right);
        // For a pending purchase tv_right offers cancelling rather than 完成.
        assertEquals("撤销", cancel.getText().toString());
        assertEquals("2,000.00", ((TextView) result.findViewById(R.id.tv_money)).getText().toString());
        cancel.performClick();
        payPassword(PAY);
        assertTrue(served("fundCancelOrder"));
        // After fundCancelOrder the status text changes to the cancelled label.
        assertTrue(AppDriver.waitFor(() -> "已撤销".equals(((TextView) result.findViewById(R.id.tv_pro_content2)).getText().toString()), 5000));
        // The cancel button is disabled once the order is cancelled.
        assertFalse(cancel.isEnabled());
        // The backend now holds the cancelled 2000.00 record for 900002.
        assertTrue(Backend.fundOrders(DEMO).contains("1 900002 4 2000.00 0.00"));
    }

    @Test
    public void aCancelledPurchaseListsItsTradeOnce() throws Exception {
        signIn(DEMO, PW, PAY);
        FundBankResponseModel cards = JsonUtil.fromJson(call(l -> HRApi.queryBankList(host, null, l)),
                new TypeReference<FundBankResponseModel>() {
                });
        FundBuyResponseModel bought = JsonUtil.fromJson(call(l -> HRApi.queryPurchase(host, "900002", "2000",
                cards.body.get(0).bankCardId, "1", PAY, "SEQ-3", l)), new TypeReference<FundBuyResponseModel>() {
                });
        // The result screen is opened directly with the order id, queryType A and isFromRecord.
        Activity result = driver.start(new Intent(AppDriver.app(), HRSubscribeResultActivity.class)
                .putExtra("orderId", bought.body.orderId).putExtra("queryType", "A").putExtra("isFromRecord", true));
        assertTrue(served("queryResult"));
        ViewGroup trade = (ViewGroup) result.findViewById(R.id.lin_value_info);
        // lin_value_info holds a single trade row before the cancel.
        assertEquals(1, trade.getChildCount());
        result.findViewById(R.id.tv_right).performClick();
        payPassword(PAY);
        assertTrue(served("fundCancelOrder"));
        // The cancel redraws the result; the check after it expects the trade row to be replaced,
        // not added again.
        assertTrue(AppDriver.waitFor(() -> "已撤销".equals(((TextView) result.findViewById(R.id.tv_pro_content2)).getText().toString()), 5000));
        // the result drawn again after the cancel replaces the trade row
        assertEquals(1, trade.getChildCount());
    }

    @Test
    public void theFundAccountOpensWithTheCodeSentForTheCard() throws Exception {
        // A fresh phone number with no real name and no card.
        String phone = "13900000001";
        signIn(phone, PW, PAY);
        // without a real name and a card the account check leads to the real-name step first
        FundAccountStatusCheck.checkAccount(host, null);
        // checkAccount with a null callback still asks the server and starts the real-name screen
        // for this user.
        assertTrue(served("checkAccount"));
        assertEquals(RealNameVerify.class.getName(), name(driver.nextStarted(5000)));

        // Adds a card under the holder's name for the opening step.
        Backend.addCard(phone, "李四");
        int[] result = {0};
        // The callback stores the code it receives; the wait below expects 1 once the account
        // opens.
        FundAccountStatusCheck.setCallback(code -> result[0] = code);
        Activity sure = driver.start(new Intent(AppDriver.app(), FundAccountSureActivity.class));
        assertTrue(served("getAccountInfo"));
        assertTrue(served("getbankCardList"));
        // The confirm screen shows the holder name from the card list.
        assertTrue(shows(sure, "李四"));
        sure.findViewById(R.id.btn_next).performClick();
        // The next button asks the server to send a code.
        assertTrue(served("getFundAccountCode"));

        // The code dialog is found by its get-code button, and the code last sent to the phone is
        // read from the backend.
        Dialog code = dialogWith(R.id.tv_getcode);
        ((EditText) code.findViewById(R.id.password_tv)).setText(Backend.lastCode(phone));
        code.findViewById(R.id.ok_tv).performClick();
        assertTrue(served("openFundAccount"));
        // The callback receives 1 after the opening request, the confirm screen finishes, and the
        // backend records the fund account.
        assertTrue(AppDriver.waitFor(() -> result[0] == 1, 5000));
        assertTrue(sure.isFinishing());
        assertTrue(Backend.hasFundAccount(phone));
    }
}
