package com.galdarix.hairy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.Preferences;
import com.galdarix.hairy.db.HRDBManager;
import com.galdarix.hairy.net.HRApi;
import com.galdarix.hairy.ui.balance.CheckPassDialogFragment;
import com.galdarix.hairy.update.HRCheckVersion;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.UrlUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Drives the app as a person would under Robolectric: the stand-in backend on 127.0.0.1 with the
 * app's custom address pointed at it, the launcher activity named by the manifest, and each screen
 * that the app starts after it.
 */
public class AppDriver {
    public final Backend backend;
    public final List<Activity> screens = new ArrayList<>();
    private int serviceStarts;

    public AppDriver(int port) {
        freshProcess();
        backend = Backend.start(port);
        // the user grants the phone-state permission that every screen asks for
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        UrlUtil.changeDebug = 3;
        UrlUtil.defineUrl = "http://127.0.0.1:" + backend.port();
    }

    /** Resets the app's static state, which Robolectric keeps from one test to the next, as a new process would start. */
    private static void freshProcess() {
        try {
            java.lang.reflect.Field instance = HRPreferencesHelper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // nor the screens of earlier tests listening on the event bus, nor its sticky events
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Preferences.isBack = false;
        Preferences.GOCLICEN = false;
        BaseActivity.pausetime = 0;
        HRDefines.tempUserAuth = null;
        HRDefines.isRegister = false;
        HRCheckVersion.isShowing = false;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names as the launcher. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app(), info.activityInfo.name);
        return start(main);
    }

    /** A later start (the guide already seen): from the launcher to the tabs; returns the shown tab's screen. */
    public Activity launchLater() throws Exception {
        HRPreferencesHelper.getInstance().putBoolean(Preferences.appVersion, false);
        launch();
        follow(6000);
        return screens.get(screens.size() - 1);
    }

