/*
 * Draws a ring with a filled center, two thin contour circles, a progress arc and centered text
 * lines, all fitted into a square. Sizes and colors come from styled attributes in the
 * constructor; onSizeChanged then runs calculateBounds and setupPaints, so setters for widths and
 * colors take effect only at the next size change. Handler message 0 drives redraws: each message
 * invalidates, and while spinning it advances progress by spinSpeed and reschedules itself after
 * animationDelay milliseconds. The setProgress family turns spinning off and shows a fixed arc
 * instead.
 */
package com.galdarix.hairy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.galdarix.hairy.R;

/**
 * The <code>ProgressWheel</code> is a ring-shaped progress animation.
 */
public class ProgressWheel extends View {

    // Sizes (with defaults)
    private int viewHeight = 0;
    private int viewWidth = 0;
    private int radius = 100;
    private int innerRadius = 80;
    private int barLength = 60;
    private int barWidth = 20;
    private int rimWidth = 20;
    private int textSize = 20;
    private float contourSize = 0;
    /**
     * Offsets applied by the previous calculateBounds, kept so the next call can undo them before
     * adding new ones.
     */
    private int lastHorizontalOffset = 0;
    private int lastVerticalOffset = 0;

    // Padding (with defaults)
    private int topPadding = 5;
    private int bottomPadding = 5;
    private int leftPadding = 5;
    private int rightPadding = 5;

    // Colors (with defaults)
    private int barColor = 0xAA000000;
    private int contourColor = 0xAA000000;
    private int centerColor = 0x00000000;
    private int rimColor = 0xAADDDDDD;
    private int textColor = 0xFF000000;

    // Paints
    private Paint barPaint = new Paint();
    private Paint centerPaint = new Paint();
    private Paint rimPaint = new Paint();
    private Paint textPaint = new Paint();
    private Paint contourPaint = new Paint();

    // Rectangles
    private RectF circleBounds = new RectF();
    private RectF barBounds = new RectF();
    private RectF outerContourBounds = new RectF();
    private RectF innerContourBounds = new RectF();

