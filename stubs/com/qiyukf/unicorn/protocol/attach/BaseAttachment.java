/*
 * Stand-in for the Qiyu SDK's attachment base class, which is not served. An attachment is a JSON
 * object {"cmd": <AttachType>, <AttachField key>: value, ...}: parse fills the annotated fields
 * (of this class and its superclasses), then calls afterParse and parseExtras; toJson writes the
 * command and the annotated fields back.
 */
package com.qiyukf.unicorn.protocol.attach;

import android.content.Context;

import com.qiyukf.unicorn.protocol.attach.annotation.AttachField;
import com.qiyukf.unicorn.protocol.attach.annotation.AttachType;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

public abstract class BaseAttachment {

    public static final String KEY_CMD = "cmd";

    public final void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        for (Class<?> c = getClass(); c != null && c != BaseAttachment.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                AttachField attachField = field.getAnnotation(AttachField.class);
                if (attachField == null || !json.has(attachField.value())) {
                    continue;
                }
                readField(field, json, attachField.value());
            }
        }
        afterParse();
        parseExtras(json);
    }

    /**
     * Called after the annotated fields are filled; subclasses derive their other state here.
     */
    protected void afterParse() {
    }

    /**
     * Reads values kept in the attachment JSON beside the annotated fields; the base keeps none.
     */
    public void parseExtras(JSONObject json) {
    }

    public boolean countToUnread() {
        return false;
    }

    public String getCopyText(Context context) {
        return "";
    }

    public String getSessionListContent(Context context) {
        return getCopyText(context);
    }

    public String getNotifyContent(Context context, String senderName) {
        return getSessionListContent(context);
    }

    /**
     * @param send true for the JSON sent to the server, false for the one stored locally; the
     *             base writes the same fields for both
     */
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            AttachType type = getClass().getAnnotation(AttachType.class);
            if (type != null) {
                json.put(KEY_CMD, type.value());
            }
            for (Class<?> c = getClass(); c != null && c != BaseAttachment.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    AttachField attachField = field.getAnnotation(AttachField.class);
                    if (attachField == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object value = field.get(this);
                    if (value != null) {
                        json.put(attachField.value(), value);
                    }
                }
            }
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private void readField(Field field, JSONObject json, String key) {
        field.setAccessible(true);
        Class<?> type = field.getType();
        try {
            if (type == String.class) {
                Object value = json.get(key);
                field.set(this, value == JSONObject.NULL ? null : value.toString());
            } else if (type == int.class || type == Integer.class) {
                field.set(this, json.optInt(key));
            } else if (type == long.class || type == Long.class) {
                field.set(this, json.optLong(key));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(this, json.optBoolean(key));
            } else if (type == double.class || type == Double.class) {
                field.set(this, json.optDouble(key));
            } else if (type == float.class || type == Float.class) {
                field.set(this, (float) json.optDouble(key));
            }
        } catch (JSONException | IllegalAccessException e) {
            // a key whose value has another type leaves the field as it was
        }
    }
}
