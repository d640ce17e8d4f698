/*
 * React Native screen that shows the "about" component from codePush's main.jsbundle, with
 * developer support turned off. onCreate copies the type and isFund intent extras into fields, and
 * getLaunchOptions turns them, together with app settings and the user's auth, into the initial
 * props. From onResume to onPause, an AboutActivity$2 sits in the static
 * NativeCommonRouter.iNativeCommonRouter, so JS navigation calls reach this screen. iuiNative
 * shows or hides a progress dialog on the UI thread, and onDestroy dismisses any dialog still
 * showing.
 */
package com.galdarix.hairy.ui.common;

import android.os.Bundle;

import com.facebook.react.bridge.Callback;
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
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONObject;

public class AboutActivity extends BaseReactActivity {
    /**
     * Value of the "type" extra; it is passed to React as the PATH prop and is null when the extra
     * is missing.
     */
    String type;
    /**
     * Promise from the most recent toLogin call, stored by AboutActivity$2 before its Runnable is
     * posted; each call replaces it.
     */
    Promise promise1;
    /**
     * Set from the "isFund" extra, which defaults to false; when it is true, the type in the DATA
     * prop becomes "fund".
     */
    boolean isFund =false;
    Callback callbacks;

    @Override
    protected void onDestroy() {
        // A dialog that is still showing is dismissed before the window goes away, and the field
        // is then cleared.
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog=null;
        super.onDestroy();
    }

    @Override
    protected String getJSBundleFile() {
        return codePush.getBundleUrl("main.jsbundle");
    }

    @Override
    protected String getMainComponentName() {
        return "about";
    }

    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so both fields are set before the base class
        // begins its own creation work.
        type=getIntent().getStringExtra("type");
        isFund=getIntent().getBooleanExtra("isFund",false);
        super.onCreate(savedInstanceState);
    }

    /**
     * loading(true) replaces any dialog that is showing with a new one that ignores outside
     * touches. loading(false) only dismisses it and leaves the field pointing at the old dialog.
     */
    NativeUI.IUINative iuiNative = new NativeUI.IUINative() {
        @Override
        public void loading(final boolean flag) {
            mthis.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flag) {
                        // Dismissing first means repeated loading(true) calls leave one dialog on
                        // screen rather than a stack of them.
                        if (progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        progressDialog=new HRProgressDialog(mthis);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                    } else {
                        if (progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A new router is created on each resume and written to the static field, so JS calls go
        // to whichever screen was resumed last.
        NativeCommonRouter.INativeCommonRouter iNativeCommonRouter=new AboutActivity$2(this);

        NativeCommonRouter.iNativeCommonRouter=iNativeCommonRouter;

    }

    @Override
    protected void onPause() {
        // The static hook is cleared while paused, so JS navigation calls stop driving this screen
        // once it leaves the foreground.
        NativeCommonRouter.iNativeCommonRouter=null;
        super.onPause();
    }

    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        // Props: PATH is the type extra. ENV is a JSON string holding the API base, the agent and
        // the version prefixed with "v". USERINFO is JSON holding the auth. DATA is JSON whose
        // type is "fund" or null.
        Bundle initialProps = new Bundle();
        Map<Object, Object> map = new HashMap<Object, Object>();
        map.put("zhuanle_api", Preferences.REACTAPI);
        map.put("agent", Utils.agent());
        map.put("version", "v" + Preferences.appVersion);

        JSONObject jsonObject = new JSONObject();
        try {
            // ENV is converted before anything is put in the bundle, so if this conversion throws,
            // an empty bundle is returned. A later failure keeps the props already added.
            String ENV = Util.ObjectToJson(map);
            HashMap<Object, Object> mapuser = new HashMap<Object, Object>();
            mapuser.put("auth", HRPreferencesHelper.getInstance().getUserAuth());
            initialProps.putSerializable("PATH",type);
            initialProps.putSerializable("ENV", ENV);
            initialProps.putSerializable("USERINFO", Util.ObjectToJson(mapuser));
            Map<Object, Object>  propss=new HashMap<Object, Object>();
            if(isFund) {
                propss.put("type","fund");
            }else{
                // A non-fund launch keeps the type key in the map with a null value rather than
                // leaving the key out.
                propss.put("type",null);
            }
            initialProps.putSerializable("DATA",Util.ObjectToJson(propss));

        } catch (Exception e){
            e.printStackTrace();
        }

        return initialProps;
    }
}
