package com.galdarix.hairy;

import static com.galdarix.hairy.AppDriver.find;
import static com.galdarix.hairy.AppDriver.name;
import static com.galdarix.hairy.AppDriver.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.framework.util.Preferences;
import com.galdarix.hairy.h5.activity.H5Container;
import com.galdarix.hairy.h5.activity.HairyH5Manager;
import com.galdarix.hairy.h5.plugin.H5UtilPlugin;
import com.galdarix.hairy.push.PushNotificationClickHandler;
import com.galdarix.hairy.push.UmengMessageReceiver;
import com.galdarix.hairy.react.NativeCommonRouter;
import com.galdarix.hairy.react.NativeDiscoveryRouter;
import com.galdarix.hairy.react.NativeUI;
import com.galdarix.hairy.support.JumpBoardCast;
import com.galdarix.hairy.ui.accelerator.HRAcceleratorActivity;
import com.galdarix.hairy.ui.common.AboutActivity;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.common.NativeUpdateActivity;
import com.galdarix.hairy.ui.common.ReactCommonActivity;
import com.galdarix.hairy.ui.common.TsfActivity;
import com.galdarix.hairy.ui.common.XieyiActivity;
import com.galdarix.hairy.ui.common.XieyiDialogFragmentH5;
import com.galdarix.hairy.ui.find.FindDetailActivity;
import com.galdarix.hairy.ui.home.FindActivity;
import com.galdarix.hairy.ui.home.HRFindActivity;
import com.galdarix.hairy.ui.home.IndexActivity;
import com.galdarix.hairy.ui.home.LogoActivity;
import com.galdarix.hairy.ui.myinfo.MyInfoActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.SerializableMap;
import com.galdarix.hairy.wxapi.WXEntryActivity;
import com.facebook.react.bridge.Promise;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;

