/*
 * Draws an animated progress bar on a SurfaceView: a gradient bar grows from the left edge toward
 * a target percentage, with a scaled thumb bitmap riding its tip. The constructor reads the
 * colors, picks the bar and thumb sizes from the screen width, and registers the view as its own
 * surface callback. When the surface is created, run is submitted to the application's executor
 * and calls Draw in a loop while flag is set, advancing view_width until it passes max. startAnim
 * sets the target percentage, or stops the loop when given 0; surfaceDestroyed also stops it.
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
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.framework.util.Util;
import com.galdarix.hairy.R;
import com.galdarix.hairy.application.HRApplication;

public class TestView extends SurfaceView implements SurfaceHolder.Callback,
        Runnable {

    private SurfaceHolder mHolder;

    /**
     * 画刷
     */
    private Paint mPaint;

    private Paint mPaintUp;

    private Context context;

    /**
     * 用于绘制的canvas
     */
    private Canvas mCanvas;
    /**
     * 绘制的内容区域
     */
    private Rect mBound;
    private String mTitleText;
    private int mTitleTextColor;
    private int mTitleTextSize;

    /**
     * additional
     */
    private int view_height;

    // 用于循环绘制的线程
    private Thread t;

    /**
     * 线程控制标志位
     */
    private volatile boolean flag;

    // the last view width-max
    private float max = 0;
    // temp view width for interrupt
    private float view_width = 0;

    private int view_base_width = 0;
    float progress = 1;
    boolean isShow = true;

    private int new_img_height = 0;
    private int new_img_width = 0;
    Bitmap smallBit;

    int image_width;

    LinearGradient lg;

    int xishu = 0;

    private int progress_start_color;
    private int progress_end_color;
    private int progress_back_color;

    private static final int DEFAULT_START_COLOR = Color.parseColor("#34DAB5");
    private static final int DEFAULT_END_COLOR = Color.parseColor("#27A5FE");
    private static final int DEFAULT_BACK_COLOR = Color.parseColor("#f7f7f7");

    int image_height;

    DisplayMetrics metric;

    /**
     * the paint
     */
    Paint p, pBack;

    public TestView(Context context) {
        this(context, null);

    }

    public TestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Styleable indexes 0, 1 and 2 are read as the start, end and back colors, and each falls back
     * to its default when unset. The context must be an Activity so the display metrics can be
     * read.
     */
    public TestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 获得我们所定义的自定义样式属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TestView, defStyle, 0);
        if (typedArray != null) {
            progress_start_color = typedArray.getColor(0, DEFAULT_START_COLOR);
            progress_end_color = typedArray.getColor(1, DEFAULT_END_COLOR);
            progress_back_color = typedArray.getColor(2, DEFAULT_BACK_COLOR);

            typedArray.recycle();
        }

        metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metric);
        view_base_width = metric.widthPixels;

        smallBit = BitmapFactory.decodeResource(getResources(),
                R.drawable.thumb);

        // Three width buckets set the bar thickness and thumb size: wider than 730 px gives 8 and
        // 35, 470 to 730 px gives 4 and 18, and anything narrower gives 2 and 16.
        if (view_base_width > 730) {
            image_width = 8;
            image_height = 8;
            new_img_height = 35;
            new_img_width = 35;
            smallBit = zoomImg(smallBit, new_img_width, new_img_height);
        } else if (view_base_width >= 470 && view_base_width <= 730) {
            image_width = 4;
            image_height = 4;
            new_img_height = 18;
            new_img_width = 18;
            smallBit = zoomImg(smallBit, new_img_width, new_img_height);
        } else {
            image_width = 2;
            image_height = 2;
            new_img_height = 16;
            new_img_width = 16;
            smallBit = zoomImg(smallBit, new_img_width, new_img_height);
        }

        mHolder = getHolder();
        mHolder.addCallback(this);

        p = new Paint();
        setFocusable(true);
        p.setStrokeWidth(image_height);
        p.setAntiAlias(true);
        p.setDither(true);

        pBack = new Paint();
        pBack.setColor(progress_back_color);
        pBack.setStrokeWidth(image_height);

        mPaint = new Paint();
        mPaint.setColor(Util.initTextColor(context, R.color.sss));

        mPaintUp = new Paint();
        mPaintUp.setColor(Util.initTextColor(context, R.color.title_bg));
    }

    // plus the anim class
    public void startAnim(int num) {
        startAnim(num, progress_back_color);
    }

    /**
     * num is a percentage of the view width, and Draw reads it only while view_width is still 0. A
     * num of 0 clears flag, so run stops after its current pass. back replaces the fill color from
     * the next frame on.
     */
    public void startAnim(int num, int back) {
        xishu = num;
        progress_back_color = back;
        if (num == 0) {
            flag = false;
        }

    }

    /**
     * 来一个方法放大图像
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
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                true);
        return newbm;
    }

    public void Draw() {
        // draw into an off-screen bitmap first, then copy it onto the surface
        Bitmap memBm = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(memBm);
        c.setBitmap(memBm);

        // lockCanvas returns null while the surface is unavailable; in that case the frame is
        // dropped and the scratch bitmap is freed.
        mCanvas = mHolder.lockCanvas();
        if (mCanvas == null) {
            memBm.recycle();
            return;
        }

        // The gradient spans 0 to view_width, so the full color range stretches across whatever
        // length the bar has now.
        lg = new LinearGradient(0, 0, view_width, image_height, progress_start_color, progress_end_color, Shader.TileMode.CLAMP);
        p.setShader(lg);

        c.drawColor(progress_back_color);

        RectF r = new RectF();
        r.left = 0;
        r.top = 0;
        r.right = getWidth();
        r.bottom = getHeight() / 2f;

        RectF rr = new RectF();
        rr.left = 0;
        rr.top = getHeight() / 2f;
        rr.right = getWidth();
        rr.bottom = getHeight();

        // The top half is filled with the title_bg color and the bottom half with the sss color,
        // and the 5 px rounded corners let the background fill show through at the corners.
        c.drawRoundRect(r, 5, 5, mPaintUp);
        c.drawRoundRect(rr, 5, 5, mPaint);
        // The target is set only before growth starts. For a 1000 px wide view and an xishu of 60,
        // max is 600, and it is not recomputed once view_width moves past 0.
        if (view_width == 0) {
            max = getWidth() * (xishu / 100f);
        }
        if (view_width > 0) {
            RectF r1 = new RectF();
            r1.left = 0;
            r1.top = image_height;
            r1.right = view_width;
            r1.bottom = image_height * 2;
            c.drawRoundRect(r1, 5, 5, p);
            // Centers the thumb on the bar's tip: with a 35 px thumb the integer half is 17. The y
            // offset is -image_height / 2 - 1, which is -5 for an 8 px bar.
            float tempX = view_width - new_img_width / 2;
            c.drawBitmap(smallBit, tempX, -image_height / 2 - 1, p);
        }
        mCanvas.drawBitmap(memBm, 0, 0, null);
        mHolder.unlockCanvasAndPost(mCanvas);
        memBm.recycle();
    }

    /**
     * flag must be set before the submit, or run would return at once.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        flag = true;
        HRApplication.getExecutorServiceInstance().submit(this);
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Draw();
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        flag = false;
    }

    @Override
    public void run() {
        // Each pass draws one frame. Only when max is above 1 does the loop wait 5 ms and grow the
        // bar by 10.1 px; otherwise it keeps redrawing at the same width until flag is cleared.
        while (flag) {
            Draw();
            try {

                if (max > 1) {
                    Thread.sleep(5);
                    view_width += 10.1f;
                    // With a max of 600, the step to 606 px passes max and ends the loop without
                    // drawing again, so the last frame shown is at about 596 px.
                    if (view_width > max) {
                        flag = false;
                    }
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Wipes every pixel of the given canvas to transparent with the CLEAR transfer mode, then asks
     * the view to redraw.
     */
    public void clear(Canvas aCanvas) {
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        aCanvas.drawPaint(paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        invalidate();
    }

}
