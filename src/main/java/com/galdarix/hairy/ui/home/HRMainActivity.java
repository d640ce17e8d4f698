/*
 * Hosts the main tabbed screen and coordinates it through a static MessageHandler that other code
 * can post to while this activity exists. Startup requests a start page, may launch
 * gesture-password verification, sets up account storage, window helpers and push registration,
 * and handles a launch message id or link from the intent. Message codes drive logout resets,
 * delayed refreshes, home tab and balance updates, and an account-unify dialog. The static
 * gesturePwdOpen flag decides whether the next start or restart asks for the gesture pattern, and
 * it is saved across state restoration.
 */
package com.galdarix.hairy.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;
import android.widget.Toast;

import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.R;
import com.galdarix.hairy.util.FragmentUtils;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.StringUtils;
import com.galdarix.hairy.util.ToastUtils;
import com.galdarix.hairy.util.WindowUtils;
import com.galdarix.hairy.util.AcceleratorManager;
import com.galdarix.hairy.model.AppConfig;
import com.galdarix.hairy.model.api.ApiClient;
import com.galdarix.hairy.model.api.model.BalanceCheckBodyModel;
import com.galdarix.hairy.model.api.model.GetHomeTabsBodyModel;
import com.galdarix.hairy.model.db.AccountDb;
import com.galdarix.hairy.model.db.BankCardRecord;
import com.galdarix.hairy.push.PushRegistrar;
import com.galdarix.hairy.ui.base.ActivityStack;
import com.galdarix.hairy.ui.base.HRBaseActivity;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.base.HRDebugActivity;
import com.galdarix.hairy.ui.common.HRGestureEditActivity;
import com.galdarix.hairy.ui.common.HRGestureVerifyActivity;
import com.galdarix.hairy.ui.common.HRWebFragment;
import com.galdarix.hairy.ui.login.LoginHelper;
import com.galdarix.hairy.ui.widget.CustomDialog;
import com.galdarix.hairy.update.UpdateChecker;
import com.umeng.message.PushAgent;

import java.util.List;

