/*
 * Starts asynchronous fetches: getBin builds a GetBinAsyncTask from a context, address, parameter
 * map, cache time and listener, then executes it. Every lifecycle callback of the task is declared
 * native, so the request and the listener calls happen outside Java; the Java side only creates
 * and starts tasks.
 */
package com.galdarix.hairy.net;

import a.does.not.Exists0;

import android.content.Context;
import android.os.Build;

import com.ali.fixHelper;
import com.framework.net.AsyncTask;
import com.framework.net.OnGetBinListener;

import java.util.Map;

/**
 * @ClassName HarRequestNet
 */
public class HarRequestNet {
  public static class GetBinAsyncTask extends AsyncTask {
    String bt;
    long cacheTime;
    Context mthis;
    OnGetBinListener obl;
    boolean fromLocal;
    String url;
    Map map;
    
    
static {
fixHelper.fixfunc(new int[]{2613, 2614, 2615, 2616, 2617, 2618, 2619, 2620, 2621, 2622});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

		public GetBinAsyncTask(Context context, String url, Map map, double cacheTime, OnGetBinListener binListener) {
    }
    
		private native void sendEventLog(String section, String errorCode, String errorMsg);
    
    /**
     * Declared native, so calling this or any other native method here before the implementing
     * library has been loaded throws UnsatisfiedLinkError.
     */
    protected native String doInBackground(String... arg0);
    
    protected native void onPostExecute(String strResult);
    
    @Override
    protected native void onPreExecute();
    
    protected native void onProgressUpdate(Integer... values);
    
    @Override
    protected native void onCancelled();

    /* (non-Javadoc)
     * @param obj
     * @see com.framework.net.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected native void onPostExecute(Object obj);

    /* (non-Javadoc)
     * @see com.framework.net.AsyncTask#doInBackground(java.lang.Object[])
     */
    @Override
    protected native Object doInBackground(Object[] arg0);

    /* (non-Javadoc)
     * @see com.framework.net.AsyncTask#onProgressUpdate(java.lang.Object[])
     */
    @Override
    protected native void onProgressUpdate(Object[] values);
  }
  
  /**
   * @param context
   * @param url
   * @param map
   * @param cacheTime
   * @param binListener
   */
  public static void getBin(Context context, String url, Map map, double cacheTime, OnGetBinListener binListener) {
    // A new task is created on each call, so concurrent getBin calls each run their own task and
    // share no state here.
    GetBinAsyncTask dtAsyncTask = new GetBinAsyncTask(context, url, map, cacheTime, binListener);
    // execute is given an empty String array, so no arguments go with the call; everything the
    // task needs was passed to its constructor.
    dtAsyncTask.execute(new String[0]);
  }
  
  
static {
fixHelper.fixfunc(new int[]{1436, 1});
if (Build.VERSION.SDK_INT <= 0) {
Exists0.class.toString();
}
}

public HarRequestNet() {
}
}
