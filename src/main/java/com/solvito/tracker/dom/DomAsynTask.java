/*
 * Captures an activity's whole view tree as nested JSON, plus one bitmap of the root decor view,
 * writes both under a folder named by the page id, then zips that folder, deletes it and uploads
 * the archive. doInBackground walks the tree through getViewInfos, which builds each node depth
 * first and recurses into children. For the root node it posts a BitmapCache to the UI thread and
 * spins until the drawing-cache bitmap appears in mHashMap. That map is the only state shared
 * between the UI thread and the background thread, and every access to it synchronizes on the map
 * itself.
 */
package com.solvito.tracker.dom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.solvito.model.AutoTrackerAsynTask;
import com.solvito.model.OnHttpListener;
import com.solvito.util.BitmapHelper;
import com.solvito.util.DateUtil;
import com.solvito.util.HttpHelper;
import com.solvito.util.TrackerHelper;
import com.solvito.util.TrackerLog;
import com.solvito.util.ZipUtil;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("NewApi")
class DomAsynTask extends AutoTrackerAsynTask<String, Void, Void> {

    private Activity mActivity;
    /**
     * Hand-off slot between the UI thread and this task, keyed by xpath. An entry is removed as
     * soon as it has been read.
     */
    private HashMap<String, Bitmap> mHashMap;

    public DomAsynTask(Activity activity) {
        super();
        this.mActivity = activity;
        mHashMap = new HashMap<>();
    }

