package com.galdarix.hairy.net;

import com.framework.net.OnGetBinListener;
import com.framework.util.JsonUtil;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * An OnGetBinListener that reads the reply into T, the whole reply model named by the subclass
 * (new RequestCallback<HomeResponseModel>() {...}), and reports it in one call: success is an
 * HTTP 200 reply with status 0 that could be read; msg is the reply's message or the error.
 */
public abstract class RequestCallback<T> implements OnGetBinListener {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String PARSE_ERROR = "数据解析失败,请稍后再试!";

    public abstract void onResult(T data, boolean success, String msg);

    @Override
    public void onGet(int code) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onGetFinish(String json) {
        T data = (T) JsonUtil.fromJson(json, dataType());
        long status = -1;
        String message = null;
        try {
            JsonNode root = MAPPER.readTree(json);
            if (root != null && root.get("status") != null) {
                status = root.get("status").asLong(-1);
            }
            if (root != null && root.get("message") != null && !root.get("message").isNull()) {
                message = root.get("message").asText();
            }
        } catch (Exception e) {
            // not an envelope: reported as a failure below
        }
        if (data == null) {
            onResult(null, false, message != null ? message : PARSE_ERROR);
        } else {
            onResult(data, status == 0, message);
        }
    }

    @Override
    public void onGetBinError(String errorMessage) {
        onResult(null, false, errorMessage);
    }

    /** T, read from the subclass's declaration. */
    private Type dataType() {
        Class<?> cls = getClass();
        while (cls.getSuperclass() != RequestCallback.class) {
            cls = cls.getSuperclass();
        }
        Type superType = cls.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
