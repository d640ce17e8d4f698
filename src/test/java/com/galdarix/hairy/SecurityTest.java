/*
 * Runs account security flows end to end: recovering and changing passwords against the backend's
 * stored account, setting and checking the gesture lock with synthesized touch strokes, the safety
 * center's score, binding a phone by SMS code, and logging out. Screens are started directly by
 * Intent or followed through next, which asserts each started Intent's target before starting it.
 * draw turns cell numbers into finger strokes on a LockPatternView, and savePattern stores PATTERN
 * so the verify screens have a lock to check. Tests that change process-wide statics
 * (BaseActivity.pausetime, Preferences.isBack, the login callback) restore them in finally blocks
 * or tearDown.
 */
package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.expectToast;
import static com.galdarix.hairy.AppDriver.name;
import static com.galdarix.hairy.AppDriver.signIn;
import static com.galdarix.hairy.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Preferences;
import com.framework.widget.lockpattern.LockPatternView;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.ui.common.BindMobilePhoneActivity;
import com.galdarix.hairy.ui.common.ExitLoginDialogFragment;
import com.galdarix.hairy.ui.common.GestureEditActivity;
import com.galdarix.hairy.ui.common.GestureVerifyActivity;
import com.galdarix.hairy.ui.common.VerificationCodeActivity;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.ui.login.LoginActivity;
import com.galdarix.hairy.ui.myinfo.MyInfoActivity;
import com.galdarix.hairy.ui.safecenter.HRBindMobilePhoneActivity;
import com.galdarix.hairy.ui.safecenter.HRInputCertificateActivity;
import com.galdarix.hairy.ui.safecenter.HRModifyPasswordAcitivty;
import com.galdarix.hairy.ui.safecenter.HRSafeCenterActivity;
import com.galdarix.hairy.ui.safecenter.HRSettingPasswordActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Account security: passwords, the gesture lock, the safety center, binding a phone, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {
    /**
     * The seeded user's number. The tests use abc12345 as its login password and pay12345 as its
     * pay password.
     */
    private static final String DEMO = "13800000000";
    /** Cells as row * 3 + column; neither pattern jumps over a dot. */
    private static final int[] PATTERN = {0, 1, 2, 5};
    /**
     * Runs down the left column, then right along the bottom row. It has the same length as
     * PATTERN (top row, then down to the middle right), so it meets the four-dot minimum yet
     * differs in every cell but 0.
     */
    private static final int[] WRONG = {0, 3, 6, 7};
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
        // Stopped last, after the screens have closed.
        driver.stop();
    }

    /** Starts the next screen the app asks for, checking that it is the expected one. */
    private Activity next(Class<? extends Activity> expected) throws Exception {
        // Up to 3000 ms for the app to start its next screen.
        Intent i = driver.nextStarted(3000);
        assertEquals(expected.getName(), name(i));
        return driver.start(i);
    }

    /**
     * Maps each id to Cell.of(row, column) as id / 3 and id % 3. For example, 5 becomes row 1,
     * column 2.
     */
    private static List<LockPatternView.Cell> cells(int... ids) {
        List<LockPatternView.Cell> out = new ArrayList<>();
        for (int id : ids) out.add(LockPatternView.Cell.of(id / 3, id % 3));
        return out;
    }

    /** Draws a pattern on the grid with one stroke, as a finger would. */
    private static void draw(LockPatternView v, int... ids) {
        // The cell size is a third of the smaller padded side, so the grid is treated as square.
        // Content of 300x360 px gives 100 px cells.
        float size = Math.min(v.getWidth() - v.getPaddingLeft() - v.getPaddingRight(),
                v.getHeight() - v.getPaddingTop() - v.getPaddingBottom()) / 3f;
        // A size of zero means the view was never laid out, and every stroke would land on
        // nothing.
        assertTrue("grid " + v.getWidth() + "x" + v.getHeight() + " shown " + v.isShown(), size > 0);
        long down = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < ids.length; i++) {
            // Each point is the center of its cell. Id 5 with 100 px cells and no padding gives x
            // = 250, y = 150.
            x = v.getPaddingLeft() + size * (ids[i] % 3 + 0.5f);
            y = v.getPaddingTop() + size * (ids[i] / 3 + 0.5f);
            // One DOWN, then MOVEs 20 ms apart, all sharing the same downTime, so the view reads
            // them as a single gesture.
            v.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20L,
                    i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // UP at the last point ends the stroke. The 100 ms idle lets the screen update its tip or
        // finish before the test reads it.
        v.dispatchTouchEvent(MotionEvent.obtain(down, down + ids.length * 20L, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle(100);
    }

    private static void savePattern() {
        // Stores PATTERN directly through the application's lock utilities, without drawing it.
        HRApplication.getApplication().getLockPatternUtils().saveLockPattern(cells(PATTERN));
    }

    @Test
    public void forgotPasswordSetsANewOneAfterAnSmsCode() throws Exception {
        Activity login = driver.start(new Intent(AppDriver.app(), LoginActivity.class));
        login.findViewById(R.id.tvFindPwd).performClick();
        // The forgot-password link starts the certificate screen, where the account number is
        // entered.
        Activity certificate = next(HRInputCertificateActivity.class);
        type(certificate, R.id.certificate_number_et, DEMO);
        certificate.findViewById(R.id.confirm_bt).performClick();

        // the account is found and a code goes to its bound phone
        Activity code = next(VerificationCodeActivity.class);
        // The code is read from the backend's record of issued codes, waiting up to 5 s for one to
        // exist.
        assertTrue(AppDriver.waitFor(() -> Backend.lastCode(DEMO) != null, 5000));
        type(code, R.id.etVerificationCode, Backend.lastCode(DEMO));
        code.findViewById(R.id.btnOk).performClick();

        Activity setting = next(HRSettingPasswordActivity.class);
        type(setting, R.id.new_pay_password_et, "newpass123");
        setting.findViewById(R.id.confirm_bt).performClick();
        assertTrue(AppDriver.waitFor(setting::isFinishing, 5000));
        // Only the login password changes, and the pay password stays as seeded.
        assertEquals("newpass123", Backend.account(DEMO).get("password"));
        assertEquals("pay12345", Backend.account(DEMO).get("payPassword"));
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        String phone = "13900000011";
        signIn(phone);
        Activity modify = driver.start(new Intent(AppDriver.app(), HRModifyPasswordAcitivty.class)
                .putExtra("title", "修改登录密码"));
        type(modify, R.id.old_paw_tv, "abc99999");
        type(modify, R.id.new_paw_tv, "xyz123456");
        modify.findViewById(R.id.confirm_bt).performClick();
        // A wrong old password gives this toast, and the screen stays open for another try.
        expectToast("原登录密码错误");
        assertFalse(modify.isFinishing());

        // The new password field still holds xyz123456, so only the old one is retyped.
        type(modify, R.id.old_paw_tv, "abc12345");
        modify.findViewById(R.id.confirm_bt).performClick();
        assertTrue(AppDriver.waitFor(modify::isFinishing, 5000));
        expectToast("修改成功");
        // The stored login password is now the new one.
        assertEquals("xyz123456", Backend.account(phone).get("password"));
        // a new login password starts a new session, which the app keeps
        assertEquals(Backend.account(phone).get("auth"), HRPreferencesHelper.getInstance().getUserAuth());
    }

    @Test
    public void theSeededUserChangesItsPayPasswordInTheApp() throws Exception {
        // signed in with its seeded login password, the demo user gives its seeded pay password as the old one
        Activity login = driver.start(new Intent(AppDriver.app(), LoginActivity.class));
        type(login, R.id.editTextAccount, DEMO);
        type(login, R.id.editTextPassword, "abc12345");
        login.findViewById(R.id.buttonLogin).performClick();
        // Login success is seen as the app starting some next screen within 5 s; which screen is
        // not checked.
        assertNotNull(driver.nextStarted(5000));
        // The same screen changes the pay password when its title extra is 修改支付密码, and the login
        // password when it is 修改登录密码.
        Activity modify = driver.start(new Intent(AppDriver.app(), HRModifyPasswordAcitivty.class)
                .putExtra("title", "修改支付密码"));
        type(modify, R.id.old_paw_tv, "pay12345");
        type(modify, R.id.new_paw_tv, "new12345");
        modify.findViewById(R.id.confirm_bt).performClick();
        assertTrue(AppDriver.waitFor(modify::isFinishing, 5000));
        // The backend now stores the new pay password.
        assertEquals("new12345", Backend.account(DEMO).get("payPassword"));
    }

    @Test
    public void gestureLockIsSetByDrawingThePatternTwice() throws Exception {
        Activity edit = driver.start(new Intent(AppDriver.app(), GestureEditActivity.class));
        LockPatternView grid = (LockPatternView) edit.findViewById(R.id.lockPatternView_edit);
        // Two dots are below the four-dot minimum, so the tip asks for more and nothing is
        // remembered.
        draw(grid, 0, 1); // too short
        assertTrue(((TextView) edit.findViewById(R.id.text_tip)).getText().toString().contains("最少链接4个点"));
        // The first full draw is remembered, and the second must match it.
        draw(grid, PATTERN);
        draw(grid, WRONG); // not the same
        assertTrue(((TextView) edit.findViewById(R.id.text_tip)).getText().toString().contains("与上一次绘制不一致"));
        // A mismatch saves no lock.
        assertFalse(HRApplication.getApplication().getLockPatternUtils().savedPatternExists());
        // PATTERN matches the remembered first draw, so the lock is saved and the screen finishes
        // with RESULT_OK.
        draw(grid, PATTERN);

        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(HRApplication.getApplication().getLockPatternUtils().checkPattern(cells(PATTERN)));
    }

    @Test
    public void gestureCheckOpensTheAppAndAsksAgainAfterTenMinutesAway() throws Exception {
        savePattern();
        // from the splash
        Activity verify = driver.start(new Intent(AppDriver.app(), GestureVerifyActivity.class).putExtra("top", true));
        draw((LockPatternView) verify.findViewById(R.id.lockPatternView_verify), PATTERN);
        assertEquals(TabCommonActivity.class.getName(), name(driver.nextStarted(1000)));
        assertTrue(verify.isFinishing());

        // any screen that comes back after more than ten minutes in the background
        ActivityController<HRModifyPasswordAcitivty> screen = Robolectric.buildActivity(HRModifyPasswordAcitivty.class,
                new Intent(AppDriver.app(), HRModifyPasswordAcitivty.class).putExtra("title", "修改登录密码")).setup();
        // Keeps isBack's value so the finally block can put it back after the pause, stop and
        // restart below.
        boolean wasBack = Preferences.isBack;
        try {
            screen.pause().stop();
            // Moves the recorded pause time back 11 minutes, past the ten-minute limit, so the
            // restart counts as a long absence.
            BaseActivity.pausetime -= 11 * 60 * 1000;
            // Restarting after that gap must start GestureVerifyActivity.
            screen.restart();
            assertEquals(GestureVerifyActivity.class.getName(), name(driver.nextStarted(1000)));
        } finally {
            // the app's process-wide "was in the background" marks must not reach other tests
            screen.destroy();
            Preferences.isBack = wasBack;
            // Reset to 0 so later screens see no absence.
            BaseActivity.pausetime = 0;
        }
    }

    @Test
    public void customerServiceFromANotificationOpensOnlyOnceTheGestureIsVerified() throws Exception {
        signIn(DEMO);
        savePattern();
        driver.start(new Intent(AppDriver.app(), TabCommonActivity.class));
        // A pause time 11 minutes in the past, so the next screen to start counts as returning
        // after a long absence.
        BaseActivity.pausetime = System.currentTimeMillis() - 11 * 60 * 1000;
        try {
            // The extra carries the customer-service notification key. A screen started with it
            // first asks for the gesture.
            Activity mine = driver.start(new Intent(AppDriver.app(), MyInfoActivity.class)
                    .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN", ""));
            Intent verify = driver.nextStarted(1000);
            assertEquals(GestureVerifyActivity.class.getName(), name(verify));
            // Simulates the verifier's answer. RESULT_CODE_OUT leaves GOCLICEN false, and only
            // RESULT_OK then sets it.
            shadowOf(mine).receiveResult(verify, GestureVerifyActivity.RESULT_CODE_OUT, null);
            assertFalse(Preferences.GOCLICEN);
            shadowOf(mine).receiveResult(verify, Activity.RESULT_OK, null);
            assertTrue(Preferences.GOCLICEN);
        } finally {
            BaseActivity.pausetime = 0;
        }
    }

    @Test
    public void tooManyWrongPatternsSendTheUserToLogin() throws Exception {
        savePattern();
        Activity verify = driver.start(new Intent(AppDriver.app(), GestureVerifyActivity.class).putExtra("top", true));
        LockPatternView grid = (LockPatternView) verify.findViewById(R.id.lockPatternView_verify);
        TextView tip = (TextView) verify.findViewById(R.id.text_tip);
        // Four wrong draws count the tip down through 4, 3, 2 and 1 remaining tries.
        for (int left = 4; left >= 1; left--) {
            draw(grid, WRONG);
            assertTrue(tip.getText().toString(), tip.getText().toString().contains("还可以再输入" + left + "次"));
        }
        // After four wrong tries no screen starts within 200 ms.
        assertNull(driver.nextStarted(200));
        // The fifth wrong draw sends the user to login and finishes the verifier.
        draw(grid, WRONG);
        Activity login = next(LoginActivity.class);
        assertTrue(verify.isFinishing());

        // signing in again (which offers a new gesture lock) opens the app
        type(login, R.id.editTextAccount, DEMO);
        type(login, R.id.editTextPassword, "abc12345");
        login.findViewById(R.id.buttonLogin).performClick();
        Intent gesture = driver.nextStarted(5000);
        assertEquals(GestureEditActivity.class.getName(), name(gesture));
        // Cancelling the offered gesture setup still finishes login and opens the tabs.
        shadowOf(login).receiveResult(gesture, Activity.RESULT_CANCELED, null);
        assertTrue(login.isFinishing());
        assertEquals(TabCommonActivity.class.getName(), name(driver.nextStarted(1000)));
    }

    /** The "my" tab, opened from the tabs (it expects the home tab below it). */
    private Activity myTab() throws Exception {
        driver.start(new Intent(AppDriver.app(), TabCommonActivity.class));
        // MyInfoActivity is started second, on top of the tabs screen.
        return driver.start(new Intent(AppDriver.app(), MyInfoActivity.class));
    }

    @Test
    public void safetyCenterFromTheMyTabScoresTheAccountAndLeadsOn() throws Exception {
        signIn("13900000012");
        Activity mine = myTab();
        // The safety center is reached through the my tab's rl_safe row.
        mine.findViewById(R.id.rl_safe).performClick();
        Activity safe = next(HRSafeCenterActivity.class);

        // a bound phone but no gesture lock: 75 points
        TextView result = (TextView) safe.findViewById(R.id.inspect_result_hint_tv);
        // The score appears only when the check has finished, which shows as the result hint
        // becoming visible.
        assertTrue(AppDriver.waitFor(() -> result.getVisibility() == View.VISIBLE, 5000));
        assertEquals("设置手势密码，提升安全度！", result.getText().toString());
        // 75 points, with no lock saved in this test, and a hint asking for a gesture lock.
        assertEquals("75", ((TextView) safe.findViewById(R.id.inspect_progress_tv)).getText().toString());

        safe.findViewById(R.id.modify_login_paw_rl).performClick();
        Intent modify = driver.nextStarted(1000);
        assertEquals(HRModifyPasswordAcitivty.class.getName(), name(modify));
        // The login-password row passes the title extra that selects login-password mode.
        assertEquals("修改登录密码", modify.getStringExtra("title"));
        // With no saved lock, the switch starts GestureEditActivity to set one.
        safe.findViewById(R.id.switch_bt).performClick();
        assertEquals(GestureEditActivity.class.getName(), name(driver.nextStarted(1000)));
    }

    @Test
    public void bindPhoneWithTheCodeSentToIt() throws Exception {
        signIn("13900000013");
        String phone = "13900000014";
        Activity bind = driver.start(new Intent(AppDriver.app(), HRBindMobilePhoneActivity.class));
        type(bind, R.id.phone_number_et, phone);
        View take = bind.findViewById(R.id.get_security_code_tv);
        // Requests a code for the typed phone. The wait below also requires the label to be
        // disabled while its countdown runs.
        take.performClick();
        // the code is sent and the countdown runs on the label
        assertTrue(AppDriver.waitFor(() -> Backend.lastCode(phone) != null && !take.isEnabled(), 5000));
        // Types the code the backend issued for this phone.
        type(bind, R.id.security_code_et, Backend.lastCode(phone));
        bind.findViewById(R.id.confirm_bt).performClick();

        assertTrue(AppDriver.waitFor(bind::isFinishing, 5000));
        expectToast("绑定成功");
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // The new phone is saved both on the signed-in user's backend account and in the local
        // user entity.
        assertEquals(phone, Backend.account("13900000013").get("phone"));
        assertEquals(phone, HRDBManager.shareManager().getUserEntity().bindPhone);
    }

    @Test
    public void accountCheckPhoneStepTakesANewNumberAfterTheFieldIsClearedAndBackLeaves() throws Exception {
        signIn("13900000013");
        Activity bind = driver.start(new Intent(AppDriver.app(), BindMobilePhoneActivity.class));
        type(bind, R.id.phone_number_et, "13900000014");
        View take = bind.findViewById(R.id.get_security_code_tv);
        take.performClick();
        assertTrue(AppDriver.waitFor(() -> Backend.lastCode("13900000014") != null && !take.isEnabled(), 5000));
        // clearing the number stops the countdown
        type(bind, R.id.phone_number_et, "");
        // Once cleared, the label is enabled again for a new number.
        type(bind, R.id.phone_number_et, "13900000016");
        assertTrue(take.isEnabled());
        // Back arrives as a down and up key pair, the way a hardware key does, and must finish the
        // screen.
        bind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        bind.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void logOutClearsTheTokenAndTheStoredAccount() throws Exception {
        signIn("13900000015");
        Activity mine = myTab();
        mine.findViewById(R.id.rl_exit).performClick();
        AppDriver.idle(200);
        // Finds the dialog among the support fragments. If there were several, the last
        // ExitLoginDialogFragment listed would be used.
        ExitLoginDialogFragment dialog = null;
        for (Fragment f : ((FragmentActivity) mine).getSupportFragmentManager().getFragments()) {
            if (f instanceof ExitLoginDialogFragment) dialog = (ExitLoginDialogFragment) f;
        }
        assertNotNull(dialog);
        // rlYes lives in the dialog's own window, so it is looked up from that window's decor
        // view.
        dialog.getDialog().getWindow().getDecorView().findViewById(R.id.rlYes).performClick();
        AppDriver.idle(200);

        // The stored token becomes the empty string.
        assertEquals("", HRPreferencesHelper.getInstance().getUserAuth());
        assertTrue(TextUtils.isEmpty(HRDBManager.shareManager().getUserEntity().account)); // none stored
        assertTrue(mine.isFinishing());
    }
}
