/*
 * Wraps a host Activity so that a plugin's class loader, assets, resources and theme can be handed
 * out in its place, keeping the PluginLoader, ProxyContext and resolved ActivityInfo for that
 * purpose. The constructor stores only the Activity; every other field is left null for the native
 * methods to fill and read.
 */
package com.alibaba.wireless.security.framework.plugin;

import a.does.not.Exists0;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.wireless.security.framework.ProxyContext;

public class ActivityProxy {

    /**
     * Protected rather than private, so subclasses in the plugin package can read the plugin
     * description directly.
     */
    protected PluginInfo pluginInfo;

    private String packageName;
    private PluginLoader loader;
    private ProxyContext proxyContext;
    private Resources resources;
    private AssetManager assets;
    private Resources.Theme theme;
    private Activity activity;
    private ActivityInfo activityInfo;
    private String activityName;

    static {
        fixHelper.fixfunc(new int[]{3324, 3325, 3326, 3327, 3328, 3329, 3330, 3331, 3332});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Stores only the host Activity; the loader, resources, theme and activity info stay null
     * until the native setup methods run.
     */
    public ActivityProxy(Activity activity){
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected native void onActivityCreate();

    public native void handleIntent(Intent data);

    private native void initClassLoader();

    private native void initAssets();

    public native ClassLoader getClassLoader();

    public native AssetManager getAssets();

    public native Resources getResources();

    public native Resources.Theme getTheme();

}
