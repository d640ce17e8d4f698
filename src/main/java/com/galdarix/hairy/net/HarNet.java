package com.galdarix.hairy.net;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.framework.net.AsyncTask;
import com.framework.net.OnGetBinListener;
import com.framework.util.DeviceHelper;
import com.framework.widget.HRFrameLayout4Loading;
import com.framework.widget.HRProgressDialog;
import com.galdarix.hairy.util.HRPreferencesHelper;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends one request of the app: the parameters as a JSON object, POSTed with the HRHttpHeader
 * headers on a background thread. The listener hears back on the main thread: onGet(HTTP code,
 * or -1 when no reply came), then onGetFinish(reply text) for HTTP 200 or onGetBinError(message).
 */
public class HarNet {

    /** What the user sees while a request runs. */
    public enum LoadingType {
        /** nothing */
        NOLOADING,
        /** the loading state of the given HRFrameLayout4Loading (its error state on failure) */
        PAGELOADING,
        /** a modal progress dialog */
        SYSTEMLOADING
    }

    /** onGet's code when no HTTP reply was received. */
    private static final int NO_REPLY = -1;

    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;
    private static final String NETWORK_ERROR = "网络连接失败,请检查网络后重试";
    private static final String SERVER_ERROR = "服务器繁忙,请稍后再试";

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** Successful replies of requests sent with a cacheTime, by url, auth and body. */
    private static final Map<String, CachedReply> CACHE = new ConcurrentHashMap<String, CachedReply>();

    /**
     * @param context     the calling screen (an Activity for SYSTEMLOADING)
     * @param frame       the loading frame for PAGELOADING, or null
     * @param params      the request body, sent as a JSON object; null sends {}
     * @param url         the full service address (UrlUtil.getServiceUrl)
     * @param loadingType what to show while waiting; null is NOLOADING
     * @param cacheTime   minutes a successful reply (status 0) may be reused; 0 or less: no reuse
     * @param listener    hears back on the main thread; may be null
     */
    @SuppressWarnings("rawtypes")
    public static void getBin(Context context, HRFrameLayout4Loading frame, Map params, String url,
                              LoadingType loadingType, double cacheTime, OnGetBinListener listener) {
        DeviceHelper.init(context);
        new GetBinTask(context, frame, params, url, loadingType == null ? LoadingType.NOLOADING : loadingType,
                cacheTime, listener).execute();
    }

    private static class CachedReply {
        final String text;
        final long expiresAt;

        CachedReply(String text, long expiresAt) {
            this.text = text;
            this.expiresAt = expiresAt;
        }
    }

    private static class Reply {
        int code = NO_REPLY;
        String text;
        String error;
    }

    private static class GetBinTask extends AsyncTask<Void, Void, Reply> {
        private final Context context;
        private final HRFrameLayout4Loading frame;
        private final Map<?, ?> params;
        private final String url;
        private final LoadingType loadingType;
        private final double cacheTime;
        private final OnGetBinListener listener;
        private String agent;
        private String auth;
        private HRProgressDialog dialog;

        GetBinTask(Context context, HRFrameLayout4Loading frame, Map<?, ?> params, String url,
                   LoadingType loadingType, double cacheTime, OnGetBinListener listener) {
            this.context = context;
            this.frame = frame;
            this.params = params;
            this.url = url;
            this.loadingType = loadingType;
            this.cacheTime = cacheTime;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            // Headers are read here, on the main thread, where the preferences live.
            agent = HRHttpHeader.X_KJT_Agent();
            auth = HRPreferencesHelper.getInstance().getUserAuth();
            if (loadingType == LoadingType.PAGELOADING && frame != null) {
                frame.showLoadingView();
            } else if (loadingType == LoadingType.SYSTEMLOADING && context instanceof Activity
                    && !((Activity) context).isFinishing()) {
                dialog = new HRProgressDialog(context);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }

        @Override
        protected Reply doInBackground(Void... voids) {
            Reply reply = new Reply();
            String body;
            try {
                body = MAPPER.writeValueAsString(params == null ? new HashMap<String, Object>() : params);
            } catch (IOException e) {
                reply.error = "请求参数错误";
                return reply;
            }
            String cacheKey = url + "\n" + auth + "\n" + body;
            if (cacheTime > 0) {
                CachedReply cached = CACHE.get(cacheKey);
                if (cached != null && cached.expiresAt > System.currentTimeMillis()) {
                    reply.code = HttpURLConnection.HTTP_OK;
                    reply.text = cached.text;
                    return reply;
                }
            }
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                conn.setRequestProperty("Accept", "application/json");
                conn.setRequestProperty("X-KJT-Agent", headerValue(agent));
                conn.setRequestProperty("X-API-VER", HRHttpHeader.X_API_VER());
                conn.setRequestProperty("X-KJT-Auth", headerValue(auth));
                byte[] out = body.getBytes("UTF-8");
                conn.setFixedLengthStreamingMode(out.length);
                OutputStream os = conn.getOutputStream();
                try {
                    os.write(out);
                } finally {
                    os.close();
                }
                reply.code = conn.getResponseCode();
                if (reply.code == HttpURLConnection.HTTP_OK) {
                    reply.text = read(conn.getInputStream());
                    if (cacheTime > 0 && isStatusOk(reply.text)) {
                        CACHE.put(cacheKey, new CachedReply(reply.text,
                                System.currentTimeMillis() + (long) (cacheTime * 60 * 1000)));
                    }
                } else {
                    reply.error = SERVER_ERROR + "(" + reply.code + ")";
                }
            } catch (IOException e) {
                reply.code = NO_REPLY;
                reply.error = NETWORK_ERROR;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return reply;
        }

        @Override
        protected void onPostExecute(Reply reply) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        // the window of the screen is gone already
                    }
                }
                dialog = null;
            }
            boolean ok = reply.code == HttpURLConnection.HTTP_OK && reply.text != null;
            if (loadingType == LoadingType.PAGELOADING && frame != null) {
                if (ok) {
                    frame.hideLoadingView();
                } else {
                    frame.showExceptionView(reply.error);
                }
            }
            if (listener == null) {
                return;
            }
            listener.onGet(reply.code);
            if (ok) {
                listener.onGetFinish(reply.text);
            } else {
                listener.onGetBinError(TextUtils.isEmpty(reply.error) ? NETWORK_ERROR : reply.error);
            }
        }
    }

    /** True when the reply is a JSON envelope with status 0. */
    private static boolean isStatusOk(String text) {
        try {
            JsonNode status = MAPPER.readTree(text).get("status");
            return status != null && status.asLong(-1) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return bos.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** Header values must be printable ASCII: anything else is percent-encoded as UTF-8. */
    private static String headerValue(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); ) {
            int cp = value.codePointAt(i);
            i += Character.charCount(cp);
            if (cp >= 0x20 && cp < 0x7f) {
                sb.append((char) cp);
            } else {
                try {
                    for (byte b : new String(Character.toChars(cp)).getBytes("UTF-8")) {
                        sb.append('%').append(String.format("%02X", b & 0xff));
                    }
                } catch (IOException e) {
                    // UTF-8 is always there
                }
            }
        }
        return sb.toString();
    }
}