    /** Starts the activity of an intent, as the system would, and lets it settle. */
    public Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        screens.add(a);
        runServices();
        idle(300);
        TabHost host = find(a.getWindow().getDecorView(), TabHost.class);
        if (host != null && shadowOf(host).getCurrentTabSpec() != null) {
            // Robolectric's TabHost keeps the tabs' intents without starting them: start the shown one
            start(shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent());
        }
        return a;
    }

    /** Shows a tab of the tabs screen started last and starts its screen, as the tab host would. */
    public Activity openTab(int index) throws Exception {
        Activity tabs = null;
        for (Activity a : screens) if (a instanceof TabCommonActivity) tabs = a;
        TabHost host = (TabHost) tabs.findViewById(R.id.view_tab_hosts);
        host.setCurrentTab(index);
        return start(shadowOf(shadowOf(host).getCurrentTabSpec()).getContentAsIntent());
    }

    /** The first view of a type in a view tree. */
    public static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Follows the activities the app starts, until none is started within the wait; returns the last. */
    public Activity follow(long waitMillis) throws Exception {
        Activity last = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        Intent next;
        while ((next = nextStarted(waitMillis)) != null) {
            if (next.getComponent() == null) {
                System.out.println("not an app screen: " + next);
                continue;
            }
            last = start(next);
        }
        return last;
    }

    /** The next activity the app asked to start, waiting up to the given time for it (running the services it starts meanwhile). */
    public Intent nextStarted(long waitMillis) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            runServices();
            return (found[0] = shadowOf(app()).getNextStartedActivity()) != null;
        }, waitMillis);
        return found[0];
    }

    /** Runs the services the app asked to start so far, as the system would: created, then given the start command. */
    public void runServices() {
        Intent service;
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(service.getComponent().getClassName());
                Robolectric.buildService(cls, service).create().startCommand(0, ++serviceStarts);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper (and lets background requests finish) until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    public static void idle(long millis) {
        waitFor(() -> false, millis);
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity a, File file) throws Exception {
        screenshot(a.getWindow().getDecorView(), file);
    }

    /** Draws a window's view tree into a PNG file. */
    public static void screenshot(View root, File file) throws Exception {
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Looks at a window as a user would: writes its screenshot to target/screens/NAME.png, then fails
     * where a text or control that is shown has no size, a plain View takes most of the window, a
     * control shows no word at its centre, or a tap at the centre of a control in sight, dispatched
     * through the window as a touch, does not reach that control. Controls with the given ids are not tapped.
     */
    public static void checkScreen(View root, String name, int... noTap) throws Exception {
        idle(100);
        screenshot(root, new File("target/screens/" + name + ".png"));
        List<View> views = new ArrayList<>();
        collect(root, views);
        List<String> faults = new ArrayList<>();
        List<View> clicked = new ArrayList<>();
        int[] skip = noTap.clone();
        java.util.Arrays.sort(skip);
        for (View v : views) {
            boolean control = isControl(v);
            if ((control || v instanceof TextView && ((TextView) v).length() > 0) && (v.getWidth() == 0 || v.getHeight() == 0)) {
                faults.add(label(v) + " is 0 px");
            } else if (v.getClass() == View.class && v.getHeight() > root.getHeight() / 2) {
                faults.add(label(v) + " takes " + v.getHeight() + " of " + root.getHeight() + " px");
            } else if (control && !showsWord(v, views)) {
                faults.add(label(v) + " shows no word");
            }
            if (control) {
                v.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                    @Override
                    public void sendAccessibilityEvent(View host, int eventType) {
                        if (eventType == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED) clicked.add(host);
                    }
                });
            }
        }
        for (View v : views) {
            android.graphics.Rect r = new android.graphics.Rect();
            if (!isControl(v) || !v.isShown() || !v.isEnabled()
                    || java.util.Arrays.binarySearch(skip, v.getId()) >= 0 || !v.getGlobalVisibleRect(r)) {
                continue;
            }
            tap(v);
            if (!clicked.contains(v)) {
                faults.add("a tap at the centre of " + label(v) + " does not reach it");
            }
        }
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // what the taps started is not followed
        }
        assertTrue(name + ": " + faults, faults.isEmpty());
    }

    /** A view a user taps: a button, or one the code gave a click listener. */
    private static boolean isControl(View v) {
        return v.hasOnClickListeners() || v instanceof android.widget.Button;
    }

    /** Scrolls a view into sight, as a finger would, and taps it. */
    public static void scrollAndTap(View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        idle(100);
        tap(v);
    }

    /** Taps the centre of the part of a view in sight, through its window as a finger would. */
    public static void tap(View v) {
        android.graphics.Rect r = new android.graphics.Rect();
        assertTrue(label(v) + " is out of sight", v.getGlobalVisibleRect(r));
        View root = v.getRootView();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        float x = r.exactCenterX() - at[0], y = r.exactCenterY() - at[1];
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    /** A finger moving over a view from y to y + dy (dy above 0 pulls down, below 0 pushes up). */
    public static void drag(View v, float y, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float[] path = {y, y + dy / 3, y + dy * 2 / 3, y + dy};
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 20, path[0], 0));
        for (int i = 1; i < path.length; i++) {
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, 20, path[i], 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 20, path[3], 0));
    }

    private static void collect(View v, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        into.add(v);
        if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Whether a view shows a text with words in sight: its own, a child's, or a label's over its centre. */
    private static boolean showsWord(View v, List<View> views) {
        android.graphics.Rect r = new android.graphics.Rect(), t = new android.graphics.Rect();
        if (!v.getGlobalVisibleRect(r)) {
            return true; // out of sight: nothing to read
        }
        for (View w : views) {
            if (w instanceof TextView && ((TextView) w).length() > 0 && w.getGlobalVisibleRect(t)
                    && (t.contains(r.centerX(), r.centerY()) || within(w, v))) {
                return true;
            }
        }
        return false;
    }

    private static boolean within(View child, View parent) {
        for (View p = child; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == parent) {
                return true;
            }
        }
        return false;
    }

    private static String label(View v) {
        String id = v.getId() == View.NO_ID || (v.getId() >>> 24) == 0 ? "" : v.getResources().getResourceEntryName(v.getId());
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : " " + id);
    }

    /** The class name of the screen an intent starts (or the intent itself, or "null", when it names none). */
    public static String name(Intent i) {
        return i == null || i.getComponent() == null ? String.valueOf(i) : i.getComponent().getClassName();
    }

    /** The first support fragment of a type in an activity, or else nested in one of its fragments. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        List<Fragment> all = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        for (Fragment f : all == null ? new ArrayList<Fragment>() : all) {
            if (type.isInstance(f)) return (T) f;
        }
        for (Fragment f : all == null ? new ArrayList<Fragment>() : all) {
            List<Fragment> nested = f != null && f.isAdded() ? f.getChildFragmentManager().getFragments() : null;
            for (Fragment n : nested == null ? new ArrayList<Fragment>() : nested) {
                if (type.isInstance(n)) return (T) n;
            }
        }
        return null;
    }

    /** Types text into an activity's edit field. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the latest toast shows the text within the wait. */
    public static boolean toasted(String text, long millis) {
        return waitFor(() -> text.equals(toast()), millis);
    }

    public static void expectToast(String text) {
        assertTrue("last toast: " + toast(), toasted(text, 5000));
    }

    /**
     * Signs a user in as the login job leaves it: the token kept, then the account info loaded into
     * hr.db. Returns the token.
     */
    public static String signIn(String phone) {
        String auth = Backend.addUser(phone, "abc12345", "pay12345");
        HRPreferencesHelper.getInstance().saveUserAuth(auth);
        HRApi.callRefresh();
        assertTrue(waitFor(() -> HRDBManager.shareManager().getUserEntity() != null
                && phone.equals(HRDBManager.shareManager().getUserEntity().account), 5000));
        return auth;
    }

    /** The pay password dialog over a screen: types the password and confirms. */
    public static void enterPayPassword(Activity a, String password) {
        assertTrue(waitFor(() -> fragment(a, CheckPassDialogFragment.class) != null
                && fragment(a, CheckPassDialogFragment.class).getView() != null, 3000));
        View dialog = fragment(a, CheckPassDialogFragment.class).getView();
        ((EditText) dialog.findViewById(R.id.password_tv)).setText(password);
        dialog.findViewById(R.id.ok_tv).performClick();
    }

    /** How many times the backend served the request so far. */
    public int served(String name) {
        return Collections.frequency(backend.served, name);
    }

    /** Closes the started screens, newest first, as the system would close them. */
    public void closeScreens() {
        List<Activity> open = new ArrayList<>(screens);
        for (int i = open.size() - 1; i >= 0; i--) {
            try {
                new Instrumentation().callActivityOnDestroy(open.get(i));
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
    }

    public void stop() {
        backend.stop();
    }
}