/** The discover tab, web and agreement pages, React Native screens, customer service, push messages. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver(0);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Finds the first WebView in the window and returns the URL Robolectric recorded for its last
     * load; fails with "no web view" if the screen has none.
     */
    private static String loaded(Activity a) {
        WebView web = find(a.getWindow().getDecorView(), WebView.class);
        assertNotNull("no web view", web);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The React root of a React Native screen: tagged with the component it would draw. */
    private static Object component(Activity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    @Test
    public void discoverTabListsItemsAndOpensOne() throws Exception {
        // The tab extra opens the discover screen as a tab, and its items come from the findList
        // request.
        Activity tab = driver.start(new Intent(AppDriver.app(), HRFindActivity.class).putExtra("tab", true));
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("findList"), 3000));
        ListView list = find(tab.findViewById(R.id.listView), ListView.class);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3, 3000));
        // Clicks position 1 with a null view, which still runs the list's item click listener.
        list.performItemClick(null, 1, 1);
        Intent detail = driver.nextStarted(2000);
        assertEquals(FindDetailActivity.class.getName(), name(detail));
        Activity page = driver.start(detail);
        // the page is the backend's own
        String url = loaded(page);
        assertTrue(url, url.startsWith("http://127.0.0.1:" + driver.backend.port() + "/h5/discover/"));
    }

    @Test
    public void reactDiscoveryScreenRoutesItsCalls() throws Exception {
        Activity find = driver.start(new Intent(AppDriver.app(), FindActivity.class).putExtra("id", "3"));
        assertEquals("discovery", component(find));
        // NativeUI is created on its own here, yet it shows and hides the current screen's
        // progressDialog.
        new NativeUI().loading(true);
        assertTrue(((FindActivity) find).progressDialog.isShowing());
        new NativeUI().loading(false);
        assertFalse(((FindActivity) find).progressDialog.isShowing());

        SerializableMap data = new SerializableMap();
        // toPage with an empty map starts the generic React screen and passes the module name as
        // an extra.
        new NativeCommonRouter().toPage("fund", data, "detail");
        Intent page = driver.nextStarted(1000);
        assertEquals(ReactCommonActivity.class.getName(), name(page));
        assertEquals("fund", page.getStringExtra("module"));
        // toAgreement passes the agreement id straight through as the id extra of XieyiActivity.
        new NativeCommonRouter().toAgreement("kjt");
        Intent agreement = driver.nextStarted(1000);
        assertEquals(XieyiActivity.class.getName(), name(agreement));
        assertEquals("kjt", agreement.getStringExtra("id"));
        // the accelerator lives in the other app: its store page when it is not installed
        new NativeDiscoveryRouter().iAcceleration();
        Intent other = driver.nextStarted(1000);
        // Only checks that the intent's data names the other app's package; the intent is printed
        // if the check fails.
        assertTrue(String.valueOf(other), other.getDataString().contains("com.hairy.pmpp"));
        // a signed-out user is asked to sign in; the promise waits for it
        Object[] settled = new Object[1];
        new NativeCommonRouter().toLogin(new Promise() {
            public void resolve(Object value) { settled[0] = value; }
            public void reject(String reason) { settled[0] = reason; }
            public void reject(String code, String message) { settled[0] = message; }
        });
        Intent login = driver.nextStarted(1000);
        assertNotNull(login);
        assertTrue(name(login), name(login).contains("Login"));
        // Starting the login screen settles nothing, so the promise is still neither resolved nor
        // rejected.
        assertNull(settled[0]);
    }

    @Test
    public void webPagesLoadFromTheBackend() throws Exception {
        String page = "http://127.0.0.1:" + driver.backend.port() + "/h5/discover/2";
        Activity h5 = driver.start(new Intent(AppDriver.app(), H5Container.class).putExtra(H5Container.URL_LOAD, page));
        // startsWith allows for query text the container may add to the URL passed in URL_LOAD.
        assertTrue(loaded(h5), loaded(h5).startsWith(page));
        // a native screen hands a service page to the container; a page naming no service is refused
        assertTrue(HairyH5Manager.goToH5PageContainer(h5, page + "?service=discover"));
        Intent container = driver.nextStarted(1000);
        assertEquals(H5Container.class.getName(), name(container));
        assertEquals(page + "?service=discover", container.getStringExtra(H5Container.URL_LOAD));
        // The same page without a service parameter makes the call return false.
        assertFalse(HairyH5Manager.goToH5PageContainer(h5, page));
        // the page's script has the command bridge
        WebView view = find(h5.getWindow().getDecorView(), WebView.class);
        // The plugin is registered as a JavaScript interface under its TAG name.
        assertNotNull(shadowOf(view).getJavascriptInterface(H5UtilPlugin.TAG));
        // back steps through the page's history before it closes the page
        shadowOf(view).setCanGoBack(true);
        h5.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        h5.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // With canGoBack set, the down/up key pair calls goBack exactly once instead of finishing
        // the screen.
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(h5.isFinishing());
        // The H5 fragment stays attached after the back step.
        assertTrue(((H5Container) h5).h5Fragment.isAdded());
        ((H5Container) h5).h5Fragment.h5UtilPlugin.backToLast("{}");
        // backToLast is called with empty JSON, and the idle lets the work it posts run; no
        // outcome of it is asserted.
        AppDriver.idle(100);

        // a web fragment over a screen
        Activity tab = driver.start(new Intent(AppDriver.app(), HRFindActivity.class));
        HRWebFragment.open((FragmentActivity) tab, page, "活动");
        // The idle lets the fragment transaction commit before the manager's fragment list is
        // searched; the last HRWebFragment found is kept.
        AppDriver.idle(300);
        HRWebFragment web = null;
        for (Fragment f : ((FragmentActivity) tab).getSupportFragmentManager().getFragments()) {
            if (f instanceof HRWebFragment) web = (HRWebFragment) f;
        }
        assertNotNull(web);
        assertTrue(shadowOf(web.webView).getLastLoadedUrl().startsWith(page));

        // the agreement choice sheet opens the agreement screen it names
        XieyiDialogFragmentH5 sheet = new XieyiDialogFragmentH5();
        // The sheet is given a type and a title under suffix 1 before it is shown, and its rl1 row
        // opens the agreement named by that type.
        sheet.addValues("type1", "kjt");
        sheet.addValues("title1", "快捷支付服务协议");
        sheet.showAllowingStateLoss((FragmentActivity) tab);
        AppDriver.idle(300);
        sheet.getView().findViewById(R.id.rl1).performClick();
        Intent agreement = driver.nextStarted(1000);
        assertEquals(XieyiActivity.class.getName(), name(agreement));
        Activity xieyi = driver.start(agreement);
        // The agreement screen is itself a React screen, drawing the agreement component.
        assertEquals("agreement", component(xieyi));
    }

    @Test
    public void reactNativeScreensStartTheirComponents() throws Exception {
        assertEquals("about", component(driver.start(new Intent(AppDriver.app(), AboutActivity.class).putExtra("type", "hry"))));
        assertEquals("my", component(driver.start(new Intent(AppDriver.app(), TsfActivity.class))));
        Activity common = driver.start(new Intent(AppDriver.app(), ReactCommonActivity.class).putExtra("module", "fund")
                .putExtra("path", "list"));
        assertEquals("fund", component(common));
        Activity update = driver.start(new Intent(AppDriver.app(), NativeUpdateActivity.class));
        // The update screen's component is only checked to be set.
        assertNotNull(component(update));
    }

    @Test
    public void customerServiceOpensFromTheMyTab() throws Exception {
        signIn("13800000000");
        driver.start(new Intent(AppDriver.app(), IndexActivity.class));
        Activity my = driver.start(new Intent(AppDriver.app(), MyInfoActivity.class));
        View badge = my.findViewById(R.id.image_kfnew);
        my.findViewById(R.id.rl_client).performClick();
        // Tapping the customer service row hides the new-message badge, and the service SDK
        // reports no unread messages.
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, Unicorn.getUnreadCount());
    }

    @Test
    public void pushMessagesOpenTheScreenTheyName() throws Exception {
        signIn("13800000000");
        Activity home = driver.start(new Intent(AppDriver.app(), IndexActivity.class));
        // a clicked notification with a page: marked read, the page opens
        Intent click = new Intent().putExtra("messageId", "7").putExtra("url", "http://127.0.0.1:" + driver.backend.port() + "/h5/discover/1");
        // The receiver reads messageId and url from the intent; with a url it opens the page in
        // FindDetailActivity and reports the message as read.
        new UmengMessageReceiver().onReceive(home, click);
        Intent page = driver.nextStarted(2000);
        assertEquals(FindDetailActivity.class.getName(), name(page));
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("setMessageRead"), 3000));
        // one without a target is only marked read
        new UmengMessageReceiver().onReceive(home, new Intent().putExtra("messageId", "8"));
        // nextStarted returns null when no intent arrives within the 500 ms given.
        assertNull(driver.nextStarted(500));

        // the jump broadcast routes its target: the discover tab
        new JumpBoardCast().onReceive(home, new Intent().putExtra("target", "lezhuan://discovery"));
        Intent tabs = driver.nextStarted(4000);
        assertEquals(TabCommonActivity.class.getName(), name(tabs));
        // The discover tab is index 2 of the tab screen.
        assertEquals(2, tabs.getIntExtra("index", -1));

        // a custom action opens the app at the launcher screen with the message's link as its data, which
        // home follows: the discover item's page, served by the backend
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"9\",\"body\":{\"after_open\":\"go_custom\"},"
                + "\"extra\":{\"target\":\"lezhuan://discoveryDetail?recommendId=2\"}}"));
        HRPreferencesHelper.getInstance().putBoolean(Preferences.appVersion, false); // not the first run: no guide
        new PushNotificationClickHandler().handleMessage(AppDriver.app(), msg);
        Intent launch = driver.nextStarted(1000);
        assertEquals(LogoActivity.class.getName(), name(launch));
        // A go_custom message turns the target in its extra into the data of the LogoActivity
        // launch.
        assertEquals("lezhuan://discoveryDetail?recommendId=2", launch.getDataString());
        driver.start(launch);
        Intent detail; // after the tabs, or before them
        // Reads started intents until the detail screen appears, failing if none arrives within 3
        // s, because the tab screen may be started before or after it.
        do assertNotNull(detail = driver.nextStarted(3000)); while (!FindDetailActivity.class.getName().equals(name(detail)));
        String url = loaded(driver.start(detail));
        // recommendId=2 from the link becomes id=2 in the detail URL, with more parameters after
        // it.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + driver.backend.port() + "/discovery/detail?id=2&"));
        new URL(url).openStream().close(); // a page the backend lacks answers 404
        // served records request paths as well as endpoint names; this checks that the discover
        // item 2 page was requested.
        assertTrue(driver.backend.served.contains("/h5/discover/2"));
    }

    @Test
    public void acceleratorAndShareLinksOpenTheirScreens() throws Exception {
        signIn("13800000000");
        HRPreferencesHelper.getInstance().putBoolean(Preferences.appVersion, false);
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("lezhuan://accelerator")).setClass(AppDriver.app(), LogoActivity.class));
        // follow returns the screen reached after the link, asserted to be the accelerator.
        Activity accelerator = driver.follow(5000);
        assertEquals(HRAcceleratorActivity.class, accelerator.getClass());

        AppDriver.idle(1000); // BridgePage takes one link a second
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("lezhuan://share")).setClass(AppDriver.app(), LogoActivity.class));
        // The share link is checked only by the queryShareInfo request it causes.
        assertTrue(AppDriver.waitFor(() -> driver.backend.served.contains("queryShareInfo"), 3000));
    }

    @Test
    public void deepLinksReachTheirScreenAndUnknownOnesNothing() throws Exception {
        // Set before the link is opened; the detail intent is then expected within 3 s.
        Preferences.isBack = true;
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("lezhuan://discoveryDetail?recommendId=3"))
                .setClass(AppDriver.app(), LogoActivity.class));
        Intent detail = driver.nextStarted(3000);
        assertEquals(FindDetailActivity.class.getName(), name(detail));
        // recommendId=3 becomes id=3 in the URL carried by the content extra.
        assertTrue(detail.getStringExtra("content").contains("/discovery/detail?id=3"));

        // Waits more than one second before the next link, matching the one-link-a-second pacing
        // noted in the accelerator test.
        AppDriver.idle(1100);
        driver.start(new Intent(Intent.ACTION_VIEW, Uri.parse("lezhuan://nowhere?id=1"))
                .setClass(AppDriver.app(), LogoActivity.class));
        // A link with an unknown host starts no screen at all.
        assertNull(driver.nextStarted(3000));
    }

    @Test
    public void weChatCallbackClosesAtOnce() throws Exception {
        Activity wx = driver.start(new Intent(AppDriver.app(), WXEntryActivity.class));
        // WXEntryActivity finishes during its own start, even with no callback data in the intent.
        assertTrue(wx.isFinishing());
    }
}
