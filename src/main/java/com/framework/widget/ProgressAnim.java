/*
 * Draws a horizontal progress track with a gradient-filled segment and a thumb image at the fill's
 * end, all painted into an off-screen bitmap that onDraw copies onto the view. init(width) is the
 * main painter: it rebuilds the gradient, replaces the cache bitmap, draws the background track,
 * then the fill and thumb, and invalidates. cut() paints the same way from a percentage of the
 * view's width, and setMProgress and setProgress drive init with pixel widths, the latter through
 * a ValueAnimator. Thumb size and track thickness follow screen density, chosen once in the
 * constructor, and the context passed in must be an Activity because the screen width is read
 * through its window manager.
 */
package com.framework.widget;

import android.animation.ValueAnimator;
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

public class ProgressAnim extends View {

    private static final int DEFAULT_START_COLOR = Color.parseColor("#34DAB5");
    private static final int DEFAULT_END_COLOR = Color.parseColor("#27A5FE");
    private static final int DEFAULT_BACK_COLOR = Color.parseColor("#efefef");
    /**
     * Last percentage given to cut(), after its clamping; onDraw repaints from it the first time
     * it finds view_width at zero.
     */
    int progress;
    Paint p, pBack;
    LinearGradient lg;
    private int progress_start_color;
    private int progress_end_color;
    private int progress_back_color;
    private Bitmap cacheBitmap;
    Canvas cacheCanvas;
    float scale;
    Bitmap smallBit;
    private int view_height;
    /**
     * Right end of the fill in px. init() does not update this field, so callers that go through
     * init() set it themselves; zero makes onDraw fall back to cut(progress).
     */
    private float view_width = 0;
    /**
     * Full screen width in px; the cache bitmap and the background track span this, not the view's
     * own width.
     */
    private int view_base_width = 0;
    boolean isShow = true;
    /**
     * Size of the scaled thumb; its height also sets the cache height (twice it) and the track's
     * top row.
     */
    private int new_img_height = 0;
    private int new_img_width = 0;
    float max = 0;

    private Context context;

