/*
 * Hosts a React Native screen whose component name, route path and data come from the extras of
 * the launching Intent. getLaunchOptions turns the data, environment values and user auth into
 * JSON strings and passes them to the script. While the activity is in the foreground it places a
 * router in the static NativeCommonRouter field. Script calls can then close this screen or open
 * another instance of it with a new module, path and data. onPause clears that field, so a paused
 * instance receives no router calls.
 */
package com.galdarix.hairy.ui.common;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Promise;
import com.framework.util.Preferences;
import com.framework.util.Util;
import com.framework.widget.HRProgressDialog;
import com.galdarix.hairy.react.NativeCommonRouter;
import com.galdarix.hairy.react.NativeUI;
import com.galdarix.hairy.ui.base.BaseReactActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.SerializableMap;
import com.galdarix.hairy.util.Utils;

import java.util.HashMap;

import javax.annotation.Nullable;

public class ReactCommonActivity extends BaseReactActivity {

    /**
     * onCreate overwrites these defaults with the Intent extras, which are null when an extra is
     * missing.
     */
    String module = "", path = "", id = "";
    HashMap hm;
    SerializableMap data;


    /**
     * Holds the Promise from the most recent toLogin call.
     */
    Promise promise1;


    @Override
    protected void onResume() {
        super.onResume();

        // A new router is built on each resume and refers to the current instance through mthis.
        NativeCommonRouter.INativeCommonRouter iNativeCommonRouter = new NativeCommonRouter.INativeCommonRouter() {
            @Override
            public void toBack() {
                // Router calls may arrive off the main thread, so work that touches the activity
                // is posted to the UI thread.
                mthis.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void toPage(final String type, final SerializableMap map, final String path) {
                mthis.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each call stacks a new instance of this activity carrying the new
                        // module, path and data.
                        Intent intent = new Intent(mthis, ReactCommonActivity.class);
                        intent.putExtra("module", type);
                        intent.putExtra("path", path);
                        intent.putExtra("data", map);
                        mthis.startActivity(intent);
                    }
                });
            }

            @Override
            public void toAgreement(final String type) {
                mthis.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void toLogin(Promise promise) {
                promise1 = promise;
                mthis.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        };
        // The field is static, so the instance resumed most recently is the one that receives
        // router calls.
        NativeCommonRouter.iNativeCommonRouter = iNativeCommonRouter;
    }

    @Override
    protected void onPause() {
        // The field is cleared before super.onPause, so a paused screen stops taking navigation
        // calls.
        NativeCommonRouter.iNativeCommonRouter = null;
        super.onPause();
    }

    NativeUI.IUINative iuiNative= new NativeUI.IUINative() {
        @Override
        public void loading(final boolean flag) {
            mthis.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flag) {
                        // Each true closes a dialog still showing before it creates a new one, so
                        // false dismisses the only one.
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // setCanceledOnTouchOutside(false) keeps a tap outside the dialog from
                        // closing it.
                        progressDialog = new HRProgressDialog(mthis);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                }
            });
        }
    };


    @Override
    protected void onDestroy() {
        // Dismissing the dialog here stops it from outliving the activity's window.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the values are already in place for
        // anything the base class asks for during creation.
        module = this.getIntent().getStringExtra("module");
        data = (SerializableMap) this.getIntent().getSerializableExtra("data");
        path = this.getIntent().getStringExtra("path");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getJSBundleFile() {
        // The script bundle is the file named main.jsbundle that codePush provides.
        return codePush.getBundleUrl("main.jsbundle");
    }

    @Override
    protected String getMainComponentName() {
        return module;
    }

    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        // Example: ENV becomes JSON with the keys zhuanle_api and agent, and USERINFO becomes
        // {"auth": ...}. Every value is stored as a String.
        Bundle bundle = new Bundle();
        HashMap map = new HashMap();
        map.put("zhuanle_api", Preferences.REACTAPI);
        map.put("agent", Utils.agent());
        HashMap mapuser = new HashMap();
        mapuser.put("auth", HRPreferencesHelper.getInstance().getUserAuth());
        // If serialization throws, the keys already added stay in the bundle. A failure on the
        // first line leaves the bundle empty, and a failure on DATA leaves out all four keys.
        try {
            String s = Util.ObjectToJson(map);
            bundle.putSerializable("DATA", Util.ObjectToJson(data.getMap()));
            bundle.putSerializable("PATH", path);
            bundle.putSerializable("ENV", s);
            bundle.putSerializable("USERINFO", Util.ObjectToJson(mapuser));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bundle;
    }


}
