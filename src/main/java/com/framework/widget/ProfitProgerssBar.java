/*
 * Draws one chart row itself on a Canvas: a date string, a solid bar and a money string, all
 * centred on the view's vertical middle. The setters store values and then either redraw (text,
 * colours, values) or re-measure (text sizes, bar height). onDraw lays the three parts out from
 * left to right, using the current text widths each time.
 */
package com.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * One row of the profit chart: the date on the left, then a bar as long as progress / max of the
 * space left, with the money text at the bar's end.
 */
public class ProfitProgerssBar extends View {

    private final Paint datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint moneyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final float density;

    private String date = "";
    private String money = "";
    private float max = 100;
    private float progress;
    /**
     * In raw pixels, unlike the text sizes, which are scaled from sp.
     */
    private int progressHeight = 15;

    public ProfitProgerssBar(Context context) {
        this(context, null);
    }

    public ProfitProgerssBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        datePaint.setColor(Color.parseColor("#666666"));
        moneyPaint.setColor(Color.parseColor("#333333"));
        barPaint.setColor(Color.parseColor("#3D8AF7"));
        // Goes through the sp setters so the default of 14 is scaled by the font scale, as later
        // calls are.
        setTvDateTextSize(14);
        setTvMoneyTextSize(14);
    }

    public void setTvDate(String date) {
        // Null becomes empty so that measureText and drawText never receive null.
        this.date = date == null ? "" : date;
        invalidate();
    }

    public void setTvMoney(String money) {
        this.money = money == null ? "" : money;
        invalidate();
    }

    public void setTvDateColor(int color) {
        datePaint.setColor(color);
        invalidate();
    }

    public void setTvMoneyColor(int color) {
        moneyPaint.setColor(color);
        invalidate();
    }

    /** In sp. */
    public void setTvDateTextSize(int size) {
        datePaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    /** In sp. */
    public void setTvMoneyTextSize(int size) {
        moneyPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    /** Negative values are drawn by their size. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    /** In px. */
    public void setProgressHeight(int height) {
        this.progressHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float text = Math.max(datePaint.getTextSize(), moneyPaint.getTextSize());
        // The height is the larger of the text size and the bar height, plus 16dp of space, plus
        // padding. For example, 14sp at scaledDensity 2 is 28 px, which beats a 15 px bar, so at
        // density 2 the height is 28 + 32 = 60 px before padding.
        int wanted = (int) (Math.max(text, progressHeight) + 16 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float gap = 8 * density;

        Paint.FontMetrics dateMetrics = datePaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent puts the middle of the
        // glyph box on centerY.
        canvas.drawText(date, left, centerY - (dateMetrics.ascent + dateMetrics.descent) / 2, datePaint);
        float barStart = left + datePaint.measureText(date) + gap;

        float moneyWidth = moneyPaint.measureText(money);
        // The bar gets whatever width remains after the date, two gaps and the money text. It is
        // clamped to 0, so a narrow view draws an empty bar rather than one running backwards.
        float room = Math.max(0, right - barStart - gap - moneyWidth);
        // Take a width of 300, a date 60 px wide, money text 50 px wide and a 16 px gap (density
        // 2): barStart is 76 and room is 158. A progress of 50 out of a max of 100 gives a ratio
        // of 0.5 and a barEnd of 155. Progress above max stops at the full room, and a max of zero
        // or less draws no bar.
        float ratio = max > 0 ? Math.min(1f, Math.abs(progress) / max) : 0;
        float barEnd = barStart + room * ratio;
        bar.set(barStart, centerY - progressHeight / 2f, barEnd, centerY + progressHeight / 2f);
        canvas.drawRect(bar, barPaint);

        Paint.FontMetrics moneyMetrics = moneyPaint.getFontMetrics();
        // The money text follows the end of the bar, so it moves left as the bar gets shorter.
        canvas.drawText(money, barEnd + gap, centerY - (moneyMetrics.ascent + moneyMetrics.descent) / 2, moneyPaint);
    }
}
