/*
 * Scratch-card view in which finger strokes erase a cover bitmap drawn over a prize layout.
 * init(category, content) must run before categories 1 to 4 are drawn, because it loads and scales
 * the prize background and measures the text segments the draw methods position. onMeasure builds
 * the offscreen cover mBitmap, touches extend mPath, and onDraw erases the path from mBitmap with
 * DST_OUT before drawing it over the prize. On each finger lift a background thread counts cleared
 * pixels under a lock on the view. Past 50% it sets isComplete; from then on the cover is skipped,
 * CompleteListener fires once, and taps on the button region reach ClickListener.
 */
package com.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galdarix.hairy.R;
import com.galdarix.hairy.util.ScreenUtils;

public class GuaGuaka extends View {
    private static final String DEFAULT_TEXT = "你好,世界";
    private Context context;

    /**
     * Default for the text-size attribute. It is used as raw pixels, since getDimension does not
     * convert its default.
     */
    private static final int DEFAULT_TEXT_SIZE = 12;
    /**
     * 默认的文字颜色
     */
    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#6d4521");

    /**
     * Red used for the amount, the unit and the button.
     */
    private static final int TEXT_COLOR_RED = Color.parseColor("#ff5500");

    /**
     * 画笔
     */
    private Paint mOutterPaint;

    /**
     * Fill paint shared by all prize drawing. Each step sets its own color and text size first,
     * because the previous step leaves them changed.
     */
    private Paint mBackPaint;

    /**
     * Holds every stroke made so far and is not reset in this class; drawPath replays all of it
     * onto the cover each frame.
     */
    private Path mPath;

    /**
     * mCanvas draws into mBitmap, the cover layer, and onMeasure replaces both on every pass.
     */
    private Canvas mCanvas;

    private Bitmap mBitmap;
    /**
     * 手指移动的坐标
     */
    private int mLastX;
    private int mLastY;
    /**
     * Read from attribute index 0. init measures it into mTextBound to set the baseline of the
     * prize lines, so it must be non-null by then.
     */
    private String mText;
    /**
     * 记录内部的区域
     */
    private Rect mTextBound;
    private int mText_Color;
    private float xTextSize;
    /**
     * 0 draws the no-prize state, 1 to 3 an amount with a type label, and 4 a goods prize. Any
     * other value draws only the background fill.
     */
    private int mCategory;
    private String mContent;

    /**
     * Cover image, stretched over mBitmap in onMeasure.
     */
    private Bitmap mOutbitmap;
    /**
     * Prize backdrop, scaled to 90% by 80% of the view and drawn at 5% and 10% offsets. That
     * leaves equal side margins and 10% above and below.
     */
    private Bitmap backgroundBitmap;
    /**
     * Image shown for category 0.
     */
    private Bitmap emptyBitmap;

    /**
     * 标题宽度
     */
    float text1_Width;
    /**
     * 金额宽度
     */
    float text2_Width;
    /**
     * 单位宽度
     */
    float text3_Width;
    /**
     * 类型宽度
     */
    float text4_Width;

    /**
     * 显示金额的总长度
     */
    float textAccountLong;


    String text1 ;
    String text2 ;
    String text3 ;
    String text4 ;
    String text5 ;

    float text5_Width;
    /**
     * Width of text1 plus text5, used to center the goods line.
     */
    float textGoodsLong;

    public CompleteListener listener;

    private ClickListener click;

    /**
     * Written by the counting thread and read on the UI thread, hence volatile.
     */
    private volatile boolean isComplete = false;
    /**
     * Set in onDraw so complete() is called only once.
     */
    private boolean completeTold = false;




    /**
     * Either listener may be null, since both are checked before use; setting one replaces both.
     */
    public void setListener(CompleteListener listener, ClickListener click) {
        this.listener = listener;
        this.click = click;
    }

    public GuaGuaka(Context context) {
        this(context, null);
    }

    public GuaGuaka(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuaGuaka(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        /**
         * 获得我们所定义的自定义样式属性
         */
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GuaGuaka);
        // Index 1 is read as a color, index 2 as a dimension and index 0 as a string.
        mText_Color = a.getColor(1, DEFAULT_TEXT_COLOR);
        xTextSize = a.getDimension(2, DEFAULT_TEXT_SIZE);
        mText = a.getString(0);
        initView();

    }

