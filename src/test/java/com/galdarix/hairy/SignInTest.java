/*
 * Drives the sign-in and register forms of LoginActivity through AppDriver under Robolectric. Each
 * test types into fields and clicks buttons, then checks four things: the Backend's account
 * records, the auth kept by HRPreferencesHelper, the user row HRDBManager holds and which activity
 * was started next. Results of a click are polled with AppDriver.waitFor up to a timeout rather
 * than read at once. Tests that need a signed-in user seed one with Backend.addUser and save the
 * token it returns as the auth. tearDown must run in its order: it closes the screens, drops the
 * static login callback, then stops the driver, so nothing from one test's screens reaches the
 * next.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.expectToast;
import static com.galdarix.hairy.AppDriver.name;
import static com.galdarix.hairy.AppDriver.toast;
import static com.galdarix.hairy.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.model.GetAccountInfoBodyModel;
import com.galdarix.hairy.ui.common.GestureEditActivity;
import com.galdarix.hairy.ui.home.IndexActivity;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.ui.login.LoginActivity;
import com.galdarix.hairy.ui.login.PromotionCodeDialogFragment;
import com.galdarix.hairy.ui.safecenter.HRModifyPasswordAcitivty;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Sign-in: login, the login gate, registration with a promotion code, and what is refused. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * An account the tests assume the Backend already holds: it signs in with abc12345, its
     * balance must read 5000.00, and the register test binds its promotion code.
     */
    private static final String DEMO = "13800000000";
    /**
     * Replaced in every setUp, so each test starts from a new driver.
     */
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver(0);
    }

    @After
    public void tearDown() {
        // Screens close as the system would close them, so their static "showing" flags reset.
        driver.closeScreens();
        HRLoginStateWrapper.setCallback(null); // a pending login callback dies with its screens
        // Stopped only after the screens are closed and the callback is cleared, so those steps
        // still have a running driver.
        driver.stop();
    }

    /**
     * No extras: this is the sign-in form, while registerScreen adds register=true to the same
     * activity.
     */
    private Activity loginScreen() throws Exception {
        return driver.start(new Intent(AppDriver.app(), LoginActivity.class));
    }

    @Test
    public void loginKeepsTheTokenAndTheAccountThenOffersAGestureLock() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.editTextAccount, DEMO);
        type(login, R.id.editTextPassword, "abc12345");
        // The button is enabled only with both fields filled; the empty-field test checks the
        // disabled case.
        assertTrue(login.findViewById(R.id.buttonLogin).isEnabled());
        login.findViewById(R.id.buttonLogin).performClick();

        // The auth stays empty until the login reply is stored, so its becoming non-empty marks
        // the login as done.
        assertTrue(AppDriver.waitFor(() -> !HRPreferencesHelper.getInstance().getUserAuth().isEmpty(), 5000));
        // The stored auth must be the exact token the Backend holds for the account, not just any
        // non-empty value.
        assertEquals(Backend.account(DEMO).get("auth"), HRPreferencesHelper.getInstance().getUserAuth());
        // Login also writes the account info into the local database, read back here as the user
        // entity.
        GetAccountInfoBodyModel user = HRDBManager.shareManager().getUserEntity();
        assertNotNull(user);
        assertEquals(DEMO, user.account);
        assertEquals("5000.00", user.balance);

        // No gesture lock yet: the app offers to set one, which the user may skip.
        Intent gesture = driver.nextStarted(2000);
        assertEquals(GestureEditActivity.class.getName(), name(gesture));
        // The extra tells GestureEditActivity to show its skip control.
        assertTrue(gesture.getBooleanExtra("isVisibleSkip", false));
        Activity edit = driver.start(gesture);
        edit.findViewById(R.id.text_cancel).performClick();
        assertTrue(edit.isFinishing());
        // Robolectric does not route the result back by itself, so the test hands RESULT_CANCELED
        // to the login screen, as skipping does. The login then finishes with RESULT_OK, so a
        // skipped gesture still counts as a successful sign-in.
        shadowOf(login).receiveResult(gesture, Activity.RESULT_CANCELED, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.editTextAccount, DEMO);
        type(login, R.id.editTextPassword, "abc99999");
        login.findViewById(R.id.buttonLogin).performClick();

        // expectToast waits for the Backend's error text to appear as a toast.
        expectToast("账号或密码错误");
        // A refused login leaves no auth and keeps the form open for another try.
        assertTrue(HRPreferencesHelper.getInstance().getUserAuth().isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.editTextAccount, DEMO);
        // Only the account is filled, so the button stays disabled.
        assertFalse(login.findViewById(R.id.buttonLogin).isEnabled());
        // the keyboard's Done action reaches the login whatever the button's state
        ((EditText) login.findViewById(R.id.editTextPassword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The check happens before any request, so the toast is already there and is read without
        // waiting.
        assertEquals("密码不能为空", toast());
        // Gives a request, had one been sent, 500 ms to reach the Backend, so the next check is
        // not passed just by timing.
        AppDriver.idle(500);
        // "toLogin" is the route a login request would be served on.
        assertFalse(driver.backend.served.contains("toLogin"));
    }

    @Test
    public void loginGateSendsASignedOutUserToLoginAndLetsASignedInOnePass() throws Exception {
        // a screen sends the user to a tab behind the gate, as Utils.toMain(index, true) does
        Utils.toMain(1, true);
        driver.start(driver.nextStarted(1000));
        // The gate's reaction is the next started intent, which for a signed-out user must name
        // LoginActivity.
        Intent next = driver.nextStarted(2000);
        assertEquals(LoginActivity.class.getName(), name(next));

        // signed in (the login job keeps the auth): the gate lets the user through
        HRPreferencesHelper.getInstance().saveUserAuth(Backend.addUser("13900000001", "abc12345", "pay12345"));
        Utils.toMain(1, true);
        driver.start(driver.nextStarted(1000));
        // nextStarted may return null if nothing starts within 1500 ms; both no start and a start
        // of any screen but login count as passing.
        Intent after = driver.nextStarted(1500);
        assertTrue("started " + name(after), after == null || !LoginActivity.class.getName().equals(name(after)));
    }

    @Test
    public void expiredTokenIsRefusedWithTheBackendsMessage() throws Exception {
        // addUser returns the account's token, saved below as the device's auth.
        String old = Backend.addUser("13900000002", "abc12345", "pay12345");
        HRPreferencesHelper.getInstance().saveUserAuth(old);
        Backend.addUser("13900000002", "abc12345", "pay12345"); // signed in elsewhere: the old token is dropped

        Activity modify = driver.start(new Intent(AppDriver.app(), HRModifyPasswordAcitivty.class)
                .putExtra("title", "修改登录密码"));
        type(modify, R.id.old_paw_tv, "abc12345");
        type(modify, R.id.new_paw_tv, "xyz123456");
        modify.findViewById(R.id.confirm_bt).performClick();
        // The request carries the dropped token, so the Backend refuses it with this message.
        expectToast("登录已失效，请重新登录");
        // The password at the Backend is unchanged, so the refused request changed nothing.
        assertEquals("abc12345", Backend.account("13900000002").get("password"));
        assertFalse(modify.isFinishing());
    }

    /**
     * Same activity as the login form; the register extra switches it to the registration form.
     */
    private Activity registerScreen() throws Exception {
        return driver.start(new Intent(AppDriver.app(), LoginActivity.class).putExtra("register", true));
    }

    /** Fills the register form for phone, asking the backend for a code. */
    private void askForCode(Activity reg, String phone) {
        type(reg, R.id.etPhone, phone);
        View take = reg.findViewById(R.id.tvTake);
        // The code button is enabled once a phone number is typed.
        assertTrue(take.isEnabled());
        take.performClick();
        // The Backend keeps the last SMS code per phone; a non-null code means the request was
        // served, and the tests read the code from there.
        assertTrue(AppDriver.waitFor(() -> Backend.lastCode(phone) != null, 5000));
    }

    @Test
    public void registerSignsInAndThePromotionCodeBindsTheReferrer() throws Exception {
        String phone = "13900000003";
        Activity reg = registerScreen();
        askForCode(reg, phone);
        type(reg, R.id.etVerificationCode, Backend.lastCode(phone));
        type(reg, R.id.etPassword, "pass1234");
        reg.findViewById(R.id.btnRegister).performClick();

        // The register screen finishes on success, so the wait ends once it is finishing.
        assertTrue(AppDriver.waitFor(reg::isFinishing, 5000));
        assertEquals("注册成功", toast());
        // Registering also signs the user in: the stored auth is the new account's token.
        assertEquals(Backend.account(phone).get("auth"), HRPreferencesHelper.getInstance().getUserAuth());
        assertEquals("pass1234", Backend.account(phone).get("password"));

        // Once the new user has set a pay password (which leaves "paysuccess"), the home tab asks
        // for a promotion code.
        HRPreferencesHelper.getInstance().putBoolean("paysuccess", true);
        // The home tab is started directly, with the pay flag already set, so it shows the
        // promotion-code dialog.
        Activity home = driver.start(new Intent(AppDriver.app(), IndexActivity.class));
        PromotionCodeDialogFragment dialog = null;
        // The dialog is found among the activity's fragments; if there were more than one, the
        // last one found wins.
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof PromotionCodeDialogFragment) dialog = (PromotionCodeDialogFragment) f;
        }
        assertNotNull(dialog);
        // The dialog's views live in its own window, not in the activity's layout.
        View root = dialog.getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.etPromotionCode)).setText(Backend.account(DEMO).get("promotionCode"));
        root.findViewById(R.id.btnOk).performClick();
        expectToast("推荐码绑定成功");
        // Binding the code makes DEMO the new account's referrer at the Backend.
        assertEquals(DEMO, Backend.account(phone).get("referrer"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        String phone = "13900000004";
        Activity reg = registerScreen();
        askForCode(reg, phone);
        String sent = Backend.lastCode(phone);
        // Picks a code certain to differ from the one sent: 000000, or 111111 when 000000 was
        // sent.
        type(reg, R.id.etVerificationCode, sent.equals("000000") ? "111111" : "000000");
        type(reg, R.id.etPassword, "pass1234");
        reg.findViewById(R.id.btnRegister).performClick();

        expectToast("验证码错误或已过期");
        assertTrue(HRPreferencesHelper.getInstance().getUserAuth().isEmpty());
        // A failed register creates no account at the Backend.
        assertEquals(null, Backend.account(phone));
        assertFalse(reg.isFinishing());
    }
}
