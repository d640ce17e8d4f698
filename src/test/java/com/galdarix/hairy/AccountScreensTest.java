package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.checkScreen;
import static com.galdarix.hairy.AppDriver.fragment;
import static com.galdarix.hairy.AppDriver.tap;
import static com.galdarix.hairy.AppDriver.type;
import static com.galdarix.hairy.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.framework.util.Preferences;
import com.galdarix.hairy.ui.accelerator.HRAcceleratorActivity;
import com.galdarix.hairy.ui.financial.HRPayDialogFragment;
import com.galdarix.hairy.ui.login.HRLoginStateWrapper;
import com.galdarix.hairy.ui.login.LoginActivity;
import com.galdarix.hairy.ui.login.PromotionCodeDialogFragment;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorKnowDialogFragment;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorMainFragment;
import com.galdarix.hairy.ui.mine.accelerator.HRAcceleratorManageDialogFragment;
import com.galdarix.hairy.ui.mine.accelerator.HROpenAcceleratorFragment;
import com.galdarix.hairy.ui.recommend.HRRecommendActivity;
import com.galdarix.hairy.ui.recommend.HRRecommendTwoFragment;
import com.galdarix.hairy.ui.recommend.NewGiftDialogFragment;
import com.galdarix.hairy.ui.safecenter.HRInputCertificateActivity;
import com.galdarix.hairy.ui.safecenter.HRSafeCenterActivity;
import com.galdarix.hairy.ui.test.CouponActivity;
import com.galdarix.hairy.ui.test.MainActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The account screens as a user reaches them from the launcher: each shows its content and its
 * controls with their words, and a tap at a control's centre reaches it (AppDriver.checkScreen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AccountScreensTest {
    private static final String DEMO = "13800000000";
    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver(0);
        // a later start: the guide was seen
        HRPreferencesHelper.getInstance().putBoolean(Preferences.appVersion, false);
    }

    @After
    public void tearDown() {
        driver.closeScreens();
        HRLoginStateWrapper.setCallback(null);
        driver.stop();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View root(DialogFragment d) {
        return d.getDialog().getWindow().getDecorView();
    }

    /** Launcher, splash, then the tabs; returns the tabs (the home tab is the last screen). */
    private Activity tabs() throws Exception {
        driver.launch();
        return driver.start(driver.nextStarted(6000));
    }

    private Activity next(Class<?> screen) throws Exception {
        Intent i = driver.nextStarted(3000);
        assertTrue("started " + AppDriver.name(i), screen.getName().equals(AppDriver.name(i)));
        return driver.start(i);
    }

    /** From the home tab, signed out: its new-user button (a layout of the home area) asks for the login. */
    private Activity login() throws Exception {
        tabs();
        Activity home = driver.screens.get(driver.screens.size() - 1);
        home.findViewById(R.id.btn_new).performClick();
        return next(LoginActivity.class);
    }

    /** The my tab, chosen as a tap on its tab chooses it. */
    private Activity myTab() throws Exception {
        tabs();
        return driver.openTab(3);
    }

    private static void resume(Activity a) {
        Instrumentation i = new Instrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnResume(a);
    }

    @Test
    public void loginAndForgotPassword() throws Exception {
        Activity login = login();
        checkScreen(root(login), "login", R.id.ivClose, R.id.radioButtonRegister, R.id.tvFindPwd);
        tap(login.findViewById(R.id.tvFindPwd));
        checkScreen(root(next(HRInputCertificateActivity.class)), "forgot_password");
    }

    @Test
    public void registerThenTheGiftAndThePromotionCodeDialogs() throws Exception {
        Activity login = login();
        Activity home = driver.screens.get(driver.screens.size() - 2);
        tap(login.findViewById(R.id.radioButtonRegister));
        checkScreen(root(login), "register", R.id.ivClose, R.id.radioButtonLogin);
        String phone = "13900000020";
        type(login, R.id.etPhone, phone);
        tap(login.findViewById(R.id.tvTake));
        assertTrue(waitFor(() -> Backend.lastCode(phone) != null, 5000));
        type(login, R.id.etVerificationCode, Backend.lastCode(phone));
        type(login, R.id.etPassword, "pass1234");
        tap(login.findViewById(R.id.btnRegister));
        assertTrue(waitFor(login::isFinishing, 5000));

        // back on the home tab, the new user is offered the gift
        resume(home);
        assertTrue(waitFor(() -> fragment(home, NewGiftDialogFragment.class) != null
                && fragment(home, NewGiftDialogFragment.class).getView() != null, 5000));
        checkScreen(root(fragment(home, NewGiftDialogFragment.class)), "gift_dialog", R.id.imgClose);

        // once the pay password is set (the flag it leaves), the home tab asks for a promotion code
        HRPreferencesHelper.getInstance().putBoolean("paysuccess", true);
        resume(home);
        assertTrue(waitFor(() -> fragment(home, PromotionCodeDialogFragment.class) != null, 3000));
        checkScreen(root(fragment(home, PromotionCodeDialogFragment.class)), "promotion_code_dialog", R.id.ivClose);
    }

    @Test
    public void safetyCenter() throws Exception {
        AppDriver.signIn(DEMO);
        myTab().findViewById(R.id.rl_safe).performClick();
        Activity safe = next(HRSafeCenterActivity.class);
        assertTrue(waitFor(() -> safe.findViewById(R.id.inspect_result_hint_tv).getVisibility() == View.VISIBLE, 5000));
        checkScreen(root(safe), "safety_center");
    }

    @Test
    public void productDetailAndCoupons() throws Exception {
        AppDriver.signIn(DEMO);
        tabs();
        ListView products = (ListView) driver.screens.get(driver.screens.size() - 1).findViewById(R.id.listViews);
        assertTrue(waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0, 3000));
        products.performItemClick(products.getChildAt(0), 0, 0);
        Activity detail = next(MainActivity.class);
        assertTrue(waitFor(() -> detail.findViewById(R.id.llbottom).getVisibility() == View.VISIBLE, 3000));
        AppDriver.idle(300);
        // the buy button opens the pay dialog: its coupon row leads to the coupons
        tap(detail.findViewById(R.id.btn));
        assertTrue(waitFor(() -> fragment(detail, HRPayDialogFragment.class) != null
                && fragment(detail, HRPayDialogFragment.class).getView() != null, 3000));
        AppDriver.idle(300);
        fragment(detail, HRPayDialogFragment.class).getView().findViewById(R.id.rll__ticket_next).performClick();
        checkScreen(root(next(CouponActivity.class)), "coupons");
        checkScreen(root(detail), "product_detail");
    }

    /** The invite screen from the my tab, on its friends' acceleration page. */
    private Activity invite() throws Exception {
        driver.openTab(3).findViewById(R.id.rl_recommend).performClick();
        Activity invite = next(HRRecommendActivity.class);
        tap(invite.findViewById(R.id.rel_event2));
        ViewPager pages = (ViewPager) invite.findViewById(R.id.viewPager);
        // the pager slides to the page as its frames are drawn
        Canvas frame = new Canvas(Bitmap.createBitmap(root(invite).getWidth(), root(invite).getHeight(), Bitmap.Config.ARGB_8888));
        assertTrue(waitFor(() -> {
            root(invite).draw(frame);
            return pages.getScrollX() == pages.getWidth();
        }, 3000));
        return invite;
    }

    @Test
    public void accelerator() throws Exception {
        AppDriver.signIn("13900000021"); // no investment yet: the invite screen offers the accelerator
        tabs();
        Activity invite = invite();
        // the friends' acceleration page: with no investment yet it offers the accelerator
        checkScreen(root(invite), "invite", R.id.rel_event1, R.id.rel_invitation, R.id.button_invest);
        tap(invite.findViewById(R.id.button_invest));
        Activity acc = next(HRAcceleratorActivity.class);
        assertTrue(waitFor(() -> fragment(acc, HROpenAcceleratorFragment.class) != null, 3000));
        AppDriver.idle(500);
        checkScreen(root(acc), "accelerator_intro", R.id.layout_button, R.id.tvRule);
        // its rules are a page of the server the app talks to
        tap(acc.findViewById(R.id.tvRule));
        String rules = fragment(acc, HRWebFragment.class).getArguments().getString("url");
        assertEquals("http://127.0.0.1:" + driver.backend.port() + "/helper/AcceleratedYieldTerm", rules);
        assertTrue(new String(new java.net.URL(rules).openStream().readAllBytes(), "UTF-8").contains("加速规则"));
        ((android.support.v4.app.FragmentActivity) acc).getSupportFragmentManager().popBackStackImmediate();
        // it opens once the user has invested
        tap(acc.findViewById(R.id.layout_button));
        AppDriver.expectToast("投资后才能开启加速器");
        Backend.invest("13900000021", 1002, 1000);
        tap(acc.findViewById(R.id.layout_button));
        assertTrue(waitFor(() -> fragment(acc, HRAcceleratorMainFragment.class) != null
                && fragment(acc, HRAcceleratorMainFragment.class).getView() != null, 3000));

        // the investment is not accelerated yet: the invite screen still offers the accelerator
        Activity before = invite();
        assertTrue(waitFor(() -> driver.served("queryCurrentAcc") == 2, 3000));
        AppDriver.idle(200);
        assertTrue(before.findViewById(R.id.button_invest).isShown());
        tap(before.findViewById(R.id.button_invest));
        Activity opened = next(HRAcceleratorActivity.class);
        assertTrue(waitFor(() -> fragment(opened, HRAcceleratorMainFragment.class) != null
                && fragment(opened, HRAcceleratorMainFragment.class).getView() != null, 3000));
        View main = fragment(opened, HRAcceleratorMainFragment.class).getView();
        AppDriver.idle(500);
        // the rules come first, then the investments to choose from: a tap on a row chooses it
        tap(main.findViewById(R.id.btAdd));
        assertTrue(waitFor(() -> fragment(opened, HRAcceleratorKnowDialogFragment.class) != null, 3000));
        tap(fragment(opened, HRAcceleratorKnowDialogFragment.class).getView().findViewById(R.id.rlNo));
        tap(main.findViewById(R.id.btAdd));
        assertTrue(waitFor(() -> fragment(opened, HRAcceleratorManageDialogFragment.class) != null
                && fragment(opened, HRAcceleratorManageDialogFragment.class).getView() != null, 3000));
        HRAcceleratorManageDialogFragment manage = fragment(opened, HRAcceleratorManageDialogFragment.class);
        AppDriver.idle(300);
        checkScreen(root(manage), "accelerator_manage", R.id.img_right, R.id.bt_pay_ok);
        View row = ((ListView) manage.getView().findViewById(R.id.listView)).getChildAt(0);
        tap(row.findViewById(R.id.tvTitle));
        assertEquals("√ 加速", AppDriver.text(row, R.id.bt_acc_ok));
        tap(manage.getView().findViewById(R.id.bt_ok));
        AppDriver.expectToast("加速成功");
        // back on the screen, driven without touch: the grid in the list's header must not take
        // focus, or the screen lays itself out again on every frame and this wait never ends
        assertTrue(waitFor(() -> ((android.widget.GridView) main.findViewById(R.id.gridView)).getCount() == 1, 3000));
        AppDriver.idle(300);
        checkScreen(main, "accelerator");

        // the invite screen lists the accelerated investment
        Activity after = invite();
        assertTrue(waitFor(() -> driver.served("queryCurrentAcc") == 3, 3000));
        AppDriver.idle(200);
        assertEquals(View.GONE, after.findViewById(R.id.lin_invest).getVisibility());
        ListView accelerated = (ListView) fragment(after, HRRecommendTwoFragment.class).getView().findViewById(R.id.listView);
        assertEquals("安心投 3个月", AppDriver.text(accelerated.getChildAt(0), R.id.text_name));
        checkScreen(root(after), "invite_accelerated", R.id.rel_event1, R.id.rel_invitation);
    }
}
