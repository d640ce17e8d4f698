/*
 * Stand-in for the auto-tracking SDK's upload helper, which is not served: posts a file as the
 * body of an HTTP POST and reports start, finish (the reply text) or error to the listener. The
 * tracking server is not part of this build and no upload address is configured, so
 * getUploadLogURL gives null and an upload to it reports an error.
 */
package com.solvito.util;

import android.content.Context;

import com.solvito.model.OnHttpListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpHelper {

    private static String uploadLogUrl;

    private HttpHelper() {
    }

    public static String getUploadLogURL() {
        return uploadLogUrl;
    }

    public static void upload(Context context, File file, String url, OnHttpListener listener) {
        listener.onHttpStart();
        if (url == null || url.length() == 0) {
            listener.onHttpError("no upload address");
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/zip");
            connection.setRequestProperty("X-File-Name", file.getName());
            OutputStream out = connection.getOutputStream();
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream reply = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (reply != null) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = reply.read(buffer)) > 0) {
                    body.write(buffer, 0, read);
                }
                reply.close();
            }
            String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
            if (code < 400) {
                listener.onHttpFinish(text);
            } else {
                listener.onHttpError("HTTP " + code + " " + text);
            }
        } catch (IOException e) {
            listener.onHttpError(e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
