/*
 * Static helpers shared across an Android app: click and back-press debouncing, process exit, JSON
 * conversion through Jackson, number and currency formatting, toasts, soft-keyboard control,
 * dialing, network and notification checks, package and signing information, and analytics events.
 * Two static timestamps, clickTime and exitTime, hold process-wide state, so every caller of
 * doubleClick or exitApp shares one timing window. Most methods catch their own exceptions and
 * fall back to an empty string, null, false or a toast instead of throwing. The notification check
 * chains into a permission dialog and, on an OK result, into the system's app-details settings
 * screen.
 */
package com.framework.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.galdarix.hairy.ui.base.FragmentResultCallback;
import com.galdarix.hairy.ui.common.PreissionDialog;
import com.galdarix.hairy.util.HRPreferencesHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Locale;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Title: Util.java
 * <p/>
 * Description: 工具类
 */
public class Util {

    /**
     * 退出程序的计时总和变量(long)
     */
    private static long exitTime = 0;

    /**
     * 点击事件的计时总和变量(long)
     */
    private static long clickTime = System.currentTimeMillis()-1001;

    /**
     * @param clickInterval 快速点击的时间间隔
     * @return isDoubleClick 快速点击
     * <p/>
     * Fun：判断是否快速点击
     */
    public static boolean doubleClick(long clickInterval) {
        boolean isDoubleClick;
        long tempTime = System.currentTimeMillis();

        // A call is a quick repeat when it comes within clickInterval ms of the last accepted
        // click, and only accepted clicks move clickTime. With interval 500, calls at 0, 300 and
        // 600 ms return false, true and false. Starting clickTime 1001 ms in the past lets the
        // first call pass for any interval up to 1000.
        if (tempTime - clickTime > clickInterval) {
            isDoubleClick = false;
            clickTime = tempTime;
        } else
            isDoubleClick = true;

        return isDoubleClick;
    }

    /**
     * The package of the app that started activity ("android-app://<package>" referrer, else the
     * calling package); "" when unknown.
     */
    public static String getReferrerPackage(Activity activity) {
        Uri referrer = activity.getReferrer();
        // Only an android-app referrer carries a package as its host. Other referrers, such as
        // http, fall through to getCallingPackage, which is null unless the activity was started
        // for a result.
        if (referrer != null && "android-app".equals(referrer.getScheme()) && referrer.getHost() != null) {
            return referrer.getHost();
        }
        String calling = activity.getCallingPackage();
        return calling == null ? "" : calling;
    }

