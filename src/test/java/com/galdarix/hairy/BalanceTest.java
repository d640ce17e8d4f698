/*
 * Drives the app's balance screens under Robolectric through AppDriver. Each test signs in a phone
 * number, walks the screens by checking and then starting the intents the app fires, and asserts
 * on views, toasts, the backend's list of served calls and the balances read through Backend.
 * setUp builds a new driver and points the cashier API preference at its backend's port before
 * each test, and tearDown stops the driver afterwards. openMyBalance and openWithdraw reach the
 * screen under test, while withdraw, tapRow and enterPayPassword act on it. payAtCashier makes the
 * cashier payment itself: it reads the cashier screen's launch options, takes the password through
 * the router's dialog, then posts to the cashier API over HTTP.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.enterPayPassword;
import static com.galdarix.hairy.AppDriver.find;
import static com.galdarix.hairy.AppDriver.fragment;
import static com.galdarix.hairy.AppDriver.name;
import static com.galdarix.hairy.AppDriver.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galdarix.hairy.ui.balance.MyBalanceActivity;
import com.galdarix.hairy.ui.home.IndexActivity;
import com.galdarix.hairy.ui.myinfo.MyInfoActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.framework.widget.switcbutton.SwitchButton;
import com.galdarix.hairy.ui.balance.CheckPassDialogFragment;

import android.app.Dialog;
import android.os.Bundle;

import com.facebook.react.bridge.Promise;
import com.framework.util.Preferences;
import com.galdarix.hairy.react.NativeCashierRouter;
import com.galdarix.hairy.ui.balance.RechargeActivity;
import com.galdarix.hairy.ui.base.BaseReactActivity;
import com.galdarix.hairy.ui.common.CashierActivity;

import org.codehaus.jackson.map.ObjectMapper;
import android.widget.ListView;

import com.galdarix.hairy.model.PayResultBodyModel;
import com.galdarix.hairy.ui.balance.BankCardDialogFragment;
import com.galdarix.hairy.ui.balance.BranchListActivity;
import com.galdarix.hairy.ui.balance.FillMoneyActivity;
import com.galdarix.hairy.ui.balance.HRPayResultActivity;
import com.galdarix.hairy.ui.balance.WithDrawActivity;
import com.galdarix.hairy.ui.balance.WithDrawDialogFragment;
import com.galdarix.hairy.ui.common.useInfo.NewRealNameVerifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The balance: my balance and its setting, recharge, the cashier, withdrawals and pay results. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class BalanceTest {
    /**
     * One mapper serves two jobs: parsing the JSON strings in the cashier's launch options and
     * encoding and decoding HTTP bodies. It is static because the static payAtCashier and post use
     * it.
     */
    private static final ObjectMapper JSON = new ObjectMapper();
    /**
     * Replaced in setUp before every test. Tests read its backend's port and its served list of
     * call names.
     */
    private AppDriver driver;

    @Before
    public void setUp() {
        // The driver must exist first, because the next line reads its backend's port to build the
        // cashier API URL.
        driver = new AppDriver(0);
        // the cashier page pays at the cashier API, which the stand-in backend serves too
        Preferences.CASHAPI = "http://127.0.0.1:" + driver.backend.port();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so a driver never outlives its test.
        driver.stop();
    }

    /** Home, then the "my" tab, then its balance row. */
    private Activity openMyBalance() throws Exception {
        // The home screen is started before the "my" screen, which is itself started directly
        // rather than through a tab tap.
        driver.start(new Intent(AppDriver.app(), IndexActivity.class));
        Activity mine = driver.start(new Intent(AppDriver.app(), MyInfoActivity.class));
        mine.findViewById(R.id.rl_balance).performClick();
        // The click only records an intent. The test checks its target class and then starts it
        // through the driver; nextStarted waits up to 3000 ms for it.
        Intent next = driver.nextStarted(3000);
        assertEquals(MyBalanceActivity.class.getName(), name(next));
        return driver.start(next);
    }

    /**
     * Plays the cashier's React Native page, which does not run here, over the cashier screen: it
     * reads the order from the screen's launch options, asks the app for the pay password through
     * NativeCashierRouter, pays at the cashier API (ENV cashier_api) with the first card or the
     * balance, and on success ends through toFinish. Returns the cashier API's reply. (CashFundTest
     * pays its transfers in with it too.)
     */
    static Map<String, Object> payAtCashier(Activity cashier, String password, String payWay) throws Exception {
        // mLaunchOptions is private to BaseReactActivity, so it is read by reflection. DATA, ENV
        // and USERINFO each hold a JSON string that is parsed into a map.
        Field options = BaseReactActivity.class.getDeclaredField("mLaunchOptions");
        options.setAccessible(true);
        Bundle props = (Bundle) options.get(cashier);
        Map<String, Object> data = JSON.readValue((String) props.getSerializable("DATA"), Map.class);
        Map<String, Object> env = JSON.readValue((String) props.getSerializable("ENV"), Map.class);
        Map<String, Object> user = JSON.readValue((String) props.getSerializable("USERINFO"), Map.class);
        // A one-slot array lets the anonymous Promise hand the typed password back, since an inner
        // class can only capture effectively final locals.
        String[] typed = new String[1];
        // The order type from DATA goes to the router, which shows the pay-password dialog. Both
        // reject methods do nothing, so a rejection leaves typed[0] null and the check below
        // fails.
        new NativeCashierRouter().toEnterPayPwd((String) data.get("type"), new Promise() {
            public void resolve(Object value) {
                typed[0] = (String) value;
            }

            public void reject(String reason) {
            }

            public void reject(String code, String message) {
            }
        });
        // The dialog may appear after the call returns, so the test polls up to 3000 ms until the
        // latest dialog is showing.
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 3000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_tv)).setText(password);
        dialog.findViewById(R.id.ok_tv).performClick();
        // The promise must resolve with exactly the text typed into password_tv.
        assertEquals(password, typed[0]);

        String api = env.get("cashier_api") + "/api/";
        Map<String, Object> order = new HashMap<>();
        order.put("voucherNo", data.get("voucherNo"));
        order.put("ssoToken", user.get("ssoToken"));
        // Fetching the order first yields its body, including the list of cards. The pay request
        // then reuses voucherNo and ssoToken from the same map.
        Map<String, Object> shown = post(api + "cashierOrder", order);
        Map<String, Object> pay = new HashMap<>(order);
        pay.put("payPassword", typed[0]);
        pay.put("payWay", payWay);
        // The first card's bankcardId is sent even when payWay is the balance. An empty cards list
        // would throw here, before any payment.
        pay.put("bankcardId", ((List<Map<String, Object>>) ((Map<String, Object>) shown.get("body")).get("cards")).get(0).get("bankcardId"));
        Map<String, Object> reply = post(api + "cashierPay", pay);
        // A status of 0 means paid, and only then is the screen ended. The reply is returned in
        // every case, so callers can also assert on a failure status.
        if (((Number) reply.get("status")).intValue() == 0) {
            new NativeCashierRouter().toFinish("1", "", (String) data.get("voucherNo"));
        }
        return reply;
    }

    /**
     * Sends params as a JSON POST and parses the reply into a map. getInputStream throws on an
     * HTTP status of 400 or above, so an error fails the test instead of returning a map.
     */
    private static Map<String, Object> post(String url, Map<String, Object> params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(JSON.writeValueAsBytes(params));
        }
        try (InputStream in = c.getInputStream()) {
            return JSON.readValue(in, Map.class);
        }
    }

    /** My balance, its withdraw row, then the withdraw screen with its card and limit loaded. */
    private Activity openWithdraw() throws Exception {
        // Starts from the balance screen, so the caller must have signed in first.
        Activity balance = openMyBalance();
        balance.findViewById(R.id.rl_pull).performClick();
        Intent next = driver.nextStarted(3000);
        assertEquals(WithDrawActivity.class.getName(), name(next));
        // The balance is handed over as text with two decimals; the signed-in user holds 5000.
        assertEquals("5000.00", next.getStringExtra("balance"));
        Activity withdraw = driver.start(next);
        // The card loads asynchronously, so the bank label is checked only after the limit query
        // has been served.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryFundoutLimit"), 3000));
        assertEquals("招商银行", ((TextView) withdraw.findViewById(R.id.tv_bank)).getText().toString());
        return withdraw;
    }

    /** Types an amount, confirms and gives the pay password. */
    private static void withdraw(Activity withdraw, String amount, String password) {
        ((EditText) withdraw.findViewById(R.id.et_price)).setText(amount);
        // The amount must be in et_price before this click, since the confirm step reads it.
        withdraw.findViewById(R.id.btn).performClick();
        enterPayPassword(withdraw, password);
    }

    /** Taps a row of the list in a view once it has rows. */
    private static void tapRow(View root, int position) {
        // Takes the list under root and waits until it has more rows than position: position 1
        // needs at least 2 rows.
        ListView list = find(root, ListView.class);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position, 3000));
        // No row view is passed, and the position doubles as the row id.
        list.performItemClick(null, position, position);
    }

    @Test
    public void myBalanceShowsTheBalanceAndSavesTheSetting() throws Exception {
        signIn("13800000000");
        Activity balance = openMyBalance();
        assertEquals("5000.00", ((TextView) balance.findViewById(R.id.tv_balance)).getText().toString());
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("getBalanceSetting"), 3000));
        SwitchButton sw = (SwitchButton) balance.findViewById(R.id.sb_btn);
        // The setting starts off for this user.
        assertFalse(sw.isChecked());

        // Changing the setting first asks for the pay password.
        balance.findViewById(R.id.llswitch).performClick();
        enterPayPassword(balance, "pay12345");
        // The switch only turns on after the password is given, and the backend must then have
        // served the update.
        assertTrue(AppDriver.waitFor(sw::isChecked, 3000));
        assertTrue(driver.backend.served.contains("updateBalanceSetting"));
    }

    @Test
    public void rechargePaysTheOrderAtTheCashier() throws Exception {
        signIn("13800000000");
        Activity balance = openMyBalance();
        balance.findViewById(R.id.rl_fill).performClick();
        Intent next = driver.nextStarted(3000);
        assertEquals(RechargeActivity.class.getName(), name(next));
        Activity recharge = driver.start(next);
        ((EditText) recharge.findViewById(R.id.et_price)).setText("200");
        recharge.findViewById(R.id.btn).performClick();

        Intent toCashier = driver.nextStarted(3000);
        assertEquals(CashierActivity.class.getName(), name(toCashier));
        // The recharge screen launches the cashier with type "2".
        assertEquals("2", toCashier.getStringExtra("type"));
        // The recharge screen finishes itself as it hands over to the cashier.
        assertTrue(recharge.isFinishing());
        Activity cashier = driver.start(toCashier);
        assertEquals(0, ((Number) payAtCashier(cashier, "pay12345", "card").get("status")).intValue());
        // 5000 plus the 200 recharged gives 5200. The 0.001 delta absorbs double rounding.
        assertEquals(5200, Backend.balance("13800000000"), 0.001);
        Intent back = driver.nextStarted(3000);
        // Finishing the cashier returns to the tabbed screen at index 1.
        assertEquals(TabCommonActivity.class.getName(), name(back));
        assertEquals(1, back.getIntExtra("index", -1));
    }

    @Test
    public void quickWithdrawalSendsTheAmountToTheChosenCard() throws Exception {
        signIn("13800000000");
        Activity withdraw = openWithdraw();
        withdraw.findViewById(R.id.rl_bank).performClick();
        assertTrue(AppDriver.waitFor(() -> fragment(withdraw, BankCardDialogFragment.class) != null
                && fragment(withdraw, BankCardDialogFragment.class).getView() != null, 3000));
        // The first card row is picked, and the dialog must close before the card's tail digits
        // are read.
        tapRow(fragment(withdraw, BankCardDialogFragment.class).getView(), 0);
        assertTrue(AppDriver.waitFor(() -> fragment(withdraw, BankCardDialogFragment.class) == null, 3000));
        assertTrue(((TextView) withdraw.findViewById(R.id.tv_bank_wei)).getText().toString().endsWith("5678"));

        withdraw.findViewById(R.id.rl_type).performClick();
        assertTrue(AppDriver.waitFor(() -> fragment(withdraw, WithDrawDialogFragment.class) != null
                && fragment(withdraw, WithDrawDialogFragment.class).getView() != null, 3000));
        View picker = fragment(withdraw, WithDrawDialogFragment.class).getView();
        // Picking the quick row and then closing the picker sets the withdrawal type label.
        picker.findViewById(R.id.rl_quick).performClick();
        picker.findViewById(R.id.img_left).performClick();
        assertEquals("快速提现", ((TextView) withdraw.findViewById(R.id.tv_cash_type)).getText().toString());

        withdraw(withdraw, "1000", "pay12345");
        Intent result = driver.nextStarted(3000);
        assertEquals(HRPayResultActivity.class.getName(), name(result));
        PayResultBodyModel paid = (PayResultBodyModel) result.getSerializableExtra("result");
        // The amount comes back formatted with two decimals: 1000 gives "1000.00".
        assertEquals("1000.00", paid.amount);
        assertEquals("1", paid.tradeStatus);                       // a quick withdrawal arrives at once
        // 5000 minus the 1000 withdrawn leaves 4000.
        assertEquals(4000, Backend.balance("13800000000"), 0.001);
    }

    @Test
    public void closingTheTypePickerAgainKeepsQuickWithdrawal() throws Exception {
        signIn("13800000000");
        Activity withdraw = openWithdraw();
        // The first round picks quick withdrawal; the second only closes the picker. The label
        // must still show the quick type afterwards.
        for (int round = 0; round < 2; round++) {
            withdraw.findViewById(R.id.rl_type).performClick();
            assertTrue(AppDriver.waitFor(() -> fragment(withdraw, WithDrawDialogFragment.class) != null
                    && fragment(withdraw, WithDrawDialogFragment.class).getView() != null, 3000));
            View picker = fragment(withdraw, WithDrawDialogFragment.class).getView();
            if (round == 0) {
                picker.findViewById(R.id.rl_quick).performClick();
            }
            // the second time the picker is closed without a row tapped
            picker.findViewById(R.id.img_left).performClick();
            // Waiting for the picker to go keeps the next round from finding the closing fragment
            // instead of a new one.
            assertTrue(AppDriver.waitFor(() -> fragment(withdraw, WithDrawDialogFragment.class) == null, 3000));
        }
        assertEquals("快速提现", ((TextView) withdraw.findViewById(R.id.tv_cash_type)).getText().toString());

        withdraw(withdraw, "100", "pay12345");
        Intent result = driver.nextStarted(3000);
        assertEquals(HRPayResultActivity.class.getName(), name(result));
        assertEquals("1", ((PayResultBodyModel) result.getSerializableExtra("result")).tradeStatus);
    }

    @Test
    public void withdrawRefusesMoreThanTheBalanceAndAWrongPassword() throws Exception {
        signIn("13800000000");
        Activity withdraw = openWithdraw();
        ((EditText) withdraw.findViewById(R.id.et_price)).setText("6000");
        withdraw.findViewById(R.id.btn).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(fragment(withdraw, CheckPassDialogFragment.class));

        // A wrong password must end in its toast with no withdrawToCard call served, leaving the
        // balance at 5000.
        withdraw(withdraw, "100", "111111");
        assertTrue(AppDriver.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertFalse(driver.backend.served.contains("withdrawToCard"));
        assertEquals(5000, Backend.balance("13800000000"), 0.001);
    }

    @Test
    public void withdrawKeepsTheChosenBranch() throws Exception {
        signIn("13800000000");
        Activity withdraw = openWithdraw();
        withdraw.findViewById(R.id.rl_open_bank).performClick();
        Intent pick = driver.nextStarted(3000);
        assertEquals(BranchListActivity.class.getName(), name(pick));
        // The branch list is opened with the bank code of the withdraw screen's card.
        assertEquals("CMB", pick.getStringExtra("bankCode"));
        Activity branches = driver.start(pick);
        View root = branches.getWindow().getDecorView();
        // Successive taps at row 0 go province, then city. The branches load only after that,
        // through queryBranches.
        tapRow(root, 0);                              // 北京
        tapRow(root, 0);                              // 北京市
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryBranches"), 3000));
        tapRow(root, 1);                              // the second branch
        assertTrue(branches.isFinishing());
        // Robolectric does not pass results between activities on its own, so the branch screen's
        // result intent is fed to the withdraw screen through its shadow.
        shadowOf(withdraw).receiveResult(pick, Activity.RESULT_OK, shadowOf(branches).getResultIntent());
        assertEquals("招商银行北京高新支行", ((TextView) withdraw.findViewById(R.id.tv_open_bank)).getText().toString());

        // Withdrawal still succeeds with the chosen branch set.
        withdraw(withdraw, "100", "pay12345");
        assertEquals(HRPayResultActivity.class.getName(), name(driver.nextStarted(3000)));
    }

    @Test
    public void payResultTurnsFromPendingToDone() throws Exception {
        signIn("13800000000");
        withdraw(openWithdraw(), "300", "pay12345");
        // The result screen starts in the pending state, showing the latest arrival-time row and
        // the amount "300.00".
        Activity result = driver.start(driver.nextStarted(3000));
        TextView state = (TextView) result.findViewById(R.id.tv4);
        assertEquals("最迟到账时间", state.getText().toString());
        assertEquals("300.00", ((TextView) result.findViewById(R.id.tv3)).getText().toString());

        // Settling the payouts on the backend lets the screen's result query come back done. The
        // test then polls the label for up to 5000 ms.
        Backend.settlePayouts();
        assertTrue(AppDriver.waitFor(() -> "交易成功".equals(state.getText().toString()), 5000));
        assertEquals("已到账", ((TextView) result.findViewById(R.id.tv5)).getText().toString());
        assertTrue(driver.backend.served.contains("queryPayResult"));
    }

    @Test
    public void withoutACardTheGuideLeadsToBindingOne() throws Exception {
        // This user has no card, so recharging opens the guide screen instead of the recharge
        // screen.
        signIn("13900000001");
        Activity balance = openMyBalance();
        balance.findViewById(R.id.rl_fill).performClick();
        Intent next = driver.nextStarted(3000);
        assertEquals(FillMoneyActivity.class.getName(), name(next));
        Activity guide = driver.start(next);
        assertEquals("您要添加一张常用银行储蓄卡，即可使用充值服务", ((TextView) guide.findViewById(R.id.tv1)).getText().toString());
        TextView banks = (TextView) guide.findViewById(R.id.tv2);
        // The supported-bank line is filled asynchronously, so the test waits for its prefix
        // before checking its contents.
        assertTrue(AppDriver.waitFor(() -> banks.getText().toString().startsWith("目前支持:"), 3000));
        assertTrue(banks.getText().toString().contains("招商银行"));

        guide.findViewById(R.id.btn).performClick();
        // the bind-card flow starts with the real name this user has not given yet
        assertEquals(NewRealNameVerifyActivity.class.getName(), name(driver.nextStarted(3000)));
    }
}
