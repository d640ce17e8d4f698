/*
 * Hosts a React Native screen for the "agreement" component, using the id, url and title passed in
 * the intent. onCreate puts a loading hook into NativeUI and a XieyiActivityRouter into
 * NativeCommonRouter, both static slots, before the base class starts, so script calls reach this
 * instance. getLaunchOptions turns the extras and environment values into JSON props. The loading
 * hook only posts messages to the handler, which creates and dismisses the progress dialog, while
 * the router reads and clears promise1 and callbacks.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.facebook.react.bridge.Promise;
import com.framework.util.Preferences;
import com.framework.util.Util;
import com.framework.widget.HRProgressDialog;
import com.galdarix.hairy.R;
import com.galdarix.hairy.react.NativeCommonRouter;
import com.galdarix.hairy.react.NativeUI;
import com.galdarix.hairy.ui.base.BaseReactActivity;
import com.galdarix.hairy.util.Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class XieyiActivity extends BaseReactActivity {
    String id = "";
    String url = "";
    String title = "项目合同";

    LoadingFragmentDialog loadingFragmentDialog;
    /**
     * Promise from a pending login request, set by the router's toLogin; a login outcome or toBack
     * settles it and then clears it.
     */
    Promise promise1;
    /**
     * Script callback fired on login success, refused login and back navigation; only the refusal
     * and back paths reset it to null.
     */
    com.facebook.react.bridge.Callback callbacks;

    /**
     * The dialog is dismissed before the activity goes away so that no window outlives it, and the
     * static router is cleared while it still points at this activity.
     */
    @Override
    protected void onDestroy() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (NativeCommonRouter.iNativeCommonRouter instanceof XieyiActivityRouter
                && ((XieyiActivityRouter) NativeCommonRouter.iNativeCommonRouter).activity == this) {
            NativeCommonRouter.iNativeCommonRouter = null;
        }

        super.onDestroy();
    }

    /**
     * Message 1 creates and shows the dialog only when none exists, so repeated loading calls
     * never stack dialogs. Any other value dismisses it and drops the reference, so the next 1
     * builds a fresh one. Built without a Looper argument, the handler runs on the thread that
     * constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    if (progressDialog == null) {
                        progressDialog = new HRProgressDialog(mthis);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                } else {
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    progressDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
    }

    /**
     * Maps loading(true) to message 1 and loading(false) to 0, so the dialog is only touched on
     * the handler's thread, whatever thread the call arrives on.
     */
    NativeUI.IUINative iuiNative = new NativeUI.IUINative() {
        @Override
        public void loading(boolean isLoading) {
            if (isLoading) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NativeUI.iuiNative = iuiNative;
        NativeCommonRouter.INativeCommonRouter iNativeCommonRouter = new XieyiActivityRouter(this);
        NativeCommonRouter.iNativeCommonRouter = iNativeCommonRouter;

        // The extras are read before super.onCreate runs. getStringExtra returns null for a
        // missing key, which also replaces the initial title.
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_top);
    }

    @Override
    protected String getJSBundleFile() {
        return codePush.getBundleUrl("main.jsbundle");
    }

    @Override
    protected String getMainComponentName() {
        return "agreement";

    }

    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        // DATA holds the page inputs and ENV holds the endpoint, the fixed env value and the
        // agent, each as a single JSON string. If ObjectToJson throws, the bundle is returned with
        // only what was put before the failure, which may be nothing.
        Bundle initialProps = new Bundle();
        Map<String, Object> map = new HashMap<>();
        map.put("type", id);
        map.put("link", url);
        map.put("title", title);

        Map<String, Object> evn = new HashMap<>();
        evn.put("agreement_api", Preferences.REACTAPI);
        evn.put("env", "production");
        evn.put("agent", Utils.agent());
        try {
            initialProps.putSerializable("DATA", Util.ObjectToJson(map));
            initialProps.putSerializable("ENV", Util.ObjectToJson(evn));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return initialProps;
    }
}
