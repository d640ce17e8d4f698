/*
 * Base activity that the app's screens extend to share lifecycle work. Each instance registers in
 * the shared HRActivityStack in onCreate and leaves it in onDestroy, and it forwards lifecycle,
 * focus and touch events to AutoTrackUtil and MobclickAgent. Fragments push and remove
 * OnBackFragmentListener entries on a per-activity stack, and onBackPressed asks the top entry
 * before the default back handling runs. The static pausetime is written in onStop and read in
 * onRestart, which opens gesture verification after a stop of more than ten minutes. On API 23+ it
 * also requests READ_PHONE_STATE when that permission is missing.
 */
package com.framework.baseactivity;

import android.Manifest.permission;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.framework.cache.LimitedAge;
import com.framework.net.OkHttpClientManager;
import com.framework.util.Preferences;
import com.framework.util.StringUtils;
import com.galdarix.hairy.R;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.permission.PermissionReq;
import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.base.HRBaseDialogFragment;
import com.galdarix.hairy.ui.base.HRBaseFragment;
import com.galdarix.hairy.ui.common.GestureVerifyActivity;
import com.galdarix.hairy.ui.financial.FinancialGoldActivity;
import com.galdarix.hairy.ui.financial.InvestmentSecuritiesActivity;
import com.galdarix.hairy.ui.home.FinancingFundActivity;
import com.galdarix.hairy.ui.home.HRFindActivity;
import com.galdarix.hairy.ui.home.IndexActivity;
import com.galdarix.hairy.ui.login.PromotionCodeDialogFragment;
import com.galdarix.hairy.ui.myinfo.MyInfoActivity;
import com.galdarix.hairy.ui.recommend.NewGiftDialogFragment;
import com.galdarix.hairy.util.HRDefines;
import com.galdarix.hairy.util.HRFragmentManager;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.solvito.common.AutoTrackUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Stack;

public class BaseActivity extends FragmentActivity implements FragmentResultCallback{
    /**
     * Static, so every BaseActivity shares one flag; onStop sets it true in its first branch.
     */
    static boolean isPause = false;
    /**
     * Request code for the READ_PHONE_STATE request; the result comes back through
     * onRequestPermissionsResult, which hands it to PermissionReq.
     */
    public static final int READ_PHONE_STATE_INT = 100;
    // 保存栈试图类
    public HRActivityStack activityStack;

    /**
     * Final alias of this, used wherever the class needs itself as a Context or for instanceof
     * checks.
     */
    public final BaseActivity mthis = this;
    /**
     * Static time in milliseconds of the latest onStop of any BaseActivity; while it is 0,
     * onRestart skips the gesture check.
     */
    public static long pausetime = 0;
    /**
     * Each activity keeps its own listeners, which it clears when it is destroyed.
     */
    private Stack<OnBackFragmentListener> fragmentStack = null;
    /**
     * Makes onStart apply the status bar colour only once per instance.
     */
    private boolean isSetStatusColor = false;

    static ImageView immg;
    /**
     * True from onCreate and after onResume; onStop sets it from the isAppOnForeground result.
     */
    private boolean isActive;
    public boolean isActive() {
        return isActive;
    }

