/*
 * Hosts the React Native component "discovery" and gives it a way to call back into native code.
 * The activity installs its own router and UI objects into static hooks on NativeCommonRouter,
 * NativeUI and NativeDiscoveryRouter. Those objects run their work on the main thread through this
 * activity. Intent extras decide the launch props: an "id" opens the detail path, and "tab" makes
 * back exit the app. A login started from the script holds its promise in promise1 until the login
 * callback resolves it.
 */
package com.galdarix.hairy.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.framework.util.Preferences;
import com.framework.util.StringUtils;
import com.framework.util.Util;
import com.galdarix.hairy.react.NativeCommonRouter;
import com.galdarix.hairy.react.NativeDiscoveryRouter;
import com.galdarix.hairy.react.NativeUI;
import com.galdarix.hairy.ui.base.BaseReactActivity;
import com.galdarix.hairy.util.HRPreferencesHelper;
import com.galdarix.hairy.util.Utils;

import java.util.HashMap;

import javax.annotation.Nullable;

import org.json.JSONObject;

public class FindActivity extends BaseReactActivity {

    /**
     * True when this screen was opened as a main tab, which changes what back does.
     */
    boolean tab = false;
    NativeUI.IUINative iuiNative = new FindActivityUiNative(this);
    String id;
    String currentAcc;
    /**
     * Pending login promise from the script; set by FindActivityCommonRouter.toLogin and resolved
     * and cleared by the login callback.
     */
    Promise promise1;
    Callback callback;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is the one the login task passes in; a successful result reloads the
        // page.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case 101:
                    refreshData();
                    break;
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These are set again on every resume so the hooks point back at this activity whenever it
        // returns to the front.
        NativeCommonRouter.INativeCommonRouter iNativeCommonRouter = new FindActivityCommonRouter(this);
        NativeCommonRouter.iNativeCommonRouter = iNativeCommonRouter;
        NativeUI.iuiNative = iuiNative;
        NativeDiscoveryRouter.iNativeDiscoveryRouter = new FindActivityDiscoveryRouter(this);
    }

    @Override
    protected void onPause() {
        // Only the common router hook is cleared when paused; the UI and discovery hooks stay
        // pointed at this activity.
        NativeCommonRouter.iNativeCommonRouter = null;
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hooks and extras are set before super.onCreate, so they are ready before the base
        // class runs its own creation work; getLaunchOptions reads id.
        NativeUI.iuiNative = iuiNative;

        NativeDiscoveryRouter.INativeDiscoveryRouter iNativeDiscoveryRouter = new FindActivityDiscoveryRouter(this);
        NativeDiscoveryRouter.iNativeDiscoveryRouter = iNativeDiscoveryRouter;
        id = getIntent().getStringExtra("id");
        currentAcc = getIntent().getStringExtra("currentAcc");
        tab = getIntent().getBooleanExtra("tab", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getJSBundleFile() {
        // The script bundle named main.jsbundle is located through the codePush helper rather than
        // packaged assets.
        return codePush.getBundleUrl("main.jsbundle");
    }

    /**
     * 返回React Native组件的名称
     */
    @Override
    protected String getMainComponentName() {
        return "discovery";
    }

    /**
     * 返回instance manager是否应以开发模式运行
     */
    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    /**
     * 返回传递给初始React Native组件的启动选项
     * 必须返回{@link Bundle}，它将作为第一个参数传递给JS
     */
    @Nullable
    @Override
    protected Bundle getLaunchOptions() {
        // Builds props holding three JSON strings: ENV with the API setting and agent, USERINFO
        // with the stored auth, and DATA with the detail id.
        Bundle initialProps = new Bundle();
        HashMap map = new HashMap();
        map.put("zhuanle_api", com.framework.util.Preferences.REACTAPI);
        map.put("agent", Utils.agent());
        HashMap mapuser = new HashMap();
        JSONObject jsonObject = new JSONObject();
        try {
            mapuser.put("auth", HRPreferencesHelper.getInstance().getUserAuth());
            String json = Util.ObjectToJson(map);

            HashMap mapData = new HashMap();

            // A non-empty id, for example "12", gives DATA with id "12" and PATH "detail", plus a
            // top-level PATH "detail"; with no id, DATA is an empty map and no PATH is set.
            if (!StringUtils.isEmpty(id)) {
                mapData.put("id", id);
                mapData.put("PATH", "detail");
            }
            if (!StringUtils.isEmpty(id)) {
                initialProps.putSerializable("PATH", "detail");
            }
            initialProps.putSerializable("DATA", Util.ObjectToJson(mapData));
            initialProps.putSerializable("ENV", json);
            initialProps.putSerializable("USERINFO", Util.ObjectToJson(mapuser));
        } catch (Exception e) {
            // On failure the props built so far are still returned, so the component may start
            // with some keys missing.
            e.printStackTrace();
        }
        return initialProps;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Opened as a tab, a first back press exits the app; otherwise back behaves as usual.
            if (tab) {
                Util.exitApp(mthis);
                return true;
            } else
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
