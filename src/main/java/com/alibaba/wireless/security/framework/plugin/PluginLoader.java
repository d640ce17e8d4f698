/*
 * Bundles everything one loaded plugin needs: its DexClassLoader, Resources, PackageInfo, the
 * ISecurityGuardPlugin instance and the directory holding its native libraries. The constructor
 * fills all of these except assets and dexPath, which keep their default null until another caller
 * assigns them.
 */
package com.alibaba.wireless.security.framework.plugin;

import a.does.not.Exists0;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import com.ali.fixHelper;
import com.alibaba.wireless.security.open.initialize.ISecurityGuardPlugin;

import dalvik.system.DexClassLoader;

/**
 * 插件加载器
 */

public class PluginLoader {

    public DexClassLoader classLoader;

    /**
     * 加载插件jar包的资源管理器
     */
    public Resources resources;
    public AssetManager assets;


    /**
     * 插件的packageInfo
     */
    public PackageInfo packageInfo;

    public String dexPath;
    public String nativeLibPath;

    /**
     * 插件对象
     */
    public ISecurityGuardPlugin plugin;

    static {
        fixHelper.fixfunc(new int[]{3320, 3321});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public PluginLoader(DexClassLoader classLoader,Resources resources,PackageInfo packageInfo, ISecurityGuardPlugin plugin) {
        this.classLoader = classLoader;
        this.resources = resources;
        this.plugin = plugin;
        this.packageInfo = packageInfo;
        // ApplicationInfo.nativeLibraryDir exists only from API level 9, so levels 8 and below
        // fall back to the native computeApkPath; on level 9 the field is read directly.
        this.nativeLibPath = Build.VERSION.SDK_INT > 8 ? packageInfo.applicationInfo.nativeLibraryDir : computeApkPath();
    }

    private final native String computeApkPath();
}
