/*
 * Configures and starts the face, ID-card and bank-card flows hosted by SuperActivity, keeping
 * every setting in static fields, so each builder instance reads and writes the same shared state.
 * The constructor must run first: it stores the key, user id and listener, and clears the two
 * request ids. The setters then fill in identity, photo and video options. Each launch method
 * checks the context and key, then starts SuperActivity with one mode string. idRecognizeAuth
 * queries by REQUEST_ID_AUTH and returns the response as JSON.
 */
package com.lorritor.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.lorritor.task.ApiClient;
import com.lorritor.module.BaseResponse;
import com.lorritor.ui.SuperActivity;
import com.lorritor.util.AuthUtil;

/**
 * Every field is static, so a second builder, or a setter called on any instance, overwrites the
 * settings a previous builder left for a screen that has not started yet.
 */
public class SuperBuilder {
    //认证使用的流水号
    public static String REQUEST_ID_AUTH;
    /**
     * While this is null or empty, isInvalid is true and every launch method returns without
     * starting a screen.
     */
    public static String AUTH_KEY;

    /**
     * These strings are handed to SuperActivity.createIntent and choose which flow the screen
     * runs.
     */
    public static final String MODE_AUTH = "auth";
    public static final String MODE_AUTH_SIMPLE = "auth_simple";//简单核验
    public static final String MODE_AUTH_SEPARATE_SIMPLE = "auth_separate_simple";//简单核验（分离模式）
    public static final String MODE_IDENTIFY = "identify";
    public static final String MODE_IDENTIFY_SPECIAL = "identify_special";
    public static final String MODE_VIDEO_PROOF = "video_proof";
    public static final String MODE_QUERY = "query";
    public static final String MODE_BANK_CARD_RECOGNITION = "bank_card_recognition";
    public static final String MODE_ID_RECOGNIZE = "recognize";
    public static final String MODE_ID_SINGLE_RECOGNIZE = "idcardsingleocr";//身份证单页识别

    /**
     * The constructor only overwrites this when it gets a non-empty URL, so passing "" keeps the
     * URL from an earlier builder.
     */
    public static String URL_NOTIFY = null;
    public static String OID_AUTHORDER;
    public static OnResultListener mResultListener;

    public static String ID_NAME;
    public static String ID_NO;
    public static String MOBILE_AUTH;

    public static String USER_ID;

    public static String photoType;
    public static String photo;

    public static String INFO_ORDER;

    public static String linkName;
    public static String link;

    /**
     * setVideoLevel accepts only 0 or 1, so no other value can be stored through it.
     */
    public static int videoLevel = 1;//视频等级，取值0或1，默认为1

    public static String textForVideoProof;

    public static boolean isVoiceEnable;//是否开启语音，默认关闭

    public static boolean SHOW_CONFIRM;//是否需要弹出确认对话框


    /**
     * The two ids are reset so that a new session does not carry over an earlier order or query
     * id. Identity, phone and photo fields are not reset and keep their earlier values.
     */
    public SuperBuilder(String userId, String authKey, String notifyUrl, OnResultListener resultListener) {
        mResultListener = resultListener;
        AUTH_KEY = authKey;
        USER_ID = userId;
        OID_AUTHORDER = null;
        REQUEST_ID_AUTH = null;
        if(!TextUtils.isEmpty(notifyUrl)){
            URL_NOTIFY =notifyUrl;

        }
    }

    public static String getAuthUrl(){
        return AuthUtil.getUrl("supperauthkeygen");
    }

    public static String getQueryUrl(){
        return AuthUtil.getUrl("orderauthquery");
    }

    public static void setOuterNet(boolean outer){
        AuthUtil.setOuterNet(outer);
    }

    /**
     * This is hard-coded to false, so any code that branches on it always takes the non-debug
     * path.
     */
    public static boolean isDebug(){
        return false;
    }

    /**
     * The context is checked first, so a null context logs only the context error even when the
     * key is also missing.
     */
    private boolean isInvalid(Context context) {
        boolean result = false;
        if (context == null) {
            result = true;
            Log.e("SuperBuilder", "Context is null!!!");
        } else if (TextUtils.isEmpty(AUTH_KEY)) {
            result = true;
            Log.e("SuperBuilder", "SuperBuilder not init!!!");
        }
        return result;
    }

