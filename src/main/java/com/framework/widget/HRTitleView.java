package com.framework.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of a screen: a back button on the left (closes the activity unless a listener is
 * set), a title with an optional subtitle in the middle, and an optional text button on the right.
 * Its views are built in code.
 */
public class HRTitleView extends RelativeLayout {

    /** Called when the right button is tapped. */
    public interface OnRightBtnClickListener {
        void onRBtnClick(View v);
    }

    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int SUB_TEXT_COLOR = Color.parseColor("#999999");

    private final ImageView leftBtn;
    private final TextView leftLabel;
    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView rightBtn;

    private OnClickListener leftClickListener;
    private OnRightBtnClickListener rightClickListener;

    public HRTitleView(Context context) {
        this(context, null);
    }

    public HRTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight(dp(48));

        leftBtn = new ImageView(context);
        leftBtn.setScaleType(ImageView.ScaleType.CENTER);
        leftBtn.setImageDrawable(new BackArrowDrawable(TEXT_COLOR, dp(2)));
        leftBtn.setContentDescription("返回");
        leftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(v);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        LayoutParams leftLp = new LayoutParams(dp(48), dp(48));
        leftLp.addRule(ALIGN_PARENT_LEFT);
        leftLp.addRule(CENTER_VERTICAL);
        addView(leftBtn, leftLp);

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.HORIZONTAL);
        center.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextColor(TEXT_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        center.addView(titleView);
        subTitleView = new TextView(context);
        subTitleView.setTextColor(SUB_TEXT_COLOR);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        subTitleView.setSingleLine(true);
        subTitleView.setPadding(dp(4), 0, 0, 0);
        subTitleView.setVisibility(View.GONE);
        center.addView(subTitleView);
        LayoutParams centerLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        centerLp.addRule(CENTER_IN_PARENT);
        centerLp.leftMargin = dp(56);
        centerLp.rightMargin = dp(56);
        addView(center, centerLp);

        rightBtn = new TextView(context);
        rightBtn.setTextColor(TEXT_COLOR);
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightBtn.setGravity(Gravity.CENTER);
        rightBtn.setPadding(dp(12), 0, dp(12), 0);
        rightBtn.setVisibility(View.GONE);
        rightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onRBtnClick(v);
                }
            }
        });
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        rightLp.addRule(CENTER_VERTICAL);
        addView(rightBtn, rightLp);
        // the word on the back button: the chevron sits on its left half, the word on the right
        leftBtn.setPadding(0, 0, dp(24), 0);
        leftLabel = new TextView(context);
        leftLabel.setTextColor(TEXT_COLOR);
        leftLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        leftLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        leftLabel.setText("返回");
        addView(leftLabel, new LayoutParams(leftLp)); // last, so the right button stays the third child
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /** Same as setTitleText. */
    public void setTitleName(String title) {
        setTitleText(title);
    }

    /** Same as setTitleText. */
    public void setTitle(String title) {
        setTitleText(title);
    }

    /** A smaller text after the title; empty hides it. */
    public void setSubTitleText(String subTitle) {
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    /** The right button's text; empty hides the button. */
    public void setRightBtnText(String text) {
        rightBtn.setText(text);
        rightBtn.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /** The right button's text from a string resource. */
    public void setrBtn(int textResId) {
        setRightBtnText(getContext().getString(textResId));
    }

    public void setOnRightBtnClickListener(OnRightBtnClickListener listener) {
        this.rightClickListener = listener;
    }

    /** Replaces the left button's default action (going back). */
    public void setOnLeftBtnClickListener(OnClickListener listener) {
        this.leftClickListener = listener;
    }

    /** Same as setOnLeftBtnClickListener. */
    public void setBackListener(OnClickListener listener) {
        setOnLeftBtnClickListener(listener);
    }

    /** The left button's picture; 0 hides the button. */
    public void setLeftBtnDrawable(int drawableResId) {
        if (drawableResId == 0) {
            leftBtn.setVisibility(View.GONE);
            leftLabel.setVisibility(View.GONE);
        } else {
            leftBtn.setImageResource(drawableResId);
            leftBtn.setVisibility(View.VISIBLE);
            leftLabel.setVisibility(View.VISIBLE);
        }
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /** A "<" chevron, the default back picture. */
    private static class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        BackArrowDrawable(int color, int strokeWidth) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            size = strokeWidth * 10;
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            Path path = new Path();
            path.moveTo(w * 0.65f, h * 0.15f);
            path.lineTo(w * 0.3f, h * 0.5f);
            path.lineTo(w * 0.65f, h * 0.85f);
            canvas.save();
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
