/*
 * Stand-in for the NIM/Qiyu SDK's JSONHelper, which is not served: org.json access that gives
 * null or a zero value instead of throwing.
 */
package com.qiyukf.nimlib.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JSONHelper {

    private JSONHelper() {
    }

    public static JSONObject parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONArray parseArray(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject getObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        return json == null ? 0L : json.optLong(key);
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? null : json.optString(key, null);
    }

    public static void put(JSONObject json, String key, boolean value) {
        if (json == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            // a null key: nothing is written
        }
    }
}
