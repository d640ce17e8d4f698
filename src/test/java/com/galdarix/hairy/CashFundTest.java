/*
 * Drives the cash fund screens under Robolectric against the backend that AppDriver runs locally:
 * sign in, open the overview, then follow each intent the app starts. A test takes the captured
 * intent from nextStarted, checks its target class and extras, and only then starts it, so every
 * step of navigation is asserted. Holdings and balances are read back from Backend afterward. Each
 * test therefore proves both what the screens show and what reached the server. AppDriver supplies
 * the backend's list of served endpoints, the queue of started intents and the helpers that find
 * views.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.enterPayPassword;
import static com.galdarix.hairy.AppDriver.find;
import static com.galdarix.hairy.AppDriver.fragment;
import static com.galdarix.hairy.AppDriver.name;
import static com.galdarix.hairy.AppDriver.signIn;
import static com.galdarix.hairy.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.framework.widget.HRTitleView;
import com.framework.widget.mpchart.CustomLineChart;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.enums.FundBillType;
import com.galdarix.hairy.enums.FundProfitType;
import com.framework.util.Preferences;
import com.galdarix.hairy.ui.common.CashierActivity;
import com.galdarix.hairy.ui.financial.ReadClickDialogFragment;
import com.galdarix.hairy.ui.financial.ReadyToziDialogFragment;
import com.galdarix.hairy.ui.fund.FundBillListActivity;
import com.galdarix.hairy.ui.fund.FundInActivity;
import com.galdarix.hairy.ui.fund.FundOutActivity;
import com.galdarix.hairy.ui.fund.FundOutToBalanceFragment;
import com.galdarix.hairy.ui.fund.FundOutToBankCardFragment;
import com.galdarix.hairy.ui.fund.FundHistoryActivity;
import com.galdarix.hairy.ui.fund.FundMainActivity;
import com.galdarix.hairy.ui.fund.FundProfitListActivity;
import com.galdarix.hairy.ui.fund.FundProfitListActivity2;
import com.galdarix.hairy.ui.fund.ShouRuFragment;
import com.galdarix.hairy.ui.fund.ShouyiFragment;
import com.galdarix.hairy.ui.fund.adapter.FundBillListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.Backend;

/** The cash fund (天天聚): overview, bills, profits, transfers in and out, opening the account. */
@RunWith(RobolectricTestRunner.class)
public class CashFundTest {
    /**
     * A fresh driver per test; its backend port also feeds the cashier URL set below.
     */
    private AppDriver driver;

    @Before
    public void setUp() {
        // Created first because the CASHAPI assignment that follows reads this driver's backend
        // port.
        driver = new AppDriver(0);
        // the cashier page pays at the cashier API, which the stand-in backend serves too
        Preferences.CASHAPI = "http://127.0.0.1:" + driver.backend.port();
    }

    @After
    public void tearDown() {
        // Stops the driver after every test, failed ones included, since JUnit runs @After methods
        // regardless of the outcome.
        driver.stop();
    }

    /** The title bar's right button (its third child). */
    private static void tapTitleRight(Activity a) {
        ((ViewGroup) find(a.getWindow().getDecorView(), HRTitleView.class)).getChildAt(2).performClick();
    }

