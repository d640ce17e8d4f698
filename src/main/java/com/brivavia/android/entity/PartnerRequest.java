package com.brivavia.android.entity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * partner request data sender entity
 */

public class PartnerRequest {

    private String partnerCode;
    private String packageStr;
    private String nonceStr;
    private String platform;
    private String signature;

    // registers the hotfix bodies of the native members; the branch never runs
    static {
        // Nine entries: the constructor plus eight native methods; toJson is plain Java and takes
        // none.
        fixHelper.fixfunc(new int[]{3385, 3386, 3387, 3388, 3389, 3390, 3391, 3392, 3393});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public PartnerRequest() {

    }

    /**
     * transfer to json data
     * @param request partner request class object
     * @return json format
     */
    public static JSONObject toJson(PartnerRequest request) {
        // Fields are read directly, so request must not be null. HashMap has no fixed order, so
        // the JSON field order is not guaranteed.
        Map<String, String> map = new HashMap<>();
        map.put("partnerCode", request.partnerCode);
        map.put("packageStr", request.packageStr);
        map.put("nonceStr", request.nonceStr);
        map.put("platform", request.platform);
        map.put("signature", request.signature);
        return new JSONObject(map);
    }

    public native String a();

    public native void a(String partnerCode);

    public native String b();

    public native void b(String packageStr);

    public native String c();

    public native void c(String nonceStr);

    public native void d(String platform);

    public native void e(String signature);
}