    /**
     * Consult source passed to Unicorn.openServiceActivity when onNewIntent opens the service
     * page.
     */
    public ConsultSource source = new ConsultSource("earth", "示例APP", "custom information string");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permission requests exist only from API 23 (M); below that, permissions are
        // granted at install, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkSDKVersionPersisson();
        }
        isActive = true;
        // Pairs with popActivity in onDestroy, so the shared stack holds exactly the activities
        // that are created and not yet destroyed.
        activityStack = HRActivityStack.getInstance();
        activityStack.pushActivity(this);
        AutoTrackUtil.getInstance().onCreate(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionReq.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 检查读取手机状态权限
     */
    private void checkSDKVersionPersisson() {
        // OkHttpClientManager.setVersionCheck(true) runs only when the permission is already held;
        // the request branch leaves it untouched here.
        if (ContextCompat.checkSelfPermission(mthis, permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mthis, new String[]{
                    permission.READ_PHONE_STATE}, READ_PHONE_STATE_INT);
        } else {
            OkHttpClientManager.setVersionCheck(true);
        }
    }

    /**
     * 监听按键处理,不让屏幕截取到Fragment的返回键
     */
    @Override
    public void onBackPressed() {

        FragmentManager mgr = getSupportFragmentManager();
        getWindow().getDecorView().clearAnimation();
        // With no listener stack or an empty fragment back stack, the activity's default back
        // handling runs. Otherwise the most recently pushed listener is asked: true lets the
        // default back proceed (popping the fragment), false consumes the key. For example, a
        // fragment whose onBack returns false keeps the user on that fragment.
        if (fragmentStack == null || mgr.getBackStackEntryCount() <= 0) {
            super.onBackPressed();
        } else {
            OnBackFragmentListener listener = currentOnBackFragmentListener();
            if (listener == null || listener.onBack()) {
                // The listener reported is the top one just asked, when there is one.
                if (listener != null) {
                    AutoTrackUtil.getInstance().fragmentDownBackUpdate(this, listener.getClass().getName());
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * Created lazily on first use. Pushing means the most recent listener is the one onBackPressed
     * consults. The same listener pushed twice stays on the stack twice.
     */
    public void addFragmentBackListener(OnBackFragmentListener fragment) {
        if (fragmentStack == null) {
            synchronized (this) {
                fragmentStack = new Stack<OnBackFragmentListener>();
            }
        }

        fragmentStack.push(fragment);
    }

    /**
     * Stack.remove deletes only the first matching entry, so a listener added twice needs two
     * calls to go away; removing one that is absent changes nothing.
     */
    public void removeFragmentBackListener(OnBackFragmentListener fragment) {
        if (fragmentStack == null) {
            synchronized (this) {
                fragmentStack = new Stack<OnBackFragmentListener>();
            }
        }
        if (fragmentStack != null) {
            if (fragmentStack.contains(fragment)) {
                fragmentStack.remove(fragment);
            }
        }
    }

    private OnBackFragmentListener currentOnBackFragmentListener() {
        // Returns the top listener without removing it, or null when the stack is missing or
        // empty.
        return (fragmentStack == null || fragmentStack.isEmpty()) ? null : fragmentStack.peek();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AutoTrackUtil.getInstance().onRestart(this);
        // The elapsed time ss is in milliseconds and the limit is 10 * 60 * 1000 = 600000 (ten
        // minutes). Example: stopped at t and restarted at t + 660000 ms gives 660000 > 600000, so
        // verification opens if a gesture pattern is saved and this is not MyInfoActivity.
        if (pausetime != 0) {
            long nowtime = System.currentTimeMillis();
            long ss = nowtime - pausetime;
            if (ss > 10 * 60 * 1000) {
                if (HRApplication.getApplication().getLockPatternUtils().savedPatternExists()&&!(mthis instanceof MyInfoActivity)) {// 有手势密码
                    Intent intent = new Intent(
                            mthis,
                            GestureVerifyActivity.class);
                    // onActivityResult here only calls super, so the verify result must be handled
                    // by a subclass.
                    startActivityForResult(intent, HRDefines.Request_gesture_password_verify);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mthis);
        if (!isActive) {
            isActive = true;
        }
        // Only IndexActivity with both flags set shows PromotionCodeDialogFragment. Both flags are
        // cleared first so the dialog appears once; every other resume goes to
        // NewGiftDialogFragment.goStartGift.
        if (HRPreferencesHelper.getInstance().getBoolean("isregister", false) && HRPreferencesHelper.getInstance().getBoolean("paysuccess", false) && mthis instanceof IndexActivity) {
            HRPreferencesHelper.getInstance().putBoolean("isregister", false);
            HRPreferencesHelper.getInstance().putBoolean("paysuccess", false);

            PromotionCodeDialogFragment pf = new PromotionCodeDialogFragment();
            pf.showAllowingStateLoss(mthis);
        } else {
            NewGiftDialogFragment.goStartGift(mthis);
        }
        AutoTrackUtil.getInstance().onReusme(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The six listed screens keep their own status bar colour; all others get title_bg on
        // their first onStart.
        if (!(mthis instanceof HRFindActivity) && !(mthis instanceof IndexActivity) && !(mthis instanceof FinancingFundActivity) && !(mthis instanceof MyInfoActivity) && !(mthis instanceof InvestmentSecuritiesActivity)
                && !(mthis instanceof FinancialGoldActivity)) {
            // 首页,理财,我的不设置全局状态栏颜色
            if (!isSetStatusColor) {
                Utils.setStatusBarColor(mthis, ContextCompat.getColor(mthis, R.color.title_bg));
            }
            isSetStatusColor = true;
        }

    }

    /**
     * Empty default. Because startFragmentForResult registers this activity as the callback, a
     * subclass overrides this to receive fragment results.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 收到点击通知后，打开客服页面
     **/
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            String UrlString = intent.getDataString();
            // An empty data string skips all handling. Data containing "lezhuan" goes to the
            // delayed branch; otherwise the service page opens only when the unread-message extra
            // is present.
            if (!StringUtils.isEmpty(UrlString)){
                if (UrlString.contains("lezhuan")){
                    Handler handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                        }
                    };
                    handler.postDelayed(runnable, 500);
                }else {
                    if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) { // 如果是未读消息
                        // The flag is set before the service activity opens.
                        Preferences.GOCLICEN=true;
                        Unicorn.openServiceActivity(mthis, "", source);
                        // Replacing the stored intent clears its data string.
                        setIntent(new Intent());
                    }
                }

            }
        } catch (Exception e) {
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume for session statistics.
        MobclickAgent.onPause(mthis);
        AutoTrackUtil.getInstance().onPause(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AutoTrackUtil.getInstance().onWindowFocusChanged(this,hasFocus);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to AutoTrackUtil first; the return value is the normal dispatch
        // result unchanged.
        AutoTrackUtil.getInstance().dispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Written before any branch, so every stop updates the time that onRestart measures
        // against.
        pausetime = System.currentTimeMillis();
        Preferences.isBack = true;
        if (isAppOnForeground()) {

            // With a stored user auth and no saved gesture pattern, a LimitedAge starting now with
            // age 5 * 60 = 300 is set on the application.
            if (!TextUtils.isEmpty(HRPreferencesHelper.getInstance().getUserAuth())) {
                if (!HRApplication.getApplication().getLockPatternUtils().savedPatternExists()) {
                    LimitedAge lm = new LimitedAge(System.currentTimeMillis(), 5 * 60);
                    HRApplication.getApplication().setUserAuthlimitedAge(lm);
                }
            }

            isActive = false;
            isPause = true;
        } else {
            isActive = true;
        }

    }

    @Override
    protected void onDestroy() {
        // Clearing and nulling the stack makes any later onBackPressed fall back to the default
        // handling.
        if (fragmentStack != null) {
            fragmentStack.clear();
            fragmentStack = null;
        }

        // Popped before super.onDestroy, matching the push in onCreate.
        activityStack.popActivity(this);
        super.onDestroy();
    }


    public void startFragment(HRBaseFragment fragment) {
        // Values must be committed before the fragment is added; startFragmentForResult relies on
        // this order, adding requestCode before calling here.
        fragment.commitAddValues();
        if (mthis != null) {
            HRFragmentManager.addFragment(mthis.getSupportFragmentManager(),
                    fragment);
        }
    }

    public void startFragmentForResult(HRBaseFragment fragment, int requestCode) {
        // Registers this activity so onFragmentResult receives the fragment's result for
        // requestCode.
        fragment.setFragmentResultCallback(this);
        fragment.addValues("requestCode", requestCode);

        startFragment(fragment);
    }

    /**
     * Starts cls from context with the given intent flags (e.g. FLAG_ACTIVITY_CLEAR_TOP).
     */
    public void StartActivity(Context context, Class<?> cls, int flags) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    /**
     * The session token of the signed-in user (the stored auth), handed to the scan SDK.
     */
    public String getTokenApi() {
        return HRPreferencesHelper.getInstance().getUserAuth();
    }

    public void startDialogFragment(HRBaseDialogFragment dialogFragment) {
        // Fails early with an explicit message instead of failing inside commitAddValues.
        if (dialogFragment == null) {
            throw new NullPointerException("dialogFragment is null");
        }
        dialogFragment.commitAddValues();
        dialogFragment.showAllowingStateLoss(this);
    }

    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) mthis
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = mthis.getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // A null process list gives false.
        if (appProcesses == null)
            return false;

        // The first process whose name equals the package name decides the result; no match gives
        // false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)) {
                return appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
            }
        }

        return false;
    }

}