    /**
     * 记录程序两次退出的时间
     * 退出程序
     *
     * @param activity
     */
    public static void exitApp(Activity activity) {
        // The first press, or any press more than 2000 ms after the last recorded one, only shows
        // the press-again toast and records the time. Presses at 0 and 1500 ms exit; presses at 0
        // and 2500 ms just toast twice.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showTip(activity, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            exit(activity);
        }
    }

    /**
     * 退出app
     *
     * @param activity
     */
    public static void exit(Activity activity) {
        // The task goes to the back and the activity finishes before System.exit ends the whole
        // process, so everything else running in that process stops too.
        activity.moveTaskToBack(true);
        activity.finish();
        System.exit(10);
    }

    /**
     * 对象转json字符串
     *
     * @param obj 对象
     * @return 对象的Json字符串
     * @throws IOException
     */
    public static String ObjectToJson(Object obj) throws IOException {
        // A null object yields an empty string, not the JSON literal null.
        String json = "";
        if (obj == null)
            json = "";
        else {
            ObjectMapper mapper = new ObjectMapper();
            StringWriter sw = new StringWriter();
            JsonGenerator gen = new JsonFactory().createJsonGenerator(sw);

            mapper.writeValue(gen, obj);
            // Closing the generator flushes its buffered output into sw; reading sw before this
            // could return partial JSON.
            gen.close();
            json = sw.toString();
            sw.close();
        }
        return json;
    }

    /**
     * json字符串转对象（Map、List 或简单值），空串或无法解析时返回 null
     */
    public static Object getJson(String json) {
        // Whitespace-only input counts as empty.
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            // Malformed JSON raises an IOException subtype, which is logged and turned into null.
            // A null result therefore means either empty or unparseable input.
            return new ObjectMapper().readValue(json, Object.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加载local图片
     *
     * @param cActivity
     * @param pic
     * @return
     */
    public static Drawable initPic(Activity cActivity, int pic) {
        Resources res = cActivity.getResources();
        BitmapDrawable bmpDraw;
        // Without Resources the result is an empty drawable holding no bitmap; otherwise the
        // resource id is decoded into a new bitmap.
        if (res == null) {
            bmpDraw = new BitmapDrawable();
        } else {
            Bitmap bmp = BitmapFactory.decodeResource(res, pic);
            bmpDraw = new BitmapDrawable(bmp);
        }
        return bmpDraw;
    }

    /**
     * 正则验证输入的是否为数字或者小数点
     *
     * @param text (1)非负小数
     *             (2)正整数
     *             (3)非负整数
     * @return
     */
    public static boolean isNum(String text) {
        // Accepts digits with an optional fractional part, or a fraction with a leading dot: "12",
        // "12.5" and ".5" match, while "12." and "-1" do not. The empty string also matches
        // because the second alternative is optional. text must not be null.
        return text.matches("^(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$");
    }

    /**
     * 数值转化为小数点后为两位的人民币货币
     *
     * @param money 原始金额
     * @return 货币
     */
    public static String convertToMoney(String money) {
        String sign = "";
        try {
            // The China locale's currency format gives two decimals and the yuan sign, so "12.5"
            // becomes the sign followed by 12.50. Null or non-numeric input throws inside the try
            // and yields "".
            NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.CHINA);
            sign = formatter.format(Double.valueOf(money));
        } catch (Exception e) {
            e.printStackTrace();
            sign = "";
        }
        return sign;
    }

    /**
     * 数值转化为小数点后为两位的货币
     *
     * @param money  原始金额
     * @param locale 地区
     * @return 货币
     */
    public static String convertToMoney(String money, Locale locale) {
        // Delegates with two fraction digits. A null locale gives plain grouped digits instead of
        // a currency format.
        return locale == null ? convertToMoney(money, 2, locale) : convertToMoney(money, 2, locale);
    }

    /**
     * 数值转化为小数点后指定位数的金额
     *
     * @param money          原始金额
     * @param fractionDigits 小数位数
     * @return 金额
     */
    public static String convertToMoney(String money, int fractionDigits) {
        // Null or empty input returns "" before parsing. Other non-numeric strings still reach
        // Double.valueOf and throw NumberFormatException.
        if (money == null || "".equals(money))
            return "";
        else
            return convertToMoney(money, fractionDigits, null);
    }

    /**
     * 转换金额(指定地区时带货币符号）
     *
     * @param money          原始金额
     * @param fractionDigits 小数位数
     * @param locale         地区
     * @return 货币
     */
    public static String convertToMoney(String money, int fractionDigits, Locale locale) {
        // Double.valueOf throws on null or non-numeric text, and nothing in this method catches
        // it. The string "NaN" does parse and is mapped to 0.
        Double numbers = Double.valueOf(money);
        if (numbers.isNaN())
            numbers = 0.0;
        String sign = "";
        if (locale == null) {
            NumberFormat formatter = NumberFormat.getInstance();

            // Setting both the minimum and the maximum fixes the number of decimals, padding or
            // rounding as needed. With an English default locale, ("3", 2) formats as 3.00 and
            // ("1234.5", 2) as 1,234.50.
            formatter.setMaximumFractionDigits(fractionDigits);
            formatter.setMinimumFractionDigits(fractionDigits);

            sign = formatter.format(numbers);
        } else {
            // With a locale, the currency format adds that locale's symbol, and the digit counts
            // set below replace the currency's own default.
            NumberFormat formatter = NumberFormat.getCurrencyInstance(locale);

            formatter.setMaximumFractionDigits(fractionDigits);
            formatter.setMinimumFractionDigits(fractionDigits);

            sign = formatter.format(numbers);
        }
        return sign;
    }


    /**
     * Resolves a color resource id to a packed ARGB int.
     */
    public static int initTextColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * 检查网络连接
     *
     * @param mContext
     * @return boolean
     */
    public static boolean CheckNetwork(Context mContext) {
        boolean netState = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Only an active network whose state is CONNECTED counts. No active network, a
            // connecting state, or any exception such as a missing network-state permission gives
            // false and shows the no-network toast.
            if (connectivity.getActiveNetworkInfo() != null) {
                netState = connectivity.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED;
            }
            if (!netState) {
                Util.showTip(mContext, "没有可用的网络,请开启GPRS或WIFI网络连接");
            }
        } catch (Exception e) {
            e.printStackTrace();
            netState = false;
            Util.showTip(mContext, "没有可用的网络,请开启GPRS或WIFI网络连接");
        }
        return netState;
    }


    /**
     * 调用拨号程序
     *
     * @param tel 电话号码
     * @return void
     */
    public static void call(Context context, String tel) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // If no app handles it, startActivity throws and the device-cannot-dial toast is
            // shown.
            Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            showTip(context, "该设备不支持拨号!");
        }
    }

    /**
     * Toast提示
     *
     * @param mContext Context上下文
     * @param info     提示内容(String)
     * @return void
     */
    public static void showTip(Context mContext, String info) {
        showTip(mContext, info, Toast.LENGTH_LONG);
    }

    public static void showTip(Context mContext, int messageId) {
        // The id is looked up as a string resource.
        showTip(mContext, mContext.getString(messageId));
    }


    /**
     * Toast提示
     *
     * @param mContext  Context上下文
     * @param info      提示内容(String)
     * @param len Toast提示时间的长短
     * @return
     */
    public static void showTip(Context mContext, String info, int len) {
        try {
            // Failures from Toast, such as a call on a thread without a Looper, are logged and
            // swallowed, so the caller gets neither a toast nor an exception.
            Toast.makeText(mContext, info, len).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param mActivity
     * @return void
     * @Description 隐藏软键盘
     */
    public static void hideInput(Activity mActivity) {
        // Changes the window's soft-input mode rather than asking InputMethodManager to hide the
        // keyboard.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * @param mEditText
     * @return void
     * @Description 显示软键盘
     */
    public static void showInput(View mEditText, Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the input method so that it is not closed until it is explicitly
        // dismissed. mEditText is the view that receives the input.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
    }


    /**
     * @param obj
     * @return
     */
    public static String stringAdd(Object... obj) {
        String result = "";
        // A null array returns "". Null elements are appended as the text null, so stringAdd("a",
        // 1, null) returns "a1null".
        if (obj == null)
            return result;
        else {
            StringBuilder tmpStr = new StringBuilder();
            for (Object v : obj)
                tmpStr.append(v);
            result = tmpStr.toString();
            return result;
        }
    }

    /**
     * 判断通知开启状态
     */
    public static void isNotificationEnabled(Context context) {
        final String CHECK_OP_NO_THROW = "checkOpNoThrow";
        final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
        boolean result = false;
        // Below API 19 the check is skipped and notifications are assumed to be on.
        if (Build.VERSION.SDK_INT < 19) {
            result = true;
        } else {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                // checkOpNoThrow and the OP_POST_NOTIFICATION op code are reached by reflection.
                // MODE_ALLOWED for this app's uid and package means notifications are enabled.
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);

                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
                // The argument to get is ignored because the field is static.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                result = ((Integer) checkOpNoThrowMethod.invoke(mAppOps, new Object[]{value, uid, pkg}) == AppOpsManager.MODE_ALLOWED);


            } catch (Exception e) {
                e.printStackTrace();
                // Any reflection failure counts as disabled, which leads to the settings dialog.
                result = false;
            }
        }
        if (!result) {
            //没有打开通知
            showDialogTipUserGoToAppSettting(context);
        }
    }


    /**
     * context must be a FragmentActivity, or the cast throws a ClassCastException that
     * isNotificationEnabled does not catch. Only RESULT_OK from the dialog callback opens the app
     * settings; any other result does nothing.
     */
    private static void showDialogTipUserGoToAppSettting(final Context context) {
        final FragmentActivity fragmentActivity = (FragmentActivity) context;

        PreissionDialog preissionDialog=new PreissionDialog();
        preissionDialog.setFragmentResultCallback(new FragmentResultCallback() {
            @Override
            public void onFragmentResult(int requestCode, int resultCode, Intent data) {
                if(resultCode==Activity.RESULT_OK){
                    goToAppSetting(context);
                }
            }
        });
        preissionDialog.showAllowingStateLoss(fragmentActivity,context.getClass().getName());
    }


    private static void goToAppSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI is built from a fixed package name rather than from context, and it
        // selects the app whose details screen opens.
        Uri uri = Uri.fromParts("package", "com.galdarix.hairy", null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static void initSingInfo(Context pContext) {
        try {
            // Reads the signing certificates of the package from getPackageName and stores the
            // first one's hex text under the preference key ssig. Any failure, including an empty
            // signatures array, is logged and nothing is stored.
            PackageInfo package_info = pContext.getPackageManager().getPackageInfo(Util.getPackageName(pContext), PackageManager.GET_SIGNATURES);
            Signature sign = package_info.signatures[0];
            String md5 = sign.toCharsString();
            HRPreferencesHelper.getInstance().putString("ssig", md5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short toast; an empty message shows nothing.
     */
    public static void ToastShow(Context mContext, String info) {
        // Null is treated like empty, and the toast is short rather than the long one used by
        // showTip(Context, String).
        if (info == null || info.length() == 0) return;
        showTip(mContext, info, Toast.LENGTH_SHORT);
    }

    /**
     * Counts a Umeng event with a label (e.g. "home_097", "rookie_entry_first_home").
     */
    public static void addUmengCount(Context context, String eventId, String label) {
        try {
            // Catching Throwable also absorbs Errors from the analytics call, so counting never
            // interrupts the caller.
            com.umeng.analytics.MobclickAgent.onEvent(context, eventId, label);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The app's versionName (e.g. "2.1.4"), or "" when it cannot be read.
     */
    public static String getVersionName(Context pContext) {
        try {
            String name = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none, and that case also gives "".
            return name == null ? "" : name;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Looks up the PackageInfo of the context's own package and returns its packageName; a
     * NameNotFoundException is logged and "" is returned. initSingInfo uses this result for its
     * signature lookup.
     */
    public static String getPackageName(Context pContext) {
        PackageManager mPackageManager = pContext.getPackageManager();
        String str = "";
        try {
            PackageInfo packageInfo = mPackageManager.getPackageInfo(pContext.getPackageName(), 0);
            str = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }
}