    /**
     * Back pressed on a screen hosting a recognition: the pending result listener is dropped and
     * the screen's own back handling runs.
     */
    public static void onPressedBackBtn(Activity activity) {
        mResultListener = null;
        // The listener is cleared even when activity is null; only the back navigation is skipped.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public void setIDCard(String name, String idNumber) {
        ID_NAME = name;
        ID_NO = idNumber;
    }

    public void setUserPhone(String phone) {
        MOBILE_AUTH = phone;
    }

    public void setPhotoType(String photoType) {
        // This assigns a static field through this, so the value is shared by all builders.
        this.photoType = photoType;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setInfoOrder(String info){
        INFO_ORDER = info;
    }

    public void setDemoLink(String linkName, String link) {
        this.linkName = linkName;
        this.link = link;
    }



    public void setVideoLevel(int level) {
        // For example, setVideoLevel(2) is ignored and the level stays at its previous value,
        // which is 1 unless it was set before.
        if(level >= 0 && level <=1) {
            this.videoLevel = level;
        }
    }

    public void setTextForVideoProof(String text){
        this.textForVideoProof = text;
    }

    /**
     * The Boolean is auto-unboxed, so passing null throws NullPointerException.
     */
    public void setVoiceEnable(Boolean value){
        this.isVoiceEnable = value;
    }

    /**
     * 是否显示确认对话框
     * @param value 是否显示
     */
    public void isShowConfirm(boolean value){
        this.SHOW_CONFIRM = value;
    }

    /**
     * Settings must be made before this call, because the started screen reads the static fields.
     */
    public void faceAuth(Context context) {
        if (isInvalid(context)) return;
        Intent intent = SuperActivity.createIntent(context, MODE_AUTH);
        context.startActivity(intent);
    }

    public void faceAuthSimple(Context context) {
        if (isInvalid(context)) return;
        Intent intent = SuperActivity.createIntent(context, MODE_AUTH_SIMPLE);
        context.startActivity(intent);
    }

    public void faceAuthSeparateSimple(Context context) {
        if (isInvalid(context)) return;
        Intent intent = SuperActivity.createIntent(context, MODE_AUTH_SEPARATE_SIMPLE);
        context.startActivity(intent);
    }

    public void faceIdentify(Context context) {
        if (isInvalid(context)) return;
        Intent intent = SuperActivity.createIntent(context, MODE_IDENTIFY);
        context.startActivity(intent);
    }

    public void faceIdentifySpecial(Context context) {
        if (isInvalid(context)) return;
        Intent intent = SuperActivity.createIntent(context, MODE_IDENTIFY_SPECIAL);
        context.startActivity(intent);
    }

    public void videoProof(Context context) {
        if (isInvalid(context)) return;
        Intent intent = SuperActivity.createIntent(context, MODE_VIDEO_PROOF);
        context.startActivity(intent);
    }

    public void bankCardRecognition(Context context) {
        if (isInvalid(context)) return;
        Intent intent = SuperActivity.createIntent(context, MODE_BANK_CARD_RECOGNITION);
        context.startActivity(intent);
    }

    public void idRecognize(Context context) {
        if (isInvalid(context)) return;
        Intent intent = SuperActivity.createIntent(context, MODE_ID_RECOGNIZE);
        context.startActivity(intent);
    }


    public void idSingleRecognize(Context context) {
        if (isInvalid(context)) return;
        Intent intent = SuperActivity.createIntent(context, MODE_ID_SINGLE_RECOGNIZE);
        context.startActivity(intent);
    }

    /**
     * Returns "" when the context or key is invalid; otherwise it returns the JSON of whatever
     * queryResult hands back, on the calling thread.
     */
    public String idRecognizeAuth(Context context) {
        String result = "";
        if (isInvalid(context)) return result;

        BaseResponse response = ApiClient.instance.queryResult(context, REQUEST_ID_AUTH);
        // The id is cleared only on success, so a failed query can be repeated with the same id. A
        // call after a success queries with a null id.
        if (response.isSuccess()) {
            REQUEST_ID_AUTH = null;
        }
        result = response.toJson();

        return result;
    }

}
