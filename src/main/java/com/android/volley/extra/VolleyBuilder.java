/*
 * Creates and starts a Volley RequestQueue that uses a disk cache in the app's cache directory. It
 * picks the HTTP stack by API level, can use a socket factory taken from a freshly initialised TLS
 * SSLContext, and can limit the queue to a single network thread.
 */
package com.android.volley.extra;

import a.does.not.Exists0;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.ali.fixHelper;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Helper class that is used to provide references to initialized
 * RequestQueues.
 */
public final class VolleyBuilder {
    /** Default on-disk cache directory. */
    private static final String DEFAULT_CACHE_DIR = "volley";

    static {
        fixHelper.fixfunc(new int[]{4121, 1});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Creates a default instance of the worker pool and calls {@link RequestQueue#start()} on it.
     *
     * @param context  A {@link Context} to use for creating the cache dir.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context, boolean multiThread, boolean needTLS1_2) {
        // Only the File object is created here; DiskBasedCache creates the directory itself when
        // the queue starts.
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);

        // If the package lookup fails, this fallback stays; otherwise the agent becomes package
        // name, slash, version code, for example "com.example.app/42". Only HttpClientStack, on
        // API level 8 and below, uses it.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        HttpStack stack;
        if (Build.VERSION.SDK_INT >= 9) {
            if (needTLS1_2) {
                SSLSocketFactory factory = null;
                try {
                    // Passing null for the key managers, trust managers and random source makes
                    // SSLContext use the platform defaults. On GeneralSecurityException the
                    // factory stays null, and HurlStack then leaves the HTTPS connection's default
                    // socket factory in place.
                    SSLContext sslcontext = SSLContext.getInstance("TLS");
                    sslcontext.init(null, null, null);
                    factory = sslcontext.getSocketFactory();
                } catch (GeneralSecurityException e) {
                }
                stack = new HurlStack(null, factory);
            } else
                stack = new HurlStack();
        }  else {
            stack = new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
        }
        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue;
        // Volley's two-argument constructor uses its default pool of 4 network threads; passing 1
        // makes requests run one at a time on a single dispatcher thread.
        if (multiThread)
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        else
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network, 1);

        // Requests added before start() only wait in the queue, so the queue is started here and
        // returned already running.
        queue.start();

        return queue;
    }

}
