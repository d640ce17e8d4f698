/*
 * Sends one form POST per call off the main thread and reports the outcome to the listener.
 * sendDoPostString hands the address to a PostTask, whose doInBackground splits it at the first
 * '?', posts the query text as the body and returns a two-slot array of reply or message,
 * recording the HTTP code in a field. onPostExecute then reads that field and the array on the
 * main thread.
 */
package com.framework.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests of the action gateway: the address's query part (action=...&param=...) is POSTed as a
 * form body to the address without it. The listener hears back on the main thread as with
 * HarNet: onGet(HTTP code, or -1 without a reply), then onGetFinish(reply) for HTTP 200 or
 * onGetBinError(message).
 */
public class HttpRequest {

    /**
     * Code reported when the connection or the read fails with no status.
     */
    private static final int NO_REPLY = -1;
    /**
     * Message for failures with no reply, and for a null address.
     */
    private static final String NETWORK_ERROR = "网络连接失败,请检查网络后重试";

    public static void sendDoPostString(String url, OnGetBinListener listener) {
        new PostTask(url, listener).execute();
    }

    private static class PostTask extends AsyncTask<Void, Void, String[]> {
        private final String url;
        private final OnGetBinListener listener;
        /**
         * Written on the pool thread and read in onPostExecute, which runs only after
         * doInBackground has returned.
         */
        private int code = NO_REPLY;

        PostTask(String url, OnGetBinListener listener) {
            this.url = url;
            this.listener = listener;
        }

        /** Gives {reply, null} for HTTP 200, else {null, error message}. */
        @Override
        protected String[] doInBackground(Void... voids) {
            // A null address fails without any request, and code stays -1.
            if (url == null) {
                return new String[]{null, NETWORK_ERROR};
            }
            int q = url.indexOf('?');
            String address = q < 0 ? url : url.substring(0, q);
            String body = q < 0 ? "" : url.substring(q + 1);
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(address).openConnection();
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(15 * 1000);
                conn.setReadTimeout(30 * 1000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                byte[] out = body.getBytes("UTF-8");
                // The length is the UTF-8 byte count, not the character count.
                conn.setFixedLengthStreamingMode(out.length);
                OutputStream os = conn.getOutputStream();
                try {
                    os.write(out);
                } finally {
                    os.close();
                }
                code = conn.getResponseCode();
                // A non-200 status returns a message carrying the code, and the reply body is not
                // read.
                if (code != HttpURLConnection.HTTP_OK) {
                    return new String[]{null, "服务器繁忙,请稍后再试(" + code + ")"};
                }
                InputStream in = conn.getInputStream();
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        bos.write(buf, 0, n);
                    }
                    return new String[]{bos.toString("UTF-8"), null};
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // An IOException after a status arrived, such as while reading the body, resets
                // code to -1, so the listener hears of no reply.
                code = NO_REPLY;
                return new String[]{null, NETWORK_ERROR};
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(String[] result) {
            if (listener == null) {
                return;
            }
            listener.onGet(code);
            // Slot 0 is set only for HTTP 200; an empty 200 reply gives "", which still goes to
            // onGetFinish.
            if (result[0] != null) {
                listener.onGetFinish(result[0]);
            } else {
                listener.onGetBinError(result[1]);
            }
        }
    }
}
