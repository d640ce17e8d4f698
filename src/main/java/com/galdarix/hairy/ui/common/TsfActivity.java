/*
 * Hosts a React screen and links it to native code. On create it installs a UI hook that drives a
 * progress dialog through the handler, and while resumed it installs a router that performs back,
 * page, agreement and login navigation. Launch options pass environment values and the user's auth
 * to the JS side as JSON strings, and the JS bundle comes from codePush.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.facebook.react.bridge.Promise;
import com.framework.util.Preferences;
import com.framework.util.Util;
import com.framework.widget.HRProgressDialog;
import com.galdarix.hairy.react.NativeCommonRouter;
import com.galdarix.hairy.react.NativeUI;
import com.galdarix.hairy.ui.base.BaseReactActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

import java.util.HashMap;

import javax.annotation.Nullable;

import org.json.JSONObject;

public class TsfActivity extends BaseReactActivity {

    /**
     * Promise from the latest toLogin call, settled later by LoginPassCallback.
     */
    Promise promise1;
    @Override
    protected String getMainComponentName() {
        return "my";
    }


    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the hook is already in place for anything the base
        // class runs during creation.
        final NativeUI.IUINative uiNative = new UiNativeCallback(TsfActivity.this);
        NativeUI.iuiNative = uiNative;
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static router points at this activity only from onResume to onPause, with a new
        // RouterCallback on each resume.
        NativeCommonRouter.INativeCommonRouter iNativeCommonRouter = new RouterCallback(TsfActivity.this);
        NativeCommonRouter.iNativeCommonRouter = iNativeCommonRouter;
    }

    @Override
    protected void onPause() {
        NativeCommonRouter.iNativeCommonRouter = null;
        super.onPause();
    }

    @Override
    @Nullable
    protected Bundle getLaunchOptions() {
        Bundle bundle = new Bundle();

        HashMap map = new HashMap();
        map.put("zhuanle_api", Preferences.REACTAPI);
        map.put("agent", Utils.agent());

        JSONObject jsonObject = new JSONObject();
        // If a JSON conversion throws, the exception is printed and the bundle keeps only the keys
        // put before it; a failure in the first conversion returns an empty bundle.
        try {
            String s = Util.ObjectToJson(map);
            HashMap maputer = new HashMap();
            maputer.put("auth", HRPreferencesHelper.getInstance().getUserAuth());
            bundle.putSerializable("PATH", "365");
            bundle.putSerializable("ENV", s);
            String s1 = Util.ObjectToJson(maputer);
            bundle.putSerializable("USERINFO", s1);
        } catch (Exception e) {
            e.printStackTrace();
        }



        return bundle;
    }



    @Override
    protected String getJSBundleFile() {
        return codePush.getBundleUrl("main.jsbundle");
    }

    /**
     * Message 1 shows the dialog only when none is showing. Any other value hides it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Exceptions from showing or dismissing are printed and swallowed, so a dialog failure
            // does not end message handling.
            try {
                if (msg.what == 1) {
                    if (progressDialog == null || !progressDialog.isShowing()) {
                        progressDialog = new HRProgressDialog(mthis);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    }
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // allow the next loading request to show a new dialog
                        progressDialog = null;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ;
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so a dialog that is still showing is not left attached to a destroyed
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
