/*
 * Static helpers for native code that works with web pages. notifyHTML5 sends a broadcast that can
 * carry user info as a JSON string. goToH5PageContainer opens H5Container for a URL, but only
 * after checking that the parsed URL names a service.
 */
package com.galdarix.hairy.h5.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.framework.baseactivity.BaseActivity;
import com.framework.util.H5Util;
import com.framework.util.StringUtils;
import com.galdarix.hairy.application.HRApplication;
import com.galdarix.hairy.model.h5.H5BaseModel;

import org.json.JSONObject;

/**
 * 原生业务需要与H5交互时，使用的方法
 */
public class HairyH5Manager {



    /**
     * 修改HTML5的userInfo，广播
     * 
     * @param activity
     */
    public static void notifyHTML5(Activity activity, JSONObject jsonObj) {
        // A null activity sends nothing; a null jsonObj sends the broadcast without the userInfo
        // extra.
        if (activity != null) {
            Intent intent = new Intent();
            intent.setAction("");
            if (jsonObj != null) {
                String jsonString = jsonObj.toString();

                intent.putExtra("userInfo", jsonString);
            }
            activity.sendBroadcast(intent);
        }

    }
    
    /**
     * @param allowPageBackScene 允许页面返回的场景
     */
    public static void goToH5Container(final BaseActivity h5Activity , String newUrl, String title, String pageName, boolean allowPageBackScene,boolean showLoadingPage, boolean hideNavBar) {
        
    }

    /**
     * 通知HTML5 ,默认修改信息 不传参数
     * 
     * @param activity
     */
    public static void notifyHTML5(Activity activity) {
        // Sends the same broadcast with no userInfo extra.
        notifyHTML5(activity, null);
    }

    /**
     * 跳转H5容器
     * 
     * @param url
     * @return
     */
    public static boolean goToH5PageContainer(Context activity, String url) {

        // Returns false without starting anything for an empty URL, a null context, or a URL whose
        // parsed model has no service.
        if (StringUtils.isEmpty(url) || activity == null) {
            return false;
        }
        H5BaseModel model = H5Util.getValueMap(url);
        String service = model.getService();
        if (StringUtils.isEmpty(service)) {
            return false;
        }
        boolean isTrueWeb = false;
        String title = "";
        // The intent is built on the application context and flagged FLAG_ACTIVITY_NEW_TASK, which
        // startActivity needs when the given Context is not an Activity.
        Intent intent = new Intent(HRApplication.getApplication(),
                H5Container.class);
        intent.putExtra(H5Container.URL_LOAD, url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | intent.getFlags());
        if (!StringUtils.isEmpty(title)) {
            intent.putExtra(H5Container.URL_TITLE, title);
        }
        // true is returned once startActivity has been called.
        activity.startActivity(intent);
        isTrueWeb = true;
        return isTrueWeb;
    }
}