    // Animation
    int spinSpeed = 2;
    int animationDelay = 0;
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Update the progress bar
            // Trigger the next redraw
            invalidate();
            // Dropping pending ticks first keeps at most one in the queue, so repeated
            // startSpinning or setProgress calls do not speed up the spin.
            handler.removeMessages(0);
            if (spinning) {
                progress+=spinSpeed;
                // Wraps after a full turn: with spinSpeed 2, progress goes from 360 to 362 and
                // resets to 0.
                if (progress > 360) {
                    progress = 0;
                }
                handler.sendEmptyMessageDelayed(0, animationDelay);
            } else {
                invalidate();
            }
        }

    };
    int progress = 0;
    boolean spinning = false;

    // Other
    private String text = "";
    private String[] textLines = {};

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);



        // The array is consumed and recycled by parseAttributes.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.g);

        parseAttributes(array);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int widthWithoutPadding = width - getPaddingLeft() - getPaddingRight();
        int heightWithoutPadding = height - getPaddingTop() - getPaddingBottom();

        // The smaller padded side wins, so the view is square: a 300 by 200 measure with 10 of
        // padding on each side gives 180 inside and 200 by 200 overall.
        int size = widthWithoutPadding > heightWithoutPadding ? heightWithoutPadding : widthWithoutPadding;

        setMeasuredDimension(size + getPaddingLeft() + getPaddingRight(), size + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Both run before invalidate, so the next onDraw uses rectangles and stroke widths for the
        // new size.
        calculateBounds();
        setupPaints();

        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the tick loop on reattach, since onDetachedFromWindow removes pending ticks.
        if (spinning) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }

    private void setupPaints() {
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setStyle(Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        contourPaint.setColor(contourColor);
        contourPaint.setAntiAlias(true);
        contourPaint.setStyle(Style.STROKE);
        contourPaint.setStrokeWidth(contourSize);
    }

    /**
     * Calculate the bounds of the several areas in this view.
     */
    private void calculateBounds() {

        int availableWidth = viewWidth;
        int availableHeight = viewHeight;

        int sideLength = Math.min(availableWidth, availableHeight);

        // Leftover length on the longer side is split evenly into extra padding to center the
        // square.
        int horizontalOffset = availableWidth - sideLength;
        int verticalOffset = availableHeight - sideLength;


        // getPaddingTop returns the field set by the previous call, so half the old offset is
        // removed before half the new one is added. For a 300 by 200 view with padding 5, the
        // first call gives left and right 5 - 0 + 50 = 55, and a second call at the same size
        // gives 55 - 50 + 50 = 55, so the values stay stable.
        topPadding = getPaddingTop() - lastVerticalOffset / 2 + verticalOffset / 2;
        bottomPadding = getPaddingBottom() - lastVerticalOffset / 2 + verticalOffset / 2;

        leftPadding = getPaddingLeft() - lastHorizontalOffset / 2 + horizontalOffset / 2;
        rightPadding = getPaddingRight() - lastHorizontalOffset / 2 + horizontalOffset / 2;
        lastVerticalOffset = verticalOffset;
        lastHorizontalOffset = horizontalOffset;


        int width = getWidth();
        int height = getHeight();


        circleBounds =  new RectF(leftPadding,
                topPadding,
                width - rightPadding,
                height - bottomPadding);


        // Inset from circleBounds by barWidth on every side; the center, rim and bar are all drawn
        // on this path.
        barBounds = new RectF(leftPadding + barWidth,
                topPadding + barWidth,
                width - rightPadding - barWidth,
                height - bottomPadding - barWidth);

        // A stroke is centered on its path, so the rim spans rimWidth/2 on each side of barBounds;
        // the contours sit just inside and outside it, moved a further half contour width so their
        // strokes meet the rim edge.
        innerContourBounds = new RectF(barBounds.left + (rimWidth/2.0f) + (contourSize/2.0f), barBounds.top + (rimWidth/2.0f) + (contourSize/2.0f), barBounds.right - (rimWidth/2.0f) - (contourSize/2.0f), barBounds.bottom - (rimWidth/2.0f) - (contourSize/2.0f));
        outerContourBounds = new RectF(barBounds.left - (rimWidth/2.0f) - (contourSize/2.0f), barBounds.top - (rimWidth/2.0f) - (contourSize/2.0f), barBounds.right + (rimWidth/2.0f) + (contourSize/2.0f), barBounds.bottom + (rimWidth/2.0f) + (contourSize/2.0f));

        // onDraw sizes everything from the rectangles, not from these values; innerRadius is
        // exposed through its getter.
        radius = (width - rightPadding - barWidth) / 2;
        innerRadius = radius - barWidth + 1;
    }

    private void parseAttributes(TypedArray a) {
        // Each attribute is read by index with the current field as its default, so missing
        // attributes keep the values declared above; dimensions are truncated to int.
        barWidth = (int) a.getDimension(10, barWidth);
        rimWidth = (int) a.getDimension(5, rimWidth);
        spinSpeed = (int) a.getDimension(6, spinSpeed);
        animationDelay = a.getInteger(7, animationDelay);
        // A negative delay is clamped to 0, so ticks are posted immediately.
        if(animationDelay < 0) {
            animationDelay =0;
        }

        barColor = a.getColor(3, barColor);

        barLength = (int) a.getDimension(11, barLength);

        textSize = (int) a.getDimension(2, textSize);
        textColor = a.getColor(1, textColor);

        // Text is set only when present, through setText, so it is split into lines.
        if (a.hasValue(0)) {
            setText(a.getString(0));
        }

        rimColor = a.getColor(4, rimColor);
        centerColor = a.getColor(8, centerColor);
        contourColor = a.getColor(12, contourColor);
        contourSize = a.getDimension(13, contourSize);

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A start of 360 with a sweep of 360 draws a full circle; centerPaint fills the oval and
        // the other paints stroke it, all beneath the bar.
        canvas.drawArc(barBounds, 360, 360, false, centerPaint);
        canvas.drawArc(barBounds, 360, 360, false, rimPaint);
        canvas.drawArc(outerContourBounds, 360, 360, false,
                contourPaint);
        canvas.drawArc(innerContourBounds, 360, 360, false,
                contourPaint);

        // Angles start at 3 o'clock and run clockwise, so -90 is the top. Spinning shows a
        // barLength-degree segment that moves with progress; otherwise an arc grows from the top,
        // and progress 90 fills a quarter.
        if (spinning) {
            canvas.drawArc(barBounds, progress - 90, barLength, false, barPaint);
        } else {
            canvas.drawArc(barBounds, -90, progress, false, barPaint);
        }

        float textHeight = textPaint.descent() - textPaint.ascent();
        // Shifting the baseline by half the text height minus the descent centers each line's box
        // vertically; each line is also centered horizontally by half its measured width.
        float verticalTextOffset = (textHeight / 2) - textPaint.descent();

        for (String line : textLines) {
            float horizontalTextOffset = textPaint.measureText(line) / 2;
            canvas.drawText(line, this.getWidth() / 2 - horizontalTextOffset,
                    this.getHeight() / 2 + verticalTextOffset, textPaint);
        }
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void resetProgress() {
        progress = 0;
        // Also sets the center text to 0%, and asks for the redraw directly rather than through
        // the handler.
        setText("0%");
        invalidate();
    }

    public void stopSpinning() {
        // No redraw is requested, so the last drawn frame stays until something else invalidates.
        spinning = false;
        progress = 0;
        handler.removeMessages(0);

    }

    /**
     * Puts the view on spin mode
     */
    public void startSpinning() {
        spinning = true;
        // The first message starts the handler's self-rescheduling loop.
        handler.sendEmptyMessage(0);
    }

    /**
     * Increment the progress by 1 (of 360)
     */
    public void incrementSpin() {
        // With spinning off, the handler redraws once instead of rescheduling.
        spinning = false;
        progress ++;
        if (progress > 360) {
            progress = 0;
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * Set the progress to a specific value
     */
    public void setProgress(int i) {
        spinning = false;
        progress = i;
        handler.sendEmptyMessage(0);
    }

    /**
     * Set the progress to a percentage (0-100)
     */
    public void setProgressPercent(int i) {
        spinning = false;
        // Maps percent to degrees: 25 gives 90 and 100 gives 360; the float division keeps values
        // such as 33 at 118.
        progress = (int) (360 * (i/100.0f));
        handler.sendEmptyMessage(0);
    }

    /**
     * Set the text shown in the center, one line per "\n"
     *
     * @param text
     *            the text you want to display
     */
    public void setText(String text) {
        this.text = text;
        // onDraw renders these lines, so new text shows at the next redraw.
        textLines = this.text.split("\n");
    }

    public int getInnerRadius() {
        return innerRadius;
    }

    public void setInnerRadius(int innerRadius) {
        this.innerRadius = innerRadius;
    }

    public int getBarLength() {
        return barLength;
    }

    public void setBarLength(int barLength) {
        // onDraw reads this on every spinning frame, so a change shows at the next tick.
        this.barLength = barLength;
    }

    public int getBarWidth() {
        return barWidth;
    }

    /**
     * Stored only; strokes and bounds pick it up at the next size change.
     */
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getPaddingTop() {
        // Returns the field, not framework padding; onMeasure and calculateBounds both read
        // padding through these overrides.
        return topPadding;
    }

    public void setTopPadding(int topPadding) {
        // Overwritten by calculateBounds at the next size change.
        this.topPadding = topPadding;
    }

    @Override
    public int getPaddingBottom() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    @Override
    public int getPaddingLeft() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    @Override
    public int getPaddingRight() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int barColor) {
        // Like the other color setters, this only updates the field; setupPaints applies it on the
        // next size change.
        this.barColor = barColor;
    }

    public int getCenterColor() {
        return centerColor;
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }

    public int getRimColor() {
        return rimColor;
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
    }

    public Shader getRimShader() {
        return rimPaint.getShader();
    }

    public void setRimShader(Shader shader) {
        // Goes straight onto rimPaint, so it shows at the next redraw without a size change;
        // setupPaints sets color, style and width but not the shader.
        this.rimPaint.setShader(shader);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getSpinSpeed() {
        return spinSpeed;
    }

    public void setSpinSpeed(int spinSpeed) {
        // Read on each tick, so it applies at once while spinning.
        this.spinSpeed = spinSpeed;
    }

    public int getRimWidth() {
        return rimWidth;
    }

    public void setRimWidth(int rimWidth) {
        this.rimWidth = rimWidth;
    }

    public int getAnimationDelay() {
        return animationDelay;
    }

    public void setAnimationDelay(int animationDelay) {
        this.animationDelay = animationDelay;
    }
}