    private void initView() {
        // Eraser paint: round caps and joins with a 20 dp stroke make each swipe clear a smooth
        // band. drawPath adds the DST_OUT mode later.
        mOutterPaint = new Paint();
        mOutterPaint.setColor(Color.parseColor("#c0c0c0"));
        mOutterPaint.setAntiAlias(true);
        mOutterPaint.setDither(true);

        mOutterPaint.setStrokeJoin(Paint.Join.ROUND);                       //设置线段连接处的样式为圆弧
        mOutterPaint.setStrokeCap(Paint.Cap.ROUND);                         //让画出的线段无论是粗还是细都具有圆角的效果
        mOutterPaint.setStyle(Paint.Style.STROKE);                          //把画笔设置为描边类型
        //画笔的粗度，单位是像素（px）
        mOutterPaint.setStrokeWidth(ScreenUtils.dip2px(context, 20));

        mBackPaint = new Paint();
        mBackPaint.setColor(Color.GRAY);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        mBackPaint.setStyle(Paint.Style.FILL);


        mPath = new Path();

        mOutbitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ggl_p1);

        mTextBound = new Rect();


        emptyBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ggl_icon_wzj);


    }

    /**
     * Can be called again to change the prize. Scaling the backdrop here needs a measured size;
     * before the first measure, onMeasure scales it instead.
     */
    public void init(int mCategory, String mContent) {
        this.mCategory = mCategory;
        this.mContent = mContent;

        mBackPaint.setTextSize(xTextSize);
        // mText must be non-null here. Its bounds at xTextSize give the baseline offset shared by
        // the prize lines.
        mBackPaint.getTextBounds(mText, 0, mText.length(), mTextBound);

        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ggl_p2);
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            backgroundBitmap = zoomImg(backgroundBitmap, (int) (getMeasuredWidth() * 0.9), (int) (getMeasuredHeight() * 0.8));
        }
        // Amount layout: text2 is measured at double size because drawLiCaiJin draws it at 2 *
        // xTextSize. The four widths add up to textAccountLong, which is used for centering.
        if (mCategory == 1 || mCategory == 2 || mCategory == 3) {
            text1 = "恭喜获得";
            mBackPaint.setTextSize(xTextSize);
            text1_Width = mBackPaint.measureText(text1);

            text2 = mContent;
            mBackPaint.setTextSize(2 * xTextSize);
            text2_Width = mBackPaint.measureText(text2);


            text3 = "元";
            mBackPaint.setTextSize(xTextSize);
            text3_Width = mBackPaint.measureText(text3);

            // The category picks the type label: one for 1, one for 2, and one for any other value
            // in this branch, which is 3.
            if (mCategory == 1)
                text4 = "投资券";
            else if (mCategory == 2)
                text4 = "券包";
            else
                text4 = "理财金";
            mBackPaint.setTextSize(xTextSize);
            text4_Width = mBackPaint.measureText(text4);


            textAccountLong = text1_Width + text2_Width + text3_Width + text4_Width;
        } else if (mCategory == 4) {

            text1 = "恭喜获得";
            mBackPaint.setTextSize(xTextSize);
            text1_Width = mBackPaint.measureText(text1);

            text5 = mContent;
            mBackPaint.setTextSize(2 * xTextSize);
            text5_Width = mBackPaint.measureText(text5);

            textGoodsLong = text1_Width + text5_Width;
        }


    }

    /**
     * 按比例缩放图片
     *
     * @param bm     要缩放的图片
     * @param newWidth 新宽度
     * @param newHeight 新高度
     * @return 新的bitmap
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
        // Width and height scale independently, so the aspect ratio is not kept: 200×100 to 180×80
        // gives factors of 0.9 and 0.8. Passing true to createBitmap turns on filtering while
        // scaling.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // backgroundBitmap is rescaled from its current bitmap on each pass.
        if (backgroundBitmap != null) {
            backgroundBitmap = zoomImg(backgroundBitmap, (int) (width * 0.9), (int) (height * 0.8));
        }

        // A fresh transparent cover replaces the old one, and the cover image is then stretched
        // over it. Earlier strokes return on the next draw, because drawPath replays the whole of
        // mPath.
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawRoundRect(new RectF(0, 0, width, height), 0, 0, mOutterPaint);

        //设置图片缩放大小
        mCanvas.drawBitmap(mOutbitmap, null, new Rect(0, 0, width, height), null);
    }

    /**
     * 手指触摸的不断去刷新路径绘制，手指抬起的时候进行一次统计
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Before completion every event is consumed and only feeds the path.
        if (!isComplete) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = x;
                    mLastY = y;
                    mPath.moveTo(mLastX, mLastY);

                    break;
                case MotionEvent.ACTION_MOVE:

                    int dx = Math.abs(x - mLastX);
                    int dy = Math.abs(y - mLastY);

                    // A segment is added only when a step exceeds 3 px on either axis. mLastX and
                    // mLastY update on every move, so the threshold applies to each event's step,
                    // not to the distance since the last added point.
                    if (dx > 3 || dy > 3)
                        mPath.lineTo(x, y);

                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:

                    // Each lift starts a new counting thread, so several can run at once, and any
                    // of them may set isComplete.
                    new Thread(mrunnable).start();
                    break;
            }
            // Redraws so the stroke shows, since onDraw applies mPath to the cover.
            invalidate();
        } else {
            if (mCategory == 1 || mCategory == 2 || mCategory == 3) {

                // The button area spans width/2 ± width/5 across, and from 3/5 of the height down
                // to 4/5 of the height plus 20 px; with width 500 that is x between 150 and 350.
                // The action is not checked, so down, move and up inside the area each call
                // click().
                if (getWidth() / 2 - getWidth() / 5 < x && x < getWidth() / 2 + getWidth() / 5
                        && getHeight() * 3 / 5 < y && y < getHeight() * 4 / 5 + 20
                        ) {
                    if (click != null) {
                        click.click();
                    }

                }
            }
            result = super.onTouchEvent(event);
        }
        return result;
    }

    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Order: fill, prize content, then the cover unless complete. After completion, complete() is
     * called once, on the first redraw.
     */
    protected void onDraw(Canvas canvas) {
        // A new Paint fills the whole view with the card background on every frame, before the
        // prize is drawn.
        Paint p = new Paint();
        p.setColor(Color.parseColor("#FFF5E8"));
        canvas.drawRect(new RectF(0, 0, getWidth(), getHeight()), p);

        if (mCategory == 0) {
            drawEmpty(canvas);
        } else if (mCategory == 1 || mCategory == 2 || mCategory == 3) {
            drawLiCaiJin(canvas);
        } else if (mCategory == 4) {
            drawGoods(canvas);
        }


        if (isComplete) {
            // the card is scratched once: tell the listener on the first frame after that only
            if (listener != null && !completeTold) {
                completeTold = true;
                listener.complete();
            }

        } else {
            // Strokes are cleared from mBitmap first, then the cover is drawn over the prize.
            drawPath();
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }

    private void drawLiCaiJin(Canvas canvas) {

        canvas.drawBitmap(backgroundBitmap, (int) (getWidth() * 0.05), (int) (getHeight() * 0.1), null);

        mBackPaint.setColor(mText_Color);
        mBackPaint.setTextSize(xTextSize);
        // The segments share one baseline, each starting where the previous one ends. With width
        // 600 and textAccountLong 400, text1 starts at 100 and text2 at 100 plus text1_Width. The
        // baseline is 2/5 of the height plus half of mTextBound's height.
        float x1 = (getWidth() - textAccountLong) / 2;
        canvas.drawText(text1, x1
                , getHeight() * 2 / 5 + mTextBound.height() / 2, mBackPaint);

        mBackPaint.setColor(TEXT_COLOR_RED);
        mBackPaint.setTextSize(2 * xTextSize);
        float x2 = (getWidth() - textAccountLong) / 2 + text1_Width;
        canvas.drawText(text2, x2
                , (getHeight() * 2 / 5 +  mTextBound.height() / 2), mBackPaint);

        mBackPaint.setColor(TEXT_COLOR_RED);
        mBackPaint.setTextSize(xTextSize);
        float x3 = (getWidth() - textAccountLong) / 2 + text1_Width + text2_Width;
        canvas.drawText(text3, x3
                , getHeight() * 2 / 5 + mTextBound.height() / 2, mBackPaint);

        mBackPaint.setColor(mText_Color);
        mBackPaint.setTextSize(xTextSize);
        float x4 = (getWidth() - textAccountLong) / 2 + text1_Width + text2_Width + text3_Width;
        canvas.drawText(text4, x4
                , getHeight() * 2 / 5 + mTextBound.height() / 2, mBackPaint);

        mBackPaint.setColor(TEXT_COLOR_RED);
        // Red rounded button spanning width/2 ± width/5 across, from 3/5 of the height down to 4/5
        // of the height plus 25 px, with 10 px corners.
        canvas.drawRoundRect(new RectF( getWidth() / 2 - getWidth() / 5, getHeight() * 3 / 5, getWidth() / 2 + getWidth() / 5, getHeight() * 4 / 5 + 25), 10, 10, mBackPaint);
        mBackPaint.setColor(Color.parseColor("#ffffff"));
        mBackPaint.setTextSize(xTextSize);
        String use_text = "立即查看";
        // The button text is measured into its own Rect so mTextBound keeps the attribute text's
        // bounds.
        Rect useBound = new Rect();
        mBackPaint.getTextBounds(use_text, 0, use_text.length(), useBound);
        int use_text_width = useBound.width();
        // The label is centered horizontally. Its baseline is the integer midpoint of 3/5 height
        // and 4/5 height plus 15, lowered by half the text height.
        canvas.drawText(use_text, getWidth() / 2 - use_text_width / 2, (getHeight() * 3 / 5 + getHeight() * 4 / 5 + 15) / 2 + useBound.height() / 2, mBackPaint);
    }

    private void drawEmpty(Canvas canvas) {
        // The image is stretched into a horizontally centered rect 20 px narrower than the image,
        // running from 1/5 of the height to 10 px above 3/5 of the height.
        canvas.drawBitmap(emptyBitmap, null, new Rect(getWidth() / 2 - emptyBitmap.getWidth() / 2 + 10, getHeight() / 5, getWidth() / 2 + emptyBitmap.getWidth() / 2 - 10, getHeight() * 3 / 5 - 10), null);
        mBackPaint.setColor(Color.parseColor("#6d4521"));
        mBackPaint.setTextSize(xTextSize);
        String use_text = "没刮到,下次再来吧";
        // Measures into mTextBound, overwriting the bounds that init stored for mText; init
        // measures them again.
        mBackPaint.getTextBounds(use_text, 0, use_text.length(), mTextBound);
        int use_text_width = mTextBound.width();
        canvas.drawText(use_text, getWidth() / 2 - use_text_width / 2, (getHeight() * 3 / 5 + getHeight() * 4 / 5 + 10) / 2 + mTextBound.height() / 2, mBackPaint);
    }


    private void drawGoods(Canvas canvas) {

        canvas.drawBitmap(backgroundBitmap, (int) (getWidth() * 0.05), (int) (getHeight() * 0.1), null);

        mBackPaint.setColor(mText_Color);
        mBackPaint.setTextSize(xTextSize);
        // Centers the two-segment goods line the same way as the amount layout.
        float x1 = (getWidth() - textGoodsLong) / 2;
        canvas.drawText(text1, x1
                , getHeight() * 2 / 5 + mTextBound.height() / 2, mBackPaint);

        mBackPaint.setColor(TEXT_COLOR_RED);
        mBackPaint.setTextSize(2 * xTextSize);
        float x2 = (getWidth() - textGoodsLong) / 2 + text1_Width;
        canvas.drawText(text5, x2
                , getHeight() * 2 / 5 + mTextBound.height() / 2, mBackPaint);



        // The note is 6 px smaller than xTextSize. Its baseline sits its own text height below 3/5
        // of the height.
        mBackPaint.setTextSize(xTextSize-6);
        mBackPaint.setColor(Color.parseColor("#ebb977"));
        String use_text = "客服会在3个工作日内联系您";
        Rect useBound = new Rect();
        mBackPaint.getTextBounds(use_text, 0, use_text.length(), useBound);
        int use_text_width = useBound.width();
        canvas.drawText(use_text, getWidth() / 2 - use_text_width / 2, (getHeight() * 3 / 5 ) + useBound.height(), mBackPaint);
    }

    /**
     * 绘制
     */
    private void drawPath() {
        // DST_OUT leaves pixels under the stroke fully transparent, which is the value the
        // counting thread looks for. Replaying areas that are already cleared changes nothing.
        mOutterPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Locks the same monitor the counting thread holds while copying pixels, so the copy and
        // the stroke drawing never overlap.
        synchronized (this) {
            mCanvas.drawPath(mPath, mOutterPaint);
        }
    }

    private Runnable mrunnable = new Runnable() {



        @Override
        public void run() {
            int w = getWidth();
            int h = getHeight();

            float wipeArea = 0;
            float totalArea = w * h;

            Bitmap bitmap = mBitmap;                                                                      //当前的是涂层的bitmap对象

            int[] mPixels = new int[w * h];

            synchronized (GuaGuaka.this) {
                // Copies the pixels row by row with stride w under the view lock. Counting happens
                // outside the lock, so drawing waits only for the copy.
                bitmap.getPixels(mPixels, 0, w, 0, 0, w, h);
            }

            for (int i = 0; i < w; i++) {
                for (int j = 0; j < h; j++) {
                    int index = i + j * w;
                    // Only pixels whose ARGB value is exactly 0 count as wiped.
                    if (mPixels[index] == 0) {
                        wipeArea++;
                    }
                }
            }

            if (wipeArea > 0 && totalArea > 0) {
                // The integer percent truncates. For 400×200 (80000 px), 40800 cleared pixels give
                // 51 and complete the card, while 40000 give exactly 50 and do not.
                int percent = (int) (wipeArea * 100 / totalArea);
                if (percent > 50) {                                                                     //刮去超过50%就完成刮开处理
                    isComplete = true;
                    // postInvalidate is needed because this runs off the UI thread. The next
                    // onDraw skips the cover and notifies the listener.
                    postInvalidate();                                                                    //强制刷新
                }
            }

        }
    };

    /**
     * Notified once, from onDraw on the UI thread, after more than half of the cover is wiped.
     */
    public interface CompleteListener {
        void complete();

    }

    /**
     * Called for touches in the button area after completion, for categories 1 to 3 only.
     */
    public interface ClickListener {
        void click();
    }
}