    public ProgressAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Colours are read by index 0, 1 and 2 of the PadProgressBar styleable; any not set in XML
        // fall back to the defaults above.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PadProgressBar);
        if (a != null) {
            progress_start_color = a.getColor(0, DEFAULT_START_COLOR);
            progress_end_color = a.getColor(1, DEFAULT_END_COLOR);
            progress_back_color = a.getColor(2, DEFAULT_BACK_COLOR);
            a.recycle();
        }
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        view_base_width = metric.widthPixels;
        smallBit = BitmapFactory.decodeResource(getResources(), R.drawable.thumb);
        scale = context.getResources().getDisplayMetrics().density;
        // Thumb size in px by density: above 3.2 it is 28 by 16, 2.9 to 3.2 gives 21 by 8, 1.7 to
        // 2.2 gives 14 by 8, and every other density, including those between 2.2 and 2.9, gets 10
        // by 6. The same tiers pick the track thickness in init() and cut().
        if(scale > 3.2){
            smallBit = zoomImg(smallBit,28, 16);
        }else if(scale >= 2.9 && scale <= 3.2){
            smallBit = zoomImg(smallBit,21, 8);
        }else if(scale >= 1.7 && scale <= 2.2){
            smallBit = zoomImg(smallBit,14, 8);
        }else{
            smallBit = zoomImg(smallBit,10, 6);
        }
        // Read back from the scaled bitmap so later layout uses its real size.
        new_img_height = smallBit.getHeight();
        new_img_width = smallBit.getWidth();
        p = new Paint();
        pBack = new Paint();
        pBack.setColor(progress_back_color);
        pBack.setStrokeWidth(new_img_height);
        p.setStrokeWidth(new_img_height);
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
        // The two axes scale independently, so the aspect ratio is not kept: a 56 by 32 source
        // asked for 28 by 16 gets 0.5 on both axes, but asked for 21 by 8 it gets 0.375 and 0.25.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    public void init(float view_width) {
        // The gradient runs from the origin to (fill width, thumb height), so the whole
        // start-to-end colour range spans only the filled part, whatever its length; CLAMP holds
        // the end colour past it.
        lg = new LinearGradient(0, 0, view_width, new_img_height, progress_start_color, progress_end_color, Shader.TileMode.CLAMP);
        p.setShader(lg);
        // The old cache is recycled before a new one is made on each call, so its memory does not
        // build up across the many repaints of an animation; the canvas is dropped with it so a
        // fresh one is bound to the new bitmap below.
        if (cacheBitmap != null) {
            isShow = false;
            if (!cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
                cacheBitmap = null;
            }
            cacheCanvas = null;
        }
        // Twice the thumb height h tall: the thumb covers rows h/2 to 3h/2 and the track starts at
        // row h.
        cacheBitmap = Bitmap.createBitmap(view_base_width, new_img_height * 2, Bitmap.Config.ARGB_8888);
        if (cacheCanvas == null) {
            cacheCanvas = new Canvas();
            cacheCanvas.setBitmap(cacheBitmap);
        }
        RectF r = new RectF();
        r.left = 0;
        r.top = new_img_height;
        r.right = view_base_width;
        // Track thickness is Px2Dip of a per-density constant, the constant divided by density and
        // rounded. At density 3.0 that is 6 / 3 + 0.5 = 2.5, truncated to 2 px; at 3.5 it is 10 /
        // 3.5 + 0.5, truncated to 3 px; at 2.5, which falls to the last branch, 2 / 2.5 + 0.5
        // gives 1 px.
        if(scale > 3.2){
            r.bottom = new_img_height + Px2Dip(context,10);
        }else if(scale >= 2.9 && scale <= 3.2){
            r.bottom = new_img_height + Px2Dip(context,6);
        }else if(scale >= 1.7 && scale <= 2.2){
            r.bottom = new_img_height + Px2Dip(context,4);
        }else{
            r.bottom = new_img_height + Px2Dip(context,2);
        }
        cacheCanvas.drawRoundRect(r, 5, 5, pBack);
        // With a zero or negative width only the empty track is drawn.
        if (view_width > 0) {
            try {
                RectF r1 = new RectF();
                r1.left = 0;
                r1.top = new_img_height;
                r1.right = view_width;
                if(scale > 3.2){
                    r1.bottom = new_img_height + Px2Dip(context,10);
                }else if(scale >= 2.9 && scale <= 3.2){
                    r1.bottom = new_img_height + Px2Dip(context,6);
                }else if(scale >= 1.7 && scale <= 2.2){
                    r1.bottom = new_img_height + Px2Dip(context,4);
                }else{
                    r1.bottom = new_img_height + Px2Dip(context,2);
                }
                cacheCanvas.drawRoundRect(r1, 5, 5, p);
                // Centres the thumb horizontally on the fill's end; new_img_width / 2 is integer
                // division, so a 21 px thumb starts 10 px left of it.
                float tempX = view_width - new_img_width / 2;
                // A top of half the thumb height puts the thumb's middle on the track's top row.
                cacheCanvas.drawBitmap(smallBit, tempX, new_img_height / 2, p);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        invalidate();
    }

    public void cut(int progress) {
        // Zero becomes 1, so an empty bar still shows a sliver, and 99 becomes 98; 100 and above
        // are left as given.
        if (progress == 0) {
            progress = 1;
        }
        if (progress > 98) {
            if (progress < 100) {
                progress = 98;
            }
        }
        // The fill comes from the view's laid-out width while the track spans the screen width; a
        // 1000 px wide view at 50 gives a 500 px fill, and a view not yet laid out gives 0.
        view_width = getWidth() * ((float) progress / (float) 100);
        this.progress = progress;
        lg = new LinearGradient(0, 0, view_width, new_img_height, progress_start_color, progress_end_color, Shader.TileMode.CLAMP);
        p.setShader(lg);
        if (cacheBitmap != null) {
            isShow = false;
            if (!cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
                cacheBitmap = null;
            }
            cacheCanvas = null;
        }
        cacheBitmap = Bitmap.createBitmap(view_base_width, new_img_height * 2, Bitmap.Config.ARGB_8888);
        if (cacheCanvas == null) {
            cacheCanvas = new Canvas();
            cacheCanvas.setBitmap(cacheBitmap);
        }
        RectF r = new RectF();
        r.left = 0;
        r.top = new_img_height;
        r.right = view_base_width;
        if(scale > 3.2){
            r.bottom = new_img_height + Px2Dip(context,10);
        }else if(scale >= 2.9 && scale <= 3.2){
            r.bottom = new_img_height + Px2Dip(context,6);
        }else if(scale >= 1.7 && scale <= 2.2){
            r.bottom = new_img_height + Px2Dip(context,4);
        }else{
            r.bottom = new_img_height + Px2Dip(context,2);
        }
        cacheCanvas.drawRoundRect(r,5,5,pBack);
        try {
            // At 100 or above no fill or thumb is drawn, leaving only the background track,
            // whereas init() draws them for any positive width.
            if (view_width > 0 && progress < 100) {
                RectF r1 = new RectF();
                r1.left = 0 ;
                r1.top = new_img_height;
                r1.right = view_width;
                if(scale > 3.2){
                    r1.bottom = new_img_height + Px2Dip(context,10);
                }else if(scale >= 2.9 && scale <= 3.2){
                    r1.bottom = new_img_height + Px2Dip(context,6);
                }else if(scale >= 1.7 && scale <= 2.2){
                    r1.bottom = new_img_height + Px2Dip(context,4);
                }else{
                    r1.bottom = new_img_height + Px2Dip(context,2);
                }
                cacheCanvas.drawRoundRect(r1, 5, 5, p);
                float tempX = view_width - new_img_width / 2;
                cacheCanvas.drawBitmap(smallBit, tempX, new_img_height / 2, p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }
    /** Draws the fill in one colour instead of the start-to-end gradient; takes effect on the next cut(). */
    public void setProgressColor(int color) {
        progress_start_color = color;
        progress_end_color = color;
    }

    /** Fill end in px set by setMProgress/setProgress, length in ms of a setProgress move, and whether the end is final. */
    private int mProgress;
    private int duration = 300;
    private boolean finished;
    private ValueAnimator animator;

    /** Draws the fill to width px at once; ignored once setProgress gave the final width. */
    public void setMProgress(int width) {
        if (finished) {
            return;
        }
        // Recorded as the starting point for the next setProgress move.
        mProgress = width;
        view_width = width;
        init(width);
    }

    /** Length in ms of the move that setProgress makes. */
    public void setDuration(int duration) {
        // Negative values become 0, which makes a move jump straight to its target.
        this.duration = Math.max(0, duration);
    }

    /**
     * Moves the fill end from where it is to width px over the duration. A negative value -w is
     * the final width w: the bar moves there and then stays (later calls are ignored).
     */
    public void setProgress(int width) {
        if (finished) {
            return;
        }
        // finished is set before the move runs, so setMProgress is ignored from here on too. Zero
        // is not negative, so setProgress(0) is not final.
        if (width < 0) {
            finished = true;
            width = -width;
        }
        // A running move is cancelled and the new one starts from the width drawn now, not from
        // the old target: a move from 0 to 200 interrupted at 120 by a call for 300 restarts at
        // 120.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
            mProgress = (int) view_width;
        }
        animator = ValueAnimator.ofInt(mProgress, width);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                view_width = value;
                // Each frame repaints the whole cache at the animated width.
                init(value);
            }
        });
        // mProgress holds the target rather than the animated value, so a call made after this
        // move ends starts from here.
        mProgress = width;
        animator.start();
    }

    /** 将px值转换为dp值 */
    public static int Px2Dip(Context context, float pxValue) {
        // Divides by density and rounds to nearest by adding 0.5 before truncating: 10 px at
        // density 2.0 gives 5.5, so 5.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f); }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint bmpPaint = new Paint();
        if (cacheBitmap != null) {
            canvas.drawBitmap(cacheBitmap, 0, 0, bmpPaint);
        }
        // A zero width means nothing has set one yet, so the first draw paints from progress;
        // cut() replaces view_width at once and invalidates, and with progress still 0 it shows 1
        // percent.
        if (view_width == 0) {
            view_width = getMeasuredWidth();
            cut(progress);
        }
    }
}
