/*
 * React Native host for the "cashier" component. onCreate reads the order details from the launch
 * intent, saves the token in preferences, and installs the activity's handlers into the static
 * NativeUI and NativeCashierRouter hooks; onResume installs NativeCommonRouter. getLaunchOptions
 * passes the details to JS as JSON-string props. The router classes share callbacks, promise1 and
 * where with this activity. onActivityResult and onResume then deliver native results back to JS,
 * and onDestroy clears the three hooks and the pending callback.
 */
package com.galdarix.hairy.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.framework.util.Preferences;
import com.framework.util.Util;
import com.framework.widget.HRProgressDialog;
import com.galdarix.hairy.react.NativeCashierRouter;
import com.galdarix.hairy.react.NativeCommonRouter;
import com.galdarix.hairy.react.NativeUI;
import com.galdarix.hairy.ui.base.BaseReactActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class CashierActivity extends BaseReactActivity {
    /**
     * Launch values copied from the intent in onCreate, before super.onCreate. getLaunchOptions
     * reads the same fields back.
     */
    String id;
    private String voucherNo;
    private String ssoToken;
    private String type;
    String annualizedRate;
    String title;
    String investPeriod;
    String investAmount;
    String ljcAmount;
    String tzqUse;
    /**
     * JS callback for a pending add-card or reset-password request, set by the cashier router.
     * onResume invokes it once and then clears it. onActivityResult invokes it without clearing
     * it.
     */
    public Callback callbacks = null;
    /**
     * Promise from the common router's toLogin, resolved by the login callback.
     */
    public Promise promise1;
    /**
     * Set to 0 by toAddBankCard and 1 by toFindPayPass. onResume answers callbacks only when it is
     * 1.
     */
    int where = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String bankcardId = data.getStringExtra("bankcardId");//请求银行卡列表返回ID
            Map<String, Object> errorMap = new HashMap<String, Object>();
            errorMap.put("status", 0);
            errorMap.put("message", "成功");
            Map<String, Object> maps = new HashMap<String, Object>();
            maps.put("bankcardId", bankcardId);

            if (callbacks != null) {
                try {
                    callbacks.invoke(Util.ObjectToJson(errorMap),Util.ObjectToJson(maps));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handler created with the activity on the main thread, so loading calls from JS are carried
     * onto the main looper. What 1 dismisses any showing progress dialog and shows a new one that
     * ignores outside touches. Any other what dismisses the showing dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    if ((progressDialog != null) && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = new HRProgressDialog(mthis);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                } else if ((progressDialog != null) && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onDestroy() {

        // Clearing the static hooks drops their references to this destroyed activity. The next
        // cashier sets them again in onCreate and onResume.
        callbacks = null;
        NativeUI.iuiNative = null;
        NativeCommonRouter.iNativeCommonRouter = null;
        NativeCashierRouter.iuiNativeCashierRouter = null;

        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }


        super.onDestroy();
    }

    /**
     * Handed to NativeUI in onCreate. loading(true) sends message 1 to handler and loading(false)
     * sends message 0.
     */
    NativeUI.IUINative iuiNative = new NativeUI.IUINative() {
        @Override
        public void loading(boolean isstart) {
            if (isstart) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(0);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // When the user returns from password reset (where is 1), JS gets success with an empty
        // payload. callbacks is cleared afterwards.
        if (callbacks!=null && where==1){
            Map<String, Object> errorMap = new HashMap<String, Object>();
            errorMap.put("status", 0);
            errorMap.put("message", "成功");
            Map<String, Object> sd = new HashMap<>();
            try {
                callbacks.invoke(Util.ObjectToJson(errorMap), Util.ObjectToJson(sd));
            } catch (Exception e) {
                Util.showTip(this,e.toString());
                e.printStackTrace();
            }
            callbacks = null;
        }
        // The common router is installed again on every resume, so if another screen replaced the
        // static hook, returning here points it back at this cashier.
        NativeCommonRouter.INativeCommonRouter iNativeCommonRouter = new CashierActivity$3(this);
        NativeCommonRouter.iNativeCommonRouter = iNativeCommonRouter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hooks and intent fields are set before super.onCreate, so they are in place before
        // the base React activity runs its own setup.
        NativeUI.iuiNative = iuiNative;
        NativeCashierRouter.IUINativeCashierRouter iuiNativeCashierRouter = new CashierActivity$4(this);
        // 执行设置
        NativeCashierRouter.iuiNativeCashierRouter = iuiNativeCashierRouter;
        id = getIntent().getStringExtra("id");
        voucherNo = getIntent().getStringExtra("voucherNo");
        ssoToken = getIntent().getStringExtra("ssoToken");
        // The token is also written to preferences under sstoken, exactly as read from the intent.
        HRPreferencesHelper.getInstance().putString("sstoken", ssoToken);
        type = getIntent().getStringExtra("type");
        annualizedRate = getIntent().getStringExtra("annualizedRate");
        title = getIntent().getStringExtra("title");
        investPeriod = getIntent().getStringExtra("investPeriod");
        investAmount = getIntent().getStringExtra("investAmount");
        ljcAmount = getIntent().getStringExtra("ljcAmount");
        tzqUse = getIntent().getStringExtra("tzqUse");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getJSBundleFile() {
        return codePush.getBundleUrl("main.jsbundle");

    }

    @Override
    protected String getMainComponentName() {
        return "cashier";
    }

    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        // Three JSON-string props: DATA with the order fields, ENV with the two API settings from
        // Preferences, and USERINFO with ssoToken. The DATA keys, such as annualRate, investAmout
        // and lcjUse, must match the keys CashierActivity$3$2 reads back when it reopens
        // cashier/home.
        Bundle mProps = new Bundle();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("voucherNo", voucherNo);
        maps.put("type", type);
        maps.put("title", title);
        maps.put("annualRate", annualizedRate);
        maps.put("investPeriod", investPeriod);
        maps.put("investAmout", investAmount);
        maps.put("lcjUse", ljcAmount);
        maps.put("tzqUse", tzqUse);
        Map<String, Object> mapEnv = new HashMap<>();
        mapEnv.put("cashier_api", Preferences.CASHAPI);
        mapEnv.put("env", Preferences.ENVAPI);
        Map<String, Object> maps1 = new HashMap<>();
        maps1.put("ssoToken", ssoToken);
        try {
            mProps.putSerializable("DATA", Util.ObjectToJson(maps));
            mProps.putSerializable("ENV", Util.ObjectToJson(mapEnv));
            mProps.putSerializable("USERINFO", Util.ObjectToJson(maps1));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mProps;
    }
}