    @Override
    protected Void doInBackground(String... pageIdMap) {
        try {
            String pageId = pageIdMap[0];
            View view = mActivity.getWindow().getDecorView();
            JSONObject jsonObject = getViewInfos(view, pageId);
            String floderPath = TrackerHelper.getFileFlolderPath(mActivity);
            String domTextName = DateUtil.getCurrentTimeMillis() + "_dom.txt";
            // The screenshot saved during getViewInfos and this dom text are both written with the
            // same folder and page id. The directory checked next therefore collects both.
            TrackerHelper.saveFile(floderPath, pageId, domTextName, jsonObject.toString());
            File file = new File(floderPath + "/" + pageId);
            if (file.exists()) {
                try {
                    // The zip goes next to the page folder as pageId.zip and must be built before
                    // the folder is deleted on the following lines.
                    ZipUtil.zipFolder(mActivity, floderPath + "/" + pageId, floderPath + "/" + pageId + ".zip");
                    File zipFile = new File(floderPath + "/" + pageId + ".zip");
                    TrackerHelper.deleteFiles(file);
                    // The listener callbacks have native bodies. The zip file is not deleted here
                    // on success.
                    HttpHelper.upload(mActivity, zipFile, HttpHelper.getUploadLogURL(), new OnHttpListener() {
                        @Override
                        public native void onHttpStart();

                        @Override
                        public native void onHttpFinish(Object result);

                        @Override
                        public native void onHttpError(String msg);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // 如果上传出现异常,直接删除上传的文件
                    if (file != null && file.exists()) {
                        TrackerHelper.deleteFiles(file);
                    }
                    // The archive is removed as well, so a failed zip or upload leaves neither the
                    // folder nor a partial archive behind.
                    File zip = new File(floderPath + "/" + pageId + ".zip");
                    if (zip != null && zip.exists()) {
                        zip.delete();
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the path from the root down by recursing on the parent. Each level contributes
     * SimpleName[index within its parent]. The top view, whose parent is not a ViewGroup, gets no
     * index. For example, a TextView at index 1 inside a LinearLayout at index 0 under the decor
     * view gives "DecorView/LinearLayout[0]/TextView[1]".
     */
    public String getPath(View v) {
        StringBuffer sb = new StringBuffer();
        sb.insert(0, v.getClass().getSimpleName());
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int i = group.indexOfChild(v);
            sb.append("[" + i + "]");
            sb.insert(0, getPath((View) parent) + "/");
        }
        return sb.toString();
    }

    /**
     * Locks on this task, and the recursive calls re-enter the same lock. If any step throws, the
     * whole node becomes null, and the caller then skips that subtree.
     */
    private synchronized JSONObject getViewInfos(View view, String pageId) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            String path = getPath(view);
            // Only the top view whose class is named DecorView gets this exact path. Screen-level
            // fields and the screenshot therefore appear once, on the root node.
            if (path.equals("DecorView")) {
                JSONArray screenJsonObject = getScrrenSize();
                jsonObject.put("screenSize", screenJsonObject);
                Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                // The top of the visible display frame is reported as the status bar height.
                int statusBarHeight = rect.top;
                jsonObject.put("statusBarHeight", statusBarHeight);
            }

            int left = view.getLeft();
            int top = view.getTop();
            JSONArray positionJsonArray = new JSONArray();
            positionJsonArray.put(left);
            positionJsonArray.put(top);
            jsonObject.put("position", positionJsonArray);
            JSONArray sizeJsonArray = new JSONArray();
            // For the decor view, size is the display metrics rather than the view's own width and
            // height.
            if (view.getClass().getSimpleName().equals("DecorView")) {
                sizeJsonArray = getScrrenSize();
            } else {
                int width = view.getWidth();
                int height = view.getHeight();
                sizeJsonArray.put(width);
                sizeJsonArray.put(height);
            }
            jsonObject.put("size", sizeJsonArray);
            boolean isHidden = false;
            int visiable = view.getVisibility();
            // Both INVISIBLE and GONE count as hidden.
            if (visiable == View.VISIBLE) {
                isHidden = false;
            } else {
                isHidden = true;
            }
            jsonObject.put("isHidden", isHidden);
            int alpha = 0;
            // alpha is 1 only when the view is VISIBLE and 0 otherwise. It does not read the
            // view's own alpha.
            if (visiable == View.VISIBLE) {
                alpha = 1;
            }
            jsonObject.put("alpha", alpha);
            jsonObject.put("type", view.getClass().getSimpleName());
            jsonObject.put("xpath", path);

            String controlId = "";
            try {
                int id = view.getId();
                // -1 is View.NO_ID. Ids that have no resource entry make getResourceEntryName
                // throw, which is caught, and controlId stays "".
                if (id != -1) {
                    controlId = mActivity.getResources().getResourceEntryName(id);
                    TrackerLog.e("gweef", "controlId===========" + controlId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonObject.put("controlId", controlId);
            boolean isHasOnclickListener = false;
            // hasOnClickListeners exists only from API 15 onward. On older devices usable is
            // always "false", and the value is stored as a string.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                isHasOnclickListener = view.hasOnClickListeners();
            }
            jsonObject.put("usable", String.valueOf(isHasOnclickListener));

            if (path.equals("DecorView")) {
                // The drawing cache must be enabled before the UI thread reads it in BitmapCache.
                view.setDrawingCacheEnabled(true);
                BitmapCache bitmapCache = new BitmapCache(view, path);
                // BitmapCache is a Thread, but it is never started. Only its run method executes,
                // on the UI thread.
                mActivity.runOnUiThread(bitmapCache);

                Bitmap bitmapSave = null;
                long startTime = System.currentTimeMillis(), endTime = 0;
                // Busy-waits until the UI thread stores an entry, for at most 1000 * 100 = 100000
                // ms, that is 100 s. On timeout the map read below yields null and no image is
                // saved.
                while (!hasBitmap(path)) {
                    endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1000 * 100) {
                        break;
                    }
                }
                Bitmap bitmap;
                synchronized (mHashMap) {
                    bitmap = mHashMap.get(path);
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Copies the cached bitmap so it stays usable after destroyDrawingCache below.
                    bitmapSave = Bitmap.createBitmap(bitmap);
                }

                synchronized (mHashMap) {
                    // Clears the slot so a later capture of the same path waits for a fresh
                    // bitmap.
                    mHashMap.remove(path);
                }
                if (bitmapSave != null && !bitmapSave.isRecycled()) {
                    String imgName = UUID.randomUUID().toString();
                    // This block runs only for the DecorView path, so the screenshot name is the
                    // current time plus "_bigIMG".
                    if (path.equals("DecorView")) {
                        imgName = DateUtil.getCurrentTimeMillis() + "_bigIMG";
                    }
                    BitmapHelper.savePicture(TrackerHelper.getFileFlolderPath(mActivity), pageId, imgName, bitmapSave);
                    jsonObject.put("imgName", imgName + ".png");
                }
                view.setDrawingCacheEnabled(false);
                view.destroyDrawingCache();
            }

            boolean isViewGroup = false;
            if (view instanceof ViewGroup) {
                isViewGroup = true;
                JSONArray childrenJsonArray = new JSONArray();
                ViewGroup viewGroup = (ViewGroup) view;
                // Children are visited in index order. A child that throws or returns null is left
                // out, and its siblings are still recorded.
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    if (child != null) {
                        try {
                            JSONObject childrenJsonObject = getViewInfos(child, pageId);
                            if (childrenJsonObject != null) {
                                childrenJsonArray.put(childrenJsonObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Groups with no recorded children get no "children" key. They are still flagged
                // with ViewGroup true.
                if (childrenJsonArray.length() > 0) {
                    jsonObject.put("children", childrenJsonArray);
                }
            }
            jsonObject.put("ViewGroup", isViewGroup);
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = null;
        }

        return jsonObject;
    }

    /**
     * Reads under the map lock, so it sees the entry that BitmapCache puts from the UI thread.
     */
    private boolean hasBitmap(String path) {
        synchronized (mHashMap) {
            return mHashMap.containsKey(path);
        }
    }

    /**
     * Returns [widthPixels, heightPixels] from the current display metrics.
     */
    private JSONArray getScrrenSize() {
        JSONArray jsonArray = new JSONArray();
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        jsonArray.put(width);
        jsonArray.put(height);
        return jsonArray;
    }

    class BitmapCache extends Thread {

        View view;
        String path;

        public BitmapCache(View view, String path) {
            super();
            this.view = view;
            this.path = path;
        }

        /**
         * getDrawingCache can return null, and null is stored anyway. hasBitmap then turns true,
         * and the null bitmap is skipped by the checks in getViewInfos.
         */
        public void run() {
            try {
                Bitmap bitmap = view.getDrawingCache();
                synchronized (mHashMap) {
                    mHashMap.put(path, bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
