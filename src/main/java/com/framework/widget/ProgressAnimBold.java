/*
 * Draws a thicker gradient progress bar whose sizes are chosen by screen width rather than
 * density. Each call to init(width) recycles and rebuilds an off-screen cache holding the
 * background track, the gradient fill up to width and the thumb image at the fill's end, then
 * invalidates so onDraw copies the cache at the origin. move() reaches init() through a percentage
 * of the view width, and setProgress() through a pixel width capped by setMaxSize(). Nothing is
 * drawn until one of them runs, and the context must be an Activity because the screen width comes
 * from its window manager.
 */
package com.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.galdarix.hairy.R;

public class ProgressAnimBold extends View {

    private static final int DEFAULT_START_COLOR = Color.parseColor("#34DAB5");
    private static final int DEFAULT_END_COLOR = Color.parseColor("#27A5FE");
    private static final int DEFAULT_BACK_COLOR = Color.parseColor("#f7f7f7");
    int progress;
    Paint p, pBack;
    LinearGradient lg;
    private int progress_start_color;
    private int progress_end_color;
    private int progress_back_color;
    private Bitmap cacheBitmap;
    Canvas cacheCanvas;

    Bitmap smallBit;
    private int view_height;
    private float view_width = 0;
    private int view_base_width = 0;
    boolean isShow = true;
    private int new_img_height = 0;
    private int new_img_width = 0;
    float max = 0;
    private Context context;
    int image_width;
    /**
     * Track thickness in px; the track covers rows image_height to 2 * image_height of the cache,
     * and the thumb's top offset is derived from it.
     */
    int image_height;

    public ProgressAnimBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PadProgressBar);
        if (a != null) {
            progress_start_color = a.getColor(0, DEFAULT_START_COLOR);
            progress_end_color = a.getColor(1, DEFAULT_END_COLOR);
            progress_back_color = a.getColor(2, DEFAULT_BACK_COLOR);
            a.recycle();
        }

        smallBit = BitmapFactory.decodeResource(getResources(), R.drawable.thumb_bold);
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        view_base_width = metric.widthPixels;
        // Size tiers by screen width in px: above 730 gives a 35 by 19 thumb on an 8 px track, 470
        // to 730 gives 18 by 11 on 4 px, and under 470 gives 16 by 9 on 2 px. The thumb sizes are
        // set directly rather than read back from the scaled bitmap.
        if (view_base_width > 730) {
            image_width = 8;
            image_height = 8;
            new_img_height = 19;
            new_img_width = 35;
            smallBit = zoomImg(smallBit, new_img_width, new_img_height);
        } else if (view_base_width >= 470 && view_base_width <= 730) {
            image_width = 4;
            image_height = 4;
            new_img_height = 11;
            new_img_width = 18;
            smallBit = zoomImg(smallBit, new_img_width, new_img_height);
        } else {
            image_width = 2;
            image_height = 2;
            new_img_height = 9;
            new_img_width = 16;
            smallBit = zoomImg(smallBit, new_img_width, new_img_height);
        }

        p = new Paint();
        pBack = new Paint();
        pBack.setColor(progress_back_color);
        pBack.setStrokeWidth(image_height);
        p.setStrokeWidth(image_height);
        p.setAntiAlias(true);
        p.setDither(true);
    }

    /**
     * 缩放图片大小
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    public void init(float view_width) {
        // Stored here so getProgress() reports whatever width was last painted.
        this.view_width = view_width;
        lg = new LinearGradient(0, 0, view_width, image_height, progress_start_color, progress_end_color, Shader.TileMode.CLAMP);
        p.setShader(lg);
        if (cacheBitmap != null) {
            isShow = false;
            if (!cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
                cacheBitmap = null;
            }
            cacheCanvas = null;
        }
        // The cache is at least two pixels taller than the thumb and reaches the thumb's bottom
        // edge. For widths above 730, that is 22 rows, with the track from row 8 to row 16.
        cacheBitmap = Bitmap.createBitmap(view_base_width, Math.max(new_img_height + 2, image_height / 2 - 1 + new_img_height), Bitmap.Config.ARGB_8888);
        if (cacheCanvas == null) {
            cacheCanvas = new Canvas();
            cacheCanvas.setBitmap(cacheBitmap);
        }
        // For the 470 to 730 tier the cache is max(13, 12) = 13 rows, the track covers rows 4 to 8
        // and the thumb rows 1 to 12; under 470 it is max(11, 9) = 11 rows, with the track at rows
        // 2 to 4 and the thumb at rows 0 to 9.
        RectF r = new RectF();
        r.left = 0;
        r.top = image_height;
        r.right = view_base_width;
        r.bottom = 2 * image_height;
        cacheCanvas.drawRoundRect(r, 5, 5, pBack);
        if (view_width > 0) {
            try {
                RectF r1 = new RectF();
                r1.left = 0;
                r1.top = image_height;
                r1.right = view_width;
                r1.bottom = image_height * 2;
                cacheCanvas.drawRoundRect(r1, 5, 5, p);
                // Integer division centres the thumb on the fill's end: a 35 px thumb starts 17 px
                // left of it.
                float tempX = view_width - new_img_width / 2;
                cacheCanvas.drawBitmap(smallBit, tempX, image_height / 2 - 1, p);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        invalidate();
    }

    /**
     * Draws the fill to percent (0 to 100) of the view's width. Before the view is laid out it
     * waits for its width.
     */
    public void move(long percent) {
        // Clamped to 0 to 100, so -5 draws the track with no fill and 250 fills the full view
        // width.
        progress = (int) Math.max(0, Math.min(100, percent));
        // Before layout the width is 0, so drawing is posted to run afterwards; the runnable reads
        // progress when it runs, so several posted calls all draw the latest percentage. Example:
        // 25 on a 600 px view draws 150 px.
        if (getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    init(getWidth() * progress / 100f);
                }
            });
        } else {
            init(getWidth() * progress / 100f);
        }
    }

    /** Upper bound in px for setProgress; negative means none. */
    private int maxSize = -1;

    /** Draws the fill to width px, no further than the bound set by setMaxSize. */
    public void setProgress(int width) {
        // With maxSize 300, a call for 450 draws 300 px and a call for 200 draws 200 px.
        init(maxSize >= 0 ? Math.min(width, maxSize) : width);
    }

    /** The px width the fill is drawn to now. */
    public int getProgress() {
        // A pixel width, not a percentage, even after move(); the fraction is dropped.
        return (int) view_width;
    }

    /** Bounds later setProgress calls to width px (the current width freezes the bar). */
    public void setMaxSize(int width) {
        maxSize = width;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint bmpPaint = new Paint();
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, bmpPaint);
        }
    }
}
