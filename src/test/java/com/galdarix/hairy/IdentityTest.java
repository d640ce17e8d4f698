/*
 * Robolectric tests of the identity and card flows. Each test signs a user in by writing auth,
 * account and user records directly, then opens a screen and fills it with AppDriver.type. It
 * checks both the next intent the app started and what the backend stored. Flows that span several
 * screens run one screen at a time: driver.nextStarted takes each started intent and driver.start
 * opens it. setUp clears the static callbacks of both status checks and the step queue of
 * GodLogicHolyCrap, so nothing left from an earlier test acts in the current one.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.name;
import static com.galdarix.hairy.AppDriver.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.enums.AccountStatusCheckType;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.support.GodLogicHolyCrap;
import com.galdarix.hairy.ui.base.HRDebugActivity;
import com.galdarix.hairy.ui.common.AccountStatusCheck;
import com.galdarix.hairy.ui.common.AccountStatusCheckWrapper;
import com.galdarix.hairy.ui.common.GestureEditActivity;
import com.galdarix.hairy.ui.common.ReaclNameCheckActivity;
import com.galdarix.hairy.ui.common.RealNameResultActivity;
import com.galdarix.hairy.ui.common.RealNameVerify;
import com.galdarix.hairy.ui.common.RealNameVerifyActivity;
import com.galdarix.hairy.ui.common.RealNameVerifyAndBindPhoneActivity;
import com.galdarix.hairy.ui.common.XieyiDialogFragmentH5;
import com.galdarix.hairy.ui.common.useInfo.NewBindBankCardActivity;
import com.galdarix.hairy.ui.common.useInfo.NewGestureEditActivity;
import com.galdarix.hairy.ui.common.useInfo.NewRealNameVerifyActivity;
import com.galdarix.hairy.ui.common.useInfo.NewSettingPayPwdActivity;
import com.galdarix.hairy.ui.home.IndexActivity;
import com.galdarix.hairy.ui.login.BindBankCardActivity;
import com.galdarix.hairy.ui.login.SettingPayPwdActivity;
import com.galdarix.hairy.ui.myfund.fundopenaccount.FundAccountStatusCheck;
import com.galdarix.hairy.ui.recommend.GoodMessageActivity;
import com.galdarix.hairy.ui.recommend.NewGiftDialogFragment;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.lorritor.ui.SuperActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import backend.Backend;

/** Identity and cards: account-status routing, real name and ID scan, bank cards, pay password, new-user steps. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
    private AppDriver driver;

    @Before
    public void setUp() {
        // The driver is made before the static state is cleared, so every test starts from the
        // same point.
        driver = new AppDriver(0);
        // the checks and the step queue keep their state in static slots
        AccountStatusCheck.setCallback(null);
        FundAccountStatusCheck.setCallback(null);
        // Empties the queued new-user steps, so no step left by another test runs before the ones
        // a test starts itself.
        GodLogicHolyCrap.getInstance().clearQueue();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Signs a user in as the login job leaves it: auth, account and the account info; a real name,
     * when given, is the user's verified one on the backend too.
     */
    private static void signIn(String phone, String payPassword, String realName) {
        // addUser registers the phone with a fixed login password and the given pay password,
        // which is null for none. The auth it returns is saved as the signed-in user's.
        HRPreferencesHelper.getInstance().saveUserAuth(Backend.addUser(phone, "abc12345", payPassword));
        HRPreferencesHelper.getInstance().setAccount(phone);
        GetAccountInfoBodyModel me = new GetAccountInfoBodyModel();
        me.account = phone;
        me.bindPhone = phone;
        if (realName != null) {
            // The ID number ends in the phone's last four digits, so each phone gets its own
            // 18-digit number. For example, a phone ending in 0006 gives 110101199001010006.
            Backend.verifyIdentity(phone, realName, "11010119900101" + phone.substring(7));
            me.realName = realName;
            // These flag values mark the stored user as verified. The bind screens then fill the
            // cardholder field from realName, as fundCardIsCheckedAndBoundWithTheSmsCode asserts.
            me.isNameauthorized = 1;
            me.realNameStatus = 4;
        }
        // The local user entity is what getUserEntity later returns, for example the realName
        // checked after verification.
        HRDBManager.shareManager().saveUserEntity(me);
    }

    private static boolean toast(String text) {
        // Only the latest toast counts, so an earlier toast with the same text is ignored once
        // another toast was shown.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Taps "get code" and waits for the countdown the screen starts once the backend sent the code. */
    private static String askForCode(Activity a, String phone) {
        TextView take = (TextView) a.findViewById(R.id.tvTake);
        take.performClick();
        // The countdown (digits followed by 秒) starts only after the backend sent the code. If it
        // never appears, the failure message is the latest toast.
        assertTrue(ShadowToast.getTextOfLatestToast(),
                AppDriver.waitFor(() -> take.getText().toString().matches("\\d+秒"), 5000));
        // The code the backend issued for this phone, which the test types as a user would.
        return Backend.lastCode(phone);
    }

    /** The scan screen the app opened reads the given card, as the device SDK would from the camera. */
    private Activity scan(String name, String idNumber) throws Exception {
        // The app must have started the scan SDK's SuperActivity.
        Intent scan = driver.nextStarted(5000);
        assertEquals(SuperActivity.class.getName(), name(scan));
        // The same intent gets the result extras of a scan of the given card and is then started
        // as the scan screen.
        scan.putExtra("id_name", name).putExtra("id_no", idNumber).putExtra("flag_sex", "1")
                .putExtra("start_card", "2015.01.01-2035.01.01").putExtra("branch_issued", "北京市公安局")
                .putExtra("addr_card", "北京市东城区").putExtra("date_birthday", "19900101")
                .putExtra("url_frontcard", "file:///front.jpg").putExtra("url_backcard", "file:///back.jpg");
        return driver.start(scan);
    }

    @Test
    public void statusCheckSendsTheUserToTheMissingStep() throws Exception {
        signIn("13900000001", null, null);
        Activity host = driver.start(new Intent(AppDriver.app(), IndexActivity.class));
        // A one-element array lets the lambda store the code it receives. 0 means the callback has
        // not been called.
        int[] passed = {0};

        // no real name yet: the real-name step, which saves the name and opens the ID-card scan
        AccountStatusCheck.checkAccount(host, code -> passed[0] = code);
        // The started intent is opened so the real-name step can be filled in.
        Activity verify = driver.start(driver.nextStarted(5000));
        assertTrue(verify instanceof RealNameVerify);
        type(verify, R.id.et_real_name, "李四");
        type(verify, R.id.et_ID_number, "110101199202023456");
        verify.findViewById(R.id.bt_next).performClick();
        // Next saves the identity on the backend before the scan opens, so the backend holds it
        // although no scan ran.
        assertEquals(SuperActivity.class.getName(), name(driver.nextStarted(5000)));
        assertArrayEquals(new String[]{"李四", "110101199202023456"}, Backend.identity("13900000001"));

        // a real name but no card: bind a card
        AccountStatusCheck.checkAccount(host, code -> passed[0] = code);
        Intent card = driver.nextStarted(5000);
        assertEquals(BindBankCardActivity.class.getName(), name(card));
        assertEquals("1", card.getStringExtra("singType"));
        // Still 0: the callback is not called while the user is sent to bind a card.
        assertEquals(0, passed[0]);

        // a verified user with a card goes on
        signIn("13800000000", "pay12345", null);
        AccountStatusCheck.checkAccount(host, code -> passed[0] = code);
        // The check ends by calling back with -1 and starts no screen, which nextStarted confirms
        // by finding nothing within 300 ms.
        assertTrue(AppDriver.waitFor(() -> passed[0] == -1, 5000));
        assertNull(driver.nextStarted(300));

        // the wrapper asks for the real name only
        signIn("13900000002", null, null);
        // Given the real-name check's code, the wrapper opens RealNameVerifyActivity, not the
        // RealNameVerify step that checkAccount opened.
        AccountStatusCheckWrapper.checkAccount(host, AccountStatusCheckType.REAL_NAME_VERFIY.getCode(), code -> { });
        assertEquals(RealNameVerifyActivity.class.getName(), name(driver.nextStarted(5000)));
    }

    @Test
    public void realNameIsVerifiedOrRefused() throws Exception {
        signIn("13900000003", null, null);
        Activity verify = driver.start(new Intent(AppDriver.app(), RealNameVerifyActivity.class));
        // an ID number another account holds is refused
        type(verify, R.id.etName, "王五");
        type(verify, R.id.etIdNumber, "110101199001011234");
        verify.findViewById(R.id.btnOk).performClick();
        assertTrue(AppDriver.waitFor(() -> toast("该身份证已被其他账户使用"), 5000));
        // The refused attempt leaves both the backend identity and the saved realname preference
        // empty.
        assertEquals("", Backend.identity("13900000003")[0]);
        assertEquals("", HRPreferencesHelper.getInstance().getString("realname"));

        // Same name with an unused ID number: the screen closes and the name is stored on the
        // backend and in the local user entity.
        type(verify, R.id.etIdNumber, "110101199303033456");
        verify.findViewById(R.id.btnOk).performClick();
        assertTrue(AppDriver.waitFor(() -> toast("实名认证成功"), 5000));
        assertTrue(verify.isFinishing());
        assertArrayEquals(new String[]{"王五", "110101199303033456"}, Backend.identity("13900000003"));
        assertEquals("王五", HRDBManager.shareManager().getUserEntity().realName);
    }

    @Test
    public void idCardScanSavesTheCardAndShowsTheResult() throws Exception {
        signIn("13900000004", null, null);
        Activity check = driver.start(new Intent(AppDriver.app(), ReaclNameCheckActivity.class));
        // The screen first fetches an auth key for the scan, so the form is filled only after that
        // request was served.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("getUbeeAuthKey"), 5000));
        type(check, R.id.etName, "赵六");
        // An ID number ending in X is accepted.
        type(check, R.id.etIdNumber, "11010119940404345X");
        check.findViewById(R.id.btnOk).performClick();

        scan("赵六", "11010119940404345X");
        Intent result = driver.nextStarted(5000);
        // The scan leads to the result screen, and the scan details must already have been sent to
        // saveIdcardScanInfo.
        assertEquals(RealNameResultActivity.class.getName(), name(result));
        assertTrue(driver.backend.served.contains("saveIdcardScanInfo"));
        Activity shown = driver.start(result);
        TextView title = (TextView) shown.findViewById(R.id.tv_result);
        assertTrue(AppDriver.waitFor(() -> "你已通过实名认证".equals(title.getText().toString()), 5000));
        // The result masks the name, showing a star and then only its last character.
        assertEquals("*六", ((TextView) shown.findViewById(R.id.tv_real_name)).getText().toString());
    }

    @Test
    public void realNameWithANewPhoneThenTheScanLeadsToTheCard() throws Exception {
        signIn("13900000005", null, null);
        Activity form = driver.start(new Intent(AppDriver.app(), RealNameVerifyAndBindPhoneActivity.class));
        type(form, R.id.etName, "孙七");
        type(form, R.id.etIdNumber, "110101199505053456");
        type(form, R.id.etPhone, "13700000005");
        // The new phone gets its own code, so binding the phone needs the code sent to that phone.
        type(form, R.id.etVerificationCode, askForCode(form, "13700000005"));
        form.findViewById(R.id.btnOk).performClick();

        scan("孙七", "110101199505053456");
        // After the scan the flow goes on to card binding. The form has closed, and the backend
        // account now holds the new phone.
        assertEquals(BindBankCardActivity.class.getName(), name(driver.nextStarted(5000)));
        assertEquals("孙七", Backend.identity("13900000005")[0]);
        assertTrue(form.isFinishing());
        assertEquals("13700000005", Backend.account("13900000005").get("phone"));
    }

    @Test
    public void fundCardIsCheckedAndBoundWithTheSmsCode() throws Exception {
        signIn("13900000006", null, "周八");
        Activity home = driver.start(new Intent(AppDriver.app(), IndexActivity.class));
        int[] passed = {0};
        // opening a fund account needs a card: the check sends the user to bind one
        FundAccountStatusCheck.checkAccount(home, code -> passed[0] = code);
        Activity bind = driver.start(driver.nextStarted(5000));
        assertTrue(bind instanceof BindBankCardActivity);
        // The bind screen shows the fund card hint and fills the cardholder from the stored real
        // name.
        assertTrue(((TextView) bind.findViewById(R.id.tvHint)).getText().toString().contains("基金专用银行卡"));
        assertEquals("周八", ((EditText) bind.findViewById(R.id.etCardholder)).getText().toString());

        type(bind, R.id.etBankCardNumber, "6222021234567890");
        // Moving focus off the number field starts the card-BIN lookup.
        bind.findViewById(R.id.etPhone).requestFocus();
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("getCardBin"), 5000));
        // the agreements of the card's bank
        bind.findViewById(R.id.tvAgreement).performClick();
        assertTrue(AppDriver.waitFor(() -> ((FragmentActivity) bind).getSupportFragmentManager()
                .findFragmentByTag(XieyiDialogFragmentH5.class.getName()) != null, 5000));

        type(bind, R.id.etPhone, "13900000006");
        type(bind, R.id.etVerificationCode, askForCode(bind, "13900000006"));
        // the fund flow asks whether the bank serves fund accounts before the code is sent
        int bankCheck = driver.backend.served.indexOf("queryYmBankValition");
        assertTrue(bankCheck >= 0 && bankCheck < driver.backend.served.indexOf("sendSignSms"));
        bind.findViewById(R.id.btnNext).performClick();
        // Binding closes the screen and stores exactly one card. It also calls the fund check's
        // callback with -1.
        assertTrue(AppDriver.waitFor(bind::isFinishing, 5000));
        assertEquals("绑定成功", AppDriver.toast());
        assertEquals(Collections.singletonList("6222021234567890"), Backend.cards("13900000006"));
        assertTrue(driver.backend.served.contains("singleBindQuickPayBank"));
        assertEquals(-1, passed[0]);
    }

    @Test
    public void unknownCardPrefixIsRefused() throws Exception {
        signIn("13900000007", null, "吴九");
        Activity bind = driver.start(new Intent(AppDriver.app(), BindBankCardActivity.class)
                .putExtra("isRegisterBindCard", false).putExtra("singType", "1"));
        ((EditText) bind.findViewById(R.id.etBankCardNumber)).setText("6000001234567890");
        bind.findViewById(R.id.etPhone).requestFocus();
        // The backend does not know this prefix, so leaving the field shows one refusal toast.
        assertTrue(AppDriver.waitFor(() -> toast("提示不支持该银行卡"), 5000));
        type(bind, R.id.etPhone, "13900000007");
        // Asking for a code anyway gives a second, different refusal, and no card is stored.
        bind.findViewById(R.id.tvTake).performClick();
        assertTrue(AppDriver.waitFor(() -> toast("暂不支持该银行卡"), 5000));
        assertTrue(Backend.cards("13900000007").isEmpty());
    }

    @Test
    public void aCardOfNoSupportedBankLeavesNoBankBehind() throws Exception {
        signIn("13900000042", null, "陈三");
        Activity bind = driver.start(new Intent(AppDriver.app(), NewBindBankCardActivity.class));
        type(bind, R.id.etBankCardNumber, "6222021234567890");
        bind.findViewById(R.id.etPhone).requestFocus();
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("getCardBin"), 5000));
        // the number is changed to a card of no supported bank
        bind.findViewById(R.id.etBankCardNumber).requestFocus();
        type(bind, R.id.etBankCardNumber, "6000001234567890");
        bind.findViewById(R.id.etPhone).requestFocus();
        assertTrue(AppDriver.waitFor(() -> toast("提示不支持该银行卡"), 5000));
        // no bank's agreements are offered for it
        bind.findViewById(R.id.tvAgreement).performClick();
        // The idle gives any agreements request time to be made before the test checks that none
        // was.
        AppDriver.idle(1000);
        assertFalse(driver.backend.served.contains("fund_agreements"));
    }

    @Test
    public void payPasswordIsSetThenTheGestureLockIsOffered() throws Exception {
        signIn("13900000008", null, null);
        Activity set = driver.start(new Intent(AppDriver.app(), SettingPayPwdActivity.class)
                .putExtra("isVisibleBack", false));
        // a password the rule refuses is not sent
        type(set, R.id.etPayPwd, "1234567");
        set.findViewById(R.id.btOk).performClick();
        assertTrue(toast("密码由7-23位数字、字母、特殊字符两种及以上组合而成"));
        assertFalse(driver.backend.served.contains("settingPaw"));

        // Digits and letters meet the rule. Success starts the gesture screen, stores the password
        // on the backend and keeps the user's auth.
        type(set, R.id.etPayPwd, "pay12345");
        set.findViewById(R.id.btOk).performClick();
        Intent gesture = driver.nextStarted(5000);
        assertEquals(GestureEditActivity.class.getName(), name(gesture));
        assertTrue(toast("支付密码设置成功"));
        assertEquals("pay12345", Backend.account("13900000008").get("payPassword"));
        assertFalse(HRPreferencesHelper.getInstance().getUserAuth().isEmpty());
    }

    @Test
    public void newUserStepsRunInTurn() throws Exception {
        signIn("13900000009", null, null);
        Activity debug = driver.start(new Intent(AppDriver.app(), HRDebugActivity.class));
        // The debug screen's recommend button starts the queued new-user steps.
        debug.findViewById(R.id.btn_recommend).performClick();

        // Each step starts the next one in a fixed order: real name, card binding with the
        // cardholder filled in, pay password, then the gesture lock.
        Activity real = driver.start(driver.nextStarted(5000));
        assertTrue(real instanceof NewRealNameVerifyActivity);
        type(real, R.id.etName, "郑十");
        type(real, R.id.etIdNumber, "110101199808083456");
        real.findViewById(R.id.btnOk).performClick();

        Activity bind = driver.start(driver.nextStarted(5000));
        assertTrue(bind instanceof NewBindBankCardActivity);
        assertEquals("郑十", ((EditText) bind.findViewById(R.id.etCardholder)).getText().toString());
        type(bind, R.id.etBankCardNumber, "6228481234567890");
        type(bind, R.id.etPhone, "13900000009");
        type(bind, R.id.etVerificationCode, askForCode(bind, "13900000009"));
        bind.findViewById(R.id.btnNext).performClick();

        Activity pay = driver.start(driver.nextStarted(5000));
        assertTrue(pay instanceof NewSettingPayPwdActivity);
        type(pay, R.id.etPayPwd, "pay67890");
        pay.findViewById(R.id.btOk).performClick();
        Activity gesture = driver.start(driver.nextStarted(5000));
        assertTrue(gesture instanceof NewGestureEditActivity);

        // After the last step the backend holds the identity, the pay password and exactly one
        // card.
        assertArrayEquals(new String[]{"郑十", "110101199808083456"}, Backend.identity("13900000009"));
        assertEquals("pay67890", Backend.account("13900000009").get("payPassword"));
        assertEquals(Collections.singletonList("6228481234567890"), Backend.cards("13900000009"));
        // This flow binds through bindQuickPayBank, while the fund flow uses
        // singleBindQuickPayBank.
        assertTrue(driver.backend.served.contains("bindQuickPayBank"));
    }

    @Test
    public void newUserGiftShowsAndLeadsOn() throws Exception {
        signIn("13900000010", null, null);
        // the flag a finished registration raises for the next screen
        HRDefines.isRegister = true;
        FragmentActivity home = (FragmentActivity) driver.start(new Intent(AppDriver.app(), IndexActivity.class));
        // The gift dialog is looked up by its class name, which serves as the fragment tag. Its
        // view exists only after it was created, so the test waits a second time.
        assertTrue(AppDriver.waitFor(() -> home.getSupportFragmentManager()
                .findFragmentByTag(NewGiftDialogFragment.class.getName()) != null, 5000));
        NewGiftDialogFragment gift = (NewGiftDialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag(NewGiftDialogFragment.class.getName());
        assertTrue(AppDriver.waitFor(() -> gift.getView() != null, 5000));
        assertEquals("1200", ((TextView) gift.getView().findViewById(R.id.tv1)).getText().toString());
        gift.getView().findViewById(R.id.imgGo).performClick();
        // Tapping go in the gift dialog starts GoodMessageActivity.
        assertEquals(GoodMessageActivity.class.getName(), name(driver.nextStarted(5000)));
    }
}
