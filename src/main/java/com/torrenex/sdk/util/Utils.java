/*
 * Stateless static helpers used around camera capture. They pick and open a camera by facing,
 * choose a preview format and preview or picture sizes, and turn bitmaps into JPEG bytes. They
 * also map rectangles and points for a 270-degree rotation, copy byte buffers, name images for
 * FVSdk living types, write bytes to a file and build URL query strings. None of the methods keep
 * state between calls.
 */
package com.torrenex.sdk.util;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.text.TextUtils;

import com.torrenex.sdk.FVSdk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class Utils {

    /**
     * int 转换成 String
     */
    public static String int2String(int n) {
        String str = null;
        // Every case gives the same text as Integer.toString(n); for example 7 gives "7" and 42
        // gives "42" through the default branch.
        switch (n) {
            case 0:
                str = "0";
                break;
            case 1:
                str = "1";
                break;
            case 2:
                str = "2";
                break;
            case 3:
                str = "3";
                break;
            case 4:
                str = "4";
                break;
            case 5:
                str = "5";
                break;
            case 6:
                str = "6";
                break;
            case 7:
                str = "7";
                break;
            case 8:
                str = "8";
                break;
            case 9:
                str = "9";
                break;
            case 10:
                str = "10";
                break;
            case 99:
                str = "99";
                break;
            default:
                str = Integer.toString(n);
                break;
        }
        return str;
    }

    /**
     * 拼接url
     */
    public static String urlBuildQuery(String url, Map<String, String> args, String enc) {
        // Null or empty args return url unchanged.
        if(args == null || args.isEmpty()) {
            return url;
        } else {
            StringBuilder ret = new StringBuilder(url);
            // A "?" is added unless the url already ends with one. Keys are appended raw and only
            // values are encoded with enc; pairs follow the map's iteration order. Example: "/a"
            // with {k="v w"} and UTF-8 gives "/a?k=v+w".
            if(!url.endsWith("?")) {
                ret.append('?');
            }
            try {
                boolean apd = false;
                for (Map.Entry<String, String> e : args.entrySet()) {
                    if(apd) {
                        ret.append('&');
                    } else {
                        apd = true;
                    }
                    ret.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), enc));
                }
            } catch (UnsupportedEncodingException e) { }
            return ret.toString();
        }
    }

    public static Camera openCamera(boolean isFront, Camera.CameraInfo ci) {
        // getCameraID also fills ci for the chosen camera. The result is null when no camera has
        // the requested facing or when Camera.open throws.
        int id = getCameraID(isFront, ci);
        Camera camera = null;
        if(id >= 0) {
            boolean ok = false;
            try {
                camera = Camera.open(id);
                ok = true;
            } catch (Exception e) {
            } finally {
                if(!ok) {
                    try {
                        camera.release();
                    } catch (Exception e2) {
                    }
                }
            }
        }
        return camera;
    }

    public static int getCameraID(boolean isFront, Camera.CameraInfo ci) {
        if(ci == null) {
            ci = new Camera.CameraInfo();
        }
        // ci is overwritten for each index checked, so on a match it describes camera i. When -1
        // is returned, it holds the last camera's info.
        int t = isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int num = Camera.getNumberOfCameras();
        for(int i = 0 ; i < num ; ++i) {
            Camera.getCameraInfo(i, ci);
            if(ci.facing == t) {
                return i;
            }
        }
        return -1;
    }

    public static int getPreviewFormat(Camera.Parameters params, int format) {
        // NV21 is returned whenever the requested format is not in the supported list or the list
        // is null or empty.
        int targetFormat = ImageFormat.NV21;
        List<Integer> sf = params.getSupportedPreviewFormats();
        if(sf != null && !sf.isEmpty()) {
            if(sf.contains(format)) {
                targetFormat = format;
            }
        }
        return targetFormat;
    }

    public static Camera.Size getPreviewSize(Camera.Parameters params, int min, float hwRatio) {
        return getCameraSize(params.getSupportedPreviewSizes(), min, hwRatio);
    }

    public static Camera.Size getPictureSize(Camera.Parameters params, int min, float hwRatio) {
        return getCameraSize(params.getSupportedPictureSizes(), min, hwRatio);
    }

    /**
     * 选取长边不小于 min 的尺寸，多个候选时取宽高比最接近 hwRatio 的
     */
    private static Camera.Size getCameraSize(List<Camera.Size> sizes, int min, float hwRatio) {
        // Sorts the given list in place, in ascending order of area.
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                return lhs.width * lhs.height - rhs.width * rhs.height;
            }
        });

        List<Camera.Size> available = new ArrayList<>();
        // Square sizes are skipped. A size qualifies when its longer side equals min, or, while
        // nothing has qualified yet, when it is the smallest size whose longer side exceeds min.
        // Example: 640x480, 1280x720 and 1920x1080 with min 1280 give only 1280x720.
        for(Camera.Size s : sizes) {
            if(s.width != s.height) {
                int w = Math.max(s.width, s.height);
                if(w >= min) {
                    if(w == min) {
                        available.add(s);
                    } else if(available.isEmpty()) {
                        available.add(s);
                    }
                }
            }
        }

        if(available.isEmpty()) {
            // With no candidate, the largest size by area is returned.
            return sizes.get(sizes.size() - 1);
        } else if(available.size() == 1) {
            return available.get(0);
        } else {
            int best = 0;
            // Ratios are long side over short side, and the one closest to hwRatio wins. Example:
            // 1280x720 (1.778) and 1280x960 (1.333) with hwRatio 1.333 pick 1280x960. The start
            // value of 100 lets any real ratio replace it.
            float delta = 100;
            for(int i = 0 ; i < available.size() ; ++i) {
                Camera.Size t = available.get(i);
                float rate = t.width > t.height ? (float)t.width / (float)t.height : (float)t.height / (float)t.width;
                float dl = Math.abs(hwRatio - rate);
                if(dl < delta) {
                    best = i;
                    delta = dl;
                }
            }
            return available.get(best);
        }
    }

    /**
     * 将位图转换为byte[]
     */
    public static byte[] bitmap2bytes(Bitmap bp, int quality, boolean recycle) {
        ByteArrayOutputStream out = null;
        byte[] rets = null;
        try {
            out = new ByteArrayOutputStream();
            // Bitmap.compress takes a JPEG quality from 0 to 100. If compression throws, null is
            // returned, and with recycle set the bitmap is recycled even then.
            bp.compress(Bitmap.CompressFormat.JPEG, quality, out);
            rets = out.toByteArray();
            out.close();
        } catch (Exception ee) {

        } finally {
            if (recycle) {
                bp.recycle();
            }
        }

        return rets;
    }

    /**
     * 根据旋转角度旋转矩形
     *
     * @param width  原始宽
     * @param height 原始高
     * @param degree 旋转角度
     */
    public static Rect rotateRect(Rect r, int width, int height, int degree) {
        Rect rect = r;
        // Only 270 is mapped; any other degree returns the same Rect object. Example: width 640,
        // height 480 and rect (10,20,110,220) give (260,530,460,630).
        switch (degree) {
            case 270:
                rect = new Rect(height - r.bottom, width - r.right, height - r.top, width - r.left);
                break;
        }
        return rect;
    }

    /**
     * 根据旋转角度旋转点
     */
    public static Point rotatePoint(Point p, int width, int height, int degree) {
        Point point = p;
        // Only 270 is mapped; any other degree returns the same Point object. Example: (100,50)
        // with width 640 and height 480 gives (430,540).
        switch (degree) {
            case 270:
                point = new Point(height - p.y, width - p.x);
                break;
        }
        return point;
    }

    /**
     * 复制数组
     */
    public static byte[] copyOf(byte[] src) {
        // src must not be null; the result is a new array of the same length holding the same
        // bytes.
        byte[] buf = new byte[src.length];
        for (int i = 0; i < src.length; ++i) {
            buf[i] = src[i];
        }
        return buf;
    }

    public static String livingImgName(FVSdk.FVLivingType t) {
        String rs = null;
        if (t == FVSdk.FVLivingType.FVLivingBlink) {
            rs = "living_blink";
        } else if (t == FVSdk.FVLivingType.FVLivingSmile) {
            rs = "living_smile";
        } else if (t == FVSdk.FVLivingType.FVLivingFaceToLeft) {
            rs = "living_fLeft";
        } else if (t == FVSdk.FVLivingType.FVLivingFaceToRight) {
            rs = "living_fRight";
        } else if (t == FVSdk.FVLivingType.FVLivingRollToLeft) {
            rs = "living_rLeft";
        } else if (t == FVSdk.FVLivingType.FVLivingRollToRight) {
            rs = "living_rRight";
        } else if (t == FVSdk.FVLivingType.FVLivingShake) {
            rs = "living_shake";
        }
        // Types not listed above give null.
        return rs;
    }

    public static String saveFile(String location, String fileName, byte[] data) {
        String path = "";
        // An empty location returns "" without touching the file system.
        if (TextUtils.isEmpty(location)){
            return path;
        } else {
            File file = new File(location);
            if (!file.exists()){
                file.mkdirs();
            }
            // A "/" is inserted only when location lacks one, so "dir" and "dir/" with "a.jpg"
            // both give "dir/a.jpg".
            if (location.endsWith("/")){
                path = String.format("%s%s",location,fileName);
            } else {
                path = String.format("%s/%s",location,fileName);
            }
            File toSave = new File(path);
            FileOutputStream fos = null;
            try {
                // createNewFile does nothing to an existing file, but FileOutputStream then
                // truncates and overwrites it.
                toSave.createNewFile();
                fos = new FileOutputStream(toSave);
                fos.write(data);
                fos.flush();
            } catch (IOException e) {
                path = "";
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e){

                    }
                }
            }
            // The path is returned only when the write succeeded; otherwise "" is returned.
            return path;
        }
    }
}