    /** The overview with its holding loaded. */
    private Activity openOverview() throws Exception {
        Activity main = driver.start(new Intent(AppDriver.app(), FundMainActivity.class));
        // Waits up to 3 s for both the queryMyFund request and a non-empty amount, so later reads
        // of tvFundAmount see the loaded value and not the initial empty text.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryMyFund")
                && ((TextView) main.findViewById(R.id.tvFundAmount)).getText().length() > 0, 3000));
        return main;
    }

    @Test
    public void overviewShowsTheHoldingTheLimitAndTheRateChart() throws Exception {
        signIn("13800000000");
        Activity main = openOverview();
        // The 3000 shares the backend holds for this user, shown with a thousands separator and
        // two decimals.
        assertEquals("3,000.00", text(main, R.id.tvFundAmount));
        // Only the leading plus sign is checked, so the test does not depend on how much profit
        // the backend reports.
        assertTrue(text(main, R.id.tvTotalFundProfitValues).startsWith("+"));
        // The limit comes from its own ttjLimit request, so it is awaited separately even after
        // the holding has loaded.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("ttjLimit")
                && text(main, R.id.tv_fund_limit).contains("50000"), 3000));
        CustomLineChart chart = (CustomLineChart) main.findViewById(R.id.lineChart);
        // A null data set here would mean no rate series reached the chart, so this check runs
        // before the counts below.
        assertNotNull(chart.getData());
        assertEquals(14, chart.getData().getXValCount());          // 7 days, a blank label between
        // the seven-day rate in percent, as the server's fraction times 100
        assertTrue(chart.getData().getYMin() > 1 && chart.getData().getYMax() < 10);
    }

    /** The bill rows a list shows (without its header), once there are some. */
    private static FundBillListAdapter bills(View page) {
        ListView list = find(page, ListView.class);
        // The list has a header view, so its adapter is a HeaderViewListAdapter; the wait counts
        // the wrapped adapter, which leaves the header row out.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null
                && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0, 3000));
        // Returns the wrapped app adapter, so counts and positions refer to bill rows only.
        return (FundBillListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String rowText(ListAdapter rows, int position, int id) {
        // Builds the row at position afresh, with no convertView and a throwaway FrameLayout as
        // parent, so a row's text can be read even when the list has not been laid out.
        return ((TextView) rows.getView(position, null, new FrameLayout(AppDriver.app())).findViewById(id)).getText().toString();
    }

    @Test
    public void billsListTheTransfersAndTheProfits() throws Exception {
        signIn("13800000000");
        Activity main = openOverview();
        tapTitleRight(main);
        // The title bar's right button leads to the history screen; the test starts the captured
        // intent itself.
        Intent next = driver.nextStarted(3000);
        assertEquals(FundHistoryActivity.class.getName(), name(next));
        Activity history = driver.start(next);
        // Both fragments of the history screen are read without switching tabs, so each one loads
        // its list on its own.
        FundBillListAdapter in = bills(fragment(history, ShouRuFragment.class).getView());
        // The single transfer-in of 3000 is the only income row.
        assertEquals(1, in.getCount());
        assertEquals("+3000.00", rowText(in, 0, R.id.tv_fund_bill_item_money));
        FundBillListAdapter profits = bills(fragment(history, ShouyiFragment.class).getView());
        assertEquals(20, profits.getCount());                      // the first page of daily profits
        assertEquals("收益", rowText(profits, 0, R.id.tv_fund_bill_item_title));
        // Counted before the radio-tab screen below starts, so all four fundQueryOrder requests
        // come from the history screen.
        assertEquals(4, Collections.frequency(driver.backend.served, "fundQueryOrder"));

        // the radio-tab bill list, opened with the bill type the overview sends
        Activity list = driver.start(new Intent(AppDriver.app(), FundBillListActivity.class)
                .putExtra("billType", FundBillType.FUND_IN));
        // Opened with FUND_IN, the list's first row is the same 3000 transfer.
        assertEquals("+3000.00", rowText(bills(list.getWindow().getDecorView()), 0, R.id.tv_fund_bill_item_money));
        list.findViewById(R.id.rbProfit).performClick();
        // bills is called again inside the wait because switching to the profit tab changes the
        // list's adapter; the wait ends when the 20-row profit page replaces the single income
        // row.
        assertTrue(AppDriver.waitFor(() -> bills(list.getWindow().getDecorView()).getCount() == 20, 3000));
    }

    /** The header line of a profit list: its name and value. */
    private static String[] profitHeader(Activity a) {
        ListView list = (ListView) a.findViewById(R.id.lvFundProfit);
        // Waits for a count above one, so at least one item beyond the first is present before the
        // header texts are read.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getCount() > 1, 3000));
        return new String[]{text(a, R.id.tv_profit_head_key), text(a, R.id.tv_profit_head_values)};
    }

    @Test
    public void profitHistoryListsYieldsAndTheUsersProfit() throws Exception {
        signIn("13800000000");
        Activity main = openOverview();
        main.findViewById(R.id.tvWfProfit).performClick();
        Intent yields = driver.nextStarted(3000);
        assertEquals(FundProfitListActivity.class.getName(), name(yields));
        // The tapped figure decides the list's content through the profitType extra.
        assertEquals(FundProfitType.WF_PROFIT, yields.getSerializableExtra("profitType"));
        String[] header = profitHeader(driver.start(yields));
        assertEquals("近一月平均万分收益(元)", header[0]);
        // Only the format is checked: digits, a point and exactly four decimals, e.g. 1.2345.
        assertTrue(header[1].matches("\\d+\\.\\d{4}"));

        main.findViewById(R.id.layoutTotalFundProfit).performClick();
        Intent total = driver.nextStarted(3000);
        assertEquals(FundProfitListActivity2.class.getName(), name(total));
        header = profitHeader(driver.start(total));
        // The header label of the total list is built from TOTAL_PROFIT's message plus the unit
        // suffix.
        assertEquals(FundProfitType.TOTAL_PROFIT.getMessage() + "(元)", header[0]);
        assertTrue(Double.parseDouble(header[1]) > 0);
        // One fundQueryBenefit request for each of the two profit screens started.
        assertEquals(2, Collections.frequency(driver.backend.served, "fundQueryBenefit"));
    }

    @Test
    public void transferInIsPaidAtTheCashierWithinTheDailyLimit() throws Exception {
        signIn("13800000000");
        Activity main = openOverview();
        main.findViewById(R.id.tvTransferIn).performClick();
        Intent next = driver.nextStarted(3000);
        assertEquals(FundInActivity.class.getName(), name(next));
        Activity in = driver.start(next);
        // The hint depends on the limit and on the queryProfitDate reply; the wait makes sure the
        // hint is set before its text is compared.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryProfitDate")
                && ((EditText) in.findViewById(R.id.etAmount)).getHint() != null, 3000));
        assertEquals("今日最多可转入50,000.00元", ((EditText) in.findViewById(R.id.etAmount)).getHint().toString());

        ((EditText) in.findViewById(R.id.etAmount)).setText("60000");
        in.findViewById(R.id.btnOk).performClick();
        // 60000 is over the 50000 daily limit and is refused with a toast.
        assertEquals("高于今日转入限额50000.00元", ShadowToast.getTextOfLatestToast());
        ((EditText) in.findViewById(R.id.etAmount)).setText("0");
        in.findViewById(R.id.btnOk).performClick();
        // Zero is refused as a wrong amount.
        assertEquals("金额有误", ShadowToast.getTextOfLatestToast());
        ((EditText) in.findViewById(R.id.etAmount)).setText("1.005");
        in.findViewById(R.id.btnOk).performClick();
        // 1.005 has three decimals and is refused as a malformed amount.
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        // None of the three refused amounts reached fundIn, so these checks run on the screen
        // before any request.
        assertFalse(driver.backend.served.contains("fundIn"));

        ((EditText) in.findViewById(R.id.etAmount)).setText("1000");
        in.findViewById(R.id.btnOk).performClick();
        Intent toCashier = driver.nextStarted(3000);
        assertEquals(CashierActivity.class.getName(), name(toCashier));
        // A valid amount is paid through the cashier screen, with type 3 in its intent.
        assertEquals("3", toCashier.getStringExtra("type"));
        Activity cashier = driver.start(toCashier);
        // Pays with the pay password through BalanceTest's cashier helper; the test expects status
        // 0 in its reply.
        assertEquals(0, ((Number) BalanceTest.payAtCashier(cashier, "pay12345", "balance").get("status")).intValue());
        // 3000 shares plus the 1000 paid gives 4000.
        assertEquals(4000, Backend.fundShare("13800000000"), 0.001);
        assertEquals(4000, Backend.balance("13800000000"), 0.001);
    }

    @Test
    public void transferOutGoesToTheBalanceOrTheCardButNotBeyondTheHolding() throws Exception {
        signIn("13800000000");
        Activity main = openOverview();
        main.findViewById(R.id.tvTransferOut).performClick();
        Intent next = driver.nextStarted(3000);
        assertEquals(FundOutActivity.class.getName(), name(next));
        // The overview passes its holding to the out screen as the string extra balance, 3000.00,
        // without a separator.
        assertEquals("3000.00", next.getStringExtra("balance"));
        Activity out = driver.start(next);

        // page 0: to the bank card
        View toCard = fragment(out, FundOutToBankCardFragment.class).getView();
        // The card page's limit query must finish before the amount checks run.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryFundoutLimit"), 3000));
        assertEquals("招商银行", ((TextView) toCard.findViewById(R.id.tvBankCardName)).getText().toString());
        ((EditText) toCard.findViewById(R.id.etFundOutMoney)).setText("3500");
        toCard.findViewById(R.id.btnOk).performClick();
        // 3500 is over the 3000 held and is refused with a toast.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        ((EditText) toCard.findViewById(R.id.etFundOutMoney)).setText("500");
        toCard.findViewById(R.id.btnOk).performClick();
        enterPayPassword(out, "pay12345");
        // After the pay password the screen finishes itself, and 3000 - 500 leaves 2500 shares.
        assertTrue(AppDriver.waitFor(out::isFinishing, 3000));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("转出申请已提交"));
        assertEquals(2500, Backend.fundShare("13800000000"), 0.001);

        // page 1: to the balance
        Activity again = driver.start(new Intent(next).putExtra("balance", "2500.00"));
        ((RadioButton) again.findViewById(R.id.rbRightBtn)).setChecked(true);
        // Checking the right radio button switches to the balance page, so its fragment is looked
        // up only after the switch.
        View toBalance = fragment(again, FundOutToBalanceFragment.class).getView();
        ((EditText) toBalance.findViewById(R.id.etFundOutMoney)).setText("2600");
        toBalance.findViewById(R.id.btnOk).performClick();
        // 2600 is over the 2500 passed in as balance.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        ((EditText) toBalance.findViewById(R.id.etFundOutMoney)).setText("1000");
        toBalance.findViewById(R.id.btnOk).performClick();
        enterPayPassword(again, "pay12345");
        assertTrue(AppDriver.waitFor(again::isFinishing, 3000));
        // 2500 - 1000 leaves 1500 shares, and the 1000 is added to the user's balance, which is
        // asserted at 6000.
        assertEquals(1500, Backend.fundShare("13800000000"), 0.001);
        assertEquals(6000, Backend.balance("13800000000"), 0.001);
    }

    @Test
    public void transferInFirstOpensTheAccount() throws Exception {
        // Registers the user with its fund account marked as not opened, so tapping transfer-in
        // shows the opening dialog instead of starting FundInActivity.
        Backend.addUser("13800000000", "abc12345", "pay12345");
        Backend.setFundAccount("13800000000", false);
        signIn("13800000000");
        Activity main = openOverview();
        main.findViewById(R.id.tvTransferIn).performClick();
        // The dialog fragment is added asynchronously, so its view is awaited as well before its
        // fields are read.
        assertTrue(AppDriver.waitFor(() -> fragment(main, ReadyToziDialogFragment.class) != null
                && fragment(main, ReadyToziDialogFragment.class).getView() != null, 3000));
        View ready = fragment(main, ReadyToziDialogFragment.class).getView();
        // tv3 shows the not-opened state and tv2 the count of bank cards, here one.
        assertEquals("未开通", ((TextView) ready.findViewById(R.id.tv3)).getText().toString());
        assertEquals("1张", ((TextView) ready.findViewById(R.id.tv2)).getText().toString());

        ready.findViewById(R.id.btn).performClick();
        // The dialog's button opens the agreement dialog, and its positive button confirms the
        // opening.
        assertTrue(AppDriver.waitFor(() -> fragment(main, ReadClickDialogFragment.class) != null, 3000));
        ((AlertDialog) fragment(main, ReadClickDialogFragment.class).getDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The opening request is sent, and the first dialog is removed once it succeeds.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("openFundaccount")
                && fragment(main, ReadyToziDialogFragment.class) == null, 3000));
        // The stored user entity now marks the account as open, and a second tap on transfer-in
        // goes straight to FundInActivity.
        assertEquals(1, HRDBManager.shareManager().getUserEntity().isOpenTtj);

        main.findViewById(R.id.tvTransferIn).performClick();
        assertEquals(FundInActivity.class.getName(), name(driver.nextStarted(3000)));
    }
}