public class HRMainActivity extends HRBaseActivity {
    /**
     * Static so code outside the activity can post messages. It is set in onCreate and cleared in
     * onDestroy only if it still points at this instance's handler.
     */
    public static MessageHandler messageHandler;
    /**
     * This instance's own handler, kept so onDestroy can tell whether the static field now belongs
     * to a newer instance.
     */
    private MessageHandler ownHandler;
    /**
     * Last tab index recorded by selectTab; it stays -1 until the first recorded selection.
     */
    public static int selectedTab = -1;
    /**
     * Static, so its value is shared by every instance of this activity.
     */
    public static boolean gesturePwdOpen;
    private long lastBackPressTime = 0;
    private PushAgent pushAgent;
    /**
     * While true, the next selectTab call is swallowed and clears the flag. handleLaunchMessage
     * sets it while a launch message's detail is fetched.
     */
    public boolean ignoreTabSelect;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hr_act_main);
        // Defaults to true on a fresh start, so a logged-in user with an enabled pattern is asked
        // to verify. On recreation the saved value wins instead, for example false after
        // verification already ran.
        gesturePwdOpen = true;
        if (savedInstanceState != null) {
            gesturePwdOpen = savedInstanceState.getBoolean("isOpenGesturePwd");
        }
        ApiClient.getInstance().getStartPage("start-001", new StartCallback(this, this));

        if (gesturePwdOpen && AccountDb.getInstance().isLoggedIn()
                && HRApplication.getInstance().getLockPatternManager().isEnabled()) {
            // Started without a request code, so onActivityResult never sees this verification.
            // The flag is cleared right after, so the first onRestart skips verification and
            // re-arms the flag instead.
            startActivity(new Intent(this, HRGestureVerifyActivity.class));
            gesturePwdOpen = false;
        }
        // Created in onCreate, so the handler runs on the main thread's looper.
        messageHandler = ownHandler = new MessageHandler();
        if (AppConfig.debug) {
            HRDebugActivity.initFloatBtn(this);
        }
        AccountDb.getInstance().init(this);
        WindowUtils.init(this);
        initPush();
    }

    public class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Codes 1000 and 1002 both clear the stored user and reset the screen to the first tab
            // through currentPage.
            if (msg.what == 1000) {
                AccountDb.getInstance().clearUser();
                currentPage();
            } else if (msg.what == 1002) {
                AccountDb.getInstance().clearUser();
                currentPage();
            } else if (msg.what == 1001) {
                // Codes 1001, 1004, 1007 and 1003 each post their refresh runnable one second
                // later, on a new Handler for the current looper rather than on this handler.
                new Handler().postDelayed(new DelayedAccountRefresh(this), 1000);
            } else if (msg.what == 1004) {
                new Handler().postDelayed(new DelayedHomeRefresh(this), 1000);
            } else if (msg.what == 1007) {
                new Handler().postDelayed(new DelayedBillRefresh(this), 1000);
            } else if (msg.what == 1003) {
                new Handler().postDelayed(new DelayedBalanceRefresh(this), 1000);
            } else if (msg.what == 1005) {
                // For 1005, no payload reloads home tabs when logged in, and a
                // BalanceCheckBodyModel payload while logged in is shown. Anything else, including
                // being logged out, clears the balance by passing null.
                if (msg.obj == null && AccountDb.getInstance().isLoggedIn()) {
                    HRHomeFragment homeFragment = (HRHomeFragment) getSupportFragmentManager()
                            .findFragmentByTag("home");
                    if (homeFragment != null) {
                        homeFragment.loadHomeTabs();
                    }
                } else if (msg.obj instanceof BalanceCheckBodyModel
                        && AccountDb.getInstance().isLoggedIn()) {
                    HRHomeFragment homeFragment = (HRHomeFragment) getSupportFragmentManager()
                            .findFragmentByTag("home");
                    if (homeFragment != null) {
                        homeFragment.showBalance((BalanceCheckBodyModel) msg.obj);
                    }
                } else {
                    HRHomeFragment homeFragment = (HRHomeFragment) getSupportFragmentManager()
                            .findFragmentByTag("home");
                    if (homeFragment != null) {
                        homeFragment.showBalance(null);
                    }
                }
            } else if (msg.what == 1006) {// 显示账户统一引导界面
                // Once ACCOUNT_UNIFY_TAG is stored as true, the dialog is skipped.
                if (AcceleratorManager.getInstance().getBoolean("ACCOUNT_UNIFY_TAG",
                        false)) {
                    return;
                }
                // Sets the static guideSuppressed flag on HRMineFragment before the dialog opens.
                HRMineFragment.guideSuppressed = true;
                CustomDialog dialog = new CustomDialog(HRMainActivity.this);
                // Not cancelable, so the Back key does not close the dialog.
                dialog.setCancelable(false);
                String msgString = "";
                // An arg1 of 0 selects the sync message and any other value selects the reset
                // message; both share the same body text.
                if (msg.arg1 == 0) {// 账户统一
                    msgString = "乐小鱼已经自动为你实现星禾速付与星禾金益的账号信息同步哦!";
                } else {// 密码重置
                    msgString = "完成金益账户信息的重置流程啦";
                }
                dialog.setContent(msgString,
                        "从即刻起,你将可以使用此速付账号信息登入金益和速付两个平台,并可以同时享用乐小鱼为你量身打造的专业金融和支付服务.");
                dialog.show();
                dialog.setOnDismissListener(new AccountUnifyDismissListener(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        int count = getSupportFragmentManager().getBackStackEntryCount();
        // With back-stack entries, Back pops the top entry as usual.
        if (count > 0) {
            super.onBackPressed();
        } else {
            // Double-press to exit: a press more than 2000 ms after the last recorded press shows
            // a toast and records the time. A second press within 2000 ms, for example at 1500 ms,
            // exits.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次退出程序", Toast.LENGTH_SHORT);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // The floating debug button is added through the application's window manager, so
                // it is removed by hand before leaving.
                if (HRDebugActivity.btn_debug != null) {// 移除调试窗口
                    WindowManager windowManager = (WindowManager) getApplicationContext()
                            .getSystemService(Context.WINDOW_SERVICE);
                    windowManager.removeViewImmediate(HRDebugActivity.btn_debug);
                    HRDebugActivity.btn_debug = null;
                }
                finish();
                // Ends the whole process after finishing, not just this activity.
                System.exit(0);
            }
        }
    }

    /**
     * 进入主页面时刷新账户信息，并在主页面位于栈顶时检查更新
     */
    private void onResumeRefresh() {
        // 刷新账户信息
        HRMineFragment profileFragment = (HRMineFragment) getSupportFragmentManager()
                .findFragmentByTag("profile");
        // Account info is reloaded only for a profile fragment that is currently added.
        if (profileFragment != null && profileFragment.isAdded()) {
            profileFragment.fetchAccountInfo(true);
        }
        // The update check runs only when this activity is at the top of the stack, so it is
        // skipped while another screen sits above it.
        if (ActivityStack.getInstance().getTopActivity() != null
                && ActivityStack.getInstance().getTopActivity().getClass() == HRMainActivity.class) {
            UpdateChecker.check(this, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login refresh runs before the profile reload and update check on every resume.
        LoginHelper.refresh();
        onResumeRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (ownHandler != null) {
            // Removes messages and callbacks still queued on this handler so they do not run
            // against a destroyed activity.
            ownHandler.removeCallbacksAndMessages(null);
        }
        // Clears the static reference only if no newer instance has replaced it, so a new
        // activity's handler is kept.
        if (messageHandler == ownHandler) {
            messageHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (gesturePwdOpen && AccountDb.getInstance().isLoggedIn()
                && HRApplication.getInstance().getLockPatternManager().isEnabled()) {
            // Unlike onCreate, this verification uses a request code, so its result returns to
            // onActivityResult.
            startActivityForResult(new Intent(this, HRGestureVerifyActivity.class),
                    HRDefines.Request_gesture_password_verify);
            gesturePwdOpen = false;
        } else {
            // Re-armed when no verification was launched, so a later restart checks again.
            gesturePwdOpen = true;
        }
        // After a restart, a delayed balance refresh (1003) and a home update without payload
        // (1005) are both queued.
        if (messageHandler != null) {
            messageHandler.obtainMessage(1003).sendToTarget();
            messageHandler.obtainMessage(1005).sendToTarget();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restores the gesture flag before super restores the rest of the state.
            gesturePwdOpen = savedInstanceState.getBoolean("isOpenGesturePwd");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Saved so onCreate or onRestoreInstanceState can read the flag back after recreation.
            outState.putBoolean("isOpenGesturePwd", gesturePwdOpen);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void finish() {
        gesturePwdOpen = false;
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10002 with RESULT_OK passes the returned name extra to the profile fragment;
        // without data the name stays an empty string.
        if (resultCode == RESULT_OK && requestCode == 10002) {
            String name = "";
            if (data != null) {
                name = data.getStringExtra("name");
            }
            setProfileName(name);
        } else if (requestCode == HRDefines.Request_gesture_password_verify) {// 手势密码验证
            // Every verification result clears the flag, so the next onRestart skips verification
            // and re-arms it.
            gesturePwdOpen = false;
            // RESULT_CODE_VERIFIED clears the pattern and opens the editor with skip visible, then
            // resets to the first tab; RESULT_CODE_SWITCH_ACCOUNT and RESULT_CODE_EXIT only reset.
            if (resultCode == HRGestureVerifyActivity.RESULT_CODE_VERIFIED) {
                HRApplication.getInstance().getLockPatternManager().clearPattern();
                Intent intent = new Intent(this, HRGestureEditActivity.class);
                intent.putExtra("isVisibleSkip", true);
                startActivityForResult(intent, HRDefines.Request_gesture_password_edit);
                currentPage();
            } else if (resultCode == HRGestureVerifyActivity.RESULT_CODE_SWITCH_ACCOUNT) {
                currentPage();
            } else if (resultCode == HRGestureVerifyActivity.RESULT_CODE_EXIT) {
                currentPage();
            }
        } else if (requestCode == HRDefines.Request_gesture_password_edit) {
            gesturePwdOpen = false;
        }
    }

    /**
     * 初始化推送
     */
    private void initPush() {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.enable(HRApplication.registerCallback);
        pushAgent.onAppStart();// 统计应用启动数据
        BankCardRecord item = AccountDb.getInstance().getRecord();
        // An alias is bound only for a stored record with a non-empty user id, and the alias value
        // is the user name.
        if (item != null && !StringUtils.isEmpty(item.getUserId())) {
            PushRegistrar pushRegistrar = new PushRegistrar();
            pushRegistrar.addAlias(item.getUserName(), "userName");// 绑定别名
        }
        // A messageId of 0, the default when the extra is absent, means no launch message; the url
        // may be null.
        handleLaunchMessage(
                getIntent().getLongExtra("messageId", 0),
                getIntent().getStringExtra("url"));
    }

    public void currentPage() {
        // Reset first so a pending launch-message flag cannot swallow the selectTab(0) below.
        ignoreTabSelect = false;
        selectTab(0);
        FragmentManager fm = getSupportFragmentManager();
        try {
            List<Fragment> fragmentList = fm.getFragments();
            // Dialog fragments are dismissed allowing state loss, because this can run after state
            // is saved, and then removed. The whole back stack is popped next. Any exception is
            // printed and the reset continues.
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof HRBaseDialogFragment) {
                    HRBaseDialogFragment dialog = (HRBaseDialogFragment) fragment;
                    if (dialog != null) {
                        dialog.dismissAllowingStateLoss();
                    }
                    FragmentUtils.remove(fm, fragment);
                }
            }
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        HRTabsFragment tabFragment = (HRTabsFragment) fm.findFragmentById(R.id.tabs_fragment);
        if (tabFragment != null) {
            tabFragment.selectTab(0);// 选中首页
        }
        // The life, bill and profile fragments are removed by tag, while the home fragment is
        // kept.
        Fragment fragment = fm.findFragmentByTag("life");
        if (fragment != null) {
            FragmentUtils.remove(fm, fragment);
        }
        fragment = fm.findFragmentByTag("bill");
        if (fragment != null) {
            FragmentUtils.remove(fm, fragment);
        }
        fragment = fm.findFragmentByTag("profile");
        if (fragment != null) {
            FragmentUtils.remove(fm, fragment);
        }
    }

    public void setProfileName(String name) {
        HRMineFragment profileFragment = (HRMineFragment) getSupportFragmentManager()
                .findFragmentByTag("profile");
        if (profileFragment != null) {
            profileFragment.setRealName(name);
        }
    }

    public void updateHomeTabs(List<GetHomeTabsBodyModel> tabs) {
        HRHomeFragment homeFragment = (HRHomeFragment) getSupportFragmentManager()
                .findFragmentByTag("home");
        if (homeFragment != null) {
            homeFragment.showTabs(tabs);
        }
    }

    /**
     * 选择主tab
     */
    public void selectTab(int tab) {
        // A pending ignoreTabSelect swallows exactly one call and clears itself. Otherwise the tab
        // is recorded and its badge updated, with negative tabs such as -1 mapped to 0.
        if (!ignoreTabSelect) {
            selectedTab = tab;
            HRTabsFragment tabFragment = (HRTabsFragment) getSupportFragmentManager().findFragmentById(
                    R.id.tabs_fragment);
            if (tabFragment != null) {
                tabFragment.updateBadge(tab < 0 ? 0 : tab);
            }
        } else {
            ignoreTabSelect = false;
        }
    }

    public void handleLaunchMessage(long msgId, String boutiqueUrl) {
        // A positive message id fetches that message's detail and suppresses the next tab
        // selection. Otherwise startup data is loaded, which first clears the suppression.
        if (msgId > 0) {
            ignoreTabSelect = true;
            ApiClient.getInstance().getMessageDetail(msgId, new MessageDetailCallback(this, this));
        } else {
            loadStartupData();
        }
        if (!StringUtils.isEmpty(boutiqueUrl)) {
            // 优先在栈顶页面上打开
            FragmentActivity topActivity = ActivityStack.getInstance().getTopActivity();
            // Opens the link in the topmost activity when one is known, otherwise in this one.
            HRWebFragment.open(topActivity != null ? topActivity : this, boutiqueUrl, null);
        }
    }

    /**
     * 加载启动信息
     */
    private void loadStartupData() {
        ignoreTabSelect = false;
        ApiClient.getInstance().getStartupData(new ClearUserCallback(this, this));
    }
}
