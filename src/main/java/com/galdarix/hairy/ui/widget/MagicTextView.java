/*
 * Shows a number that counts toward or away from a target as a scroll view moves. Scroll callbacks
 * are re-posted to the handler as message 2, which runs updateScroll to pick a direction and
 * target from the offset, anchorOffset and HRFundDetailsFragment.screenHeight. updateScroll then
 * posts message 1, which steps currentValue by stepAmount per message until it reaches the target
 * and shows it with two or four decimals. animateTo and setAnchorOffset should be called before
 * scrolling starts, since the fields they set drive every later step.
 */
package com.galdarix.hairy.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galdarix.hairy.ui.fund.HRFundDetailsFragment;

import java.text.DecimalFormat;

public class MagicTextView extends TextView implements MagicScrollView.OnScrollListener {

    private static final int STATE_FORWARD = 1;
    private static final int STATE_BACKWARD = 2;

    private static final int STEP_THRESHOLD = 20;

    int direction = STATE_FORWARD;

    private int scrollState = 0;
    private int anchorOffset;
    private double totalAmount;
    double currentValue;
    double animatedValue;
    double stepAmount;
    int decimals;
    boolean animating;
    DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    DecimalFormat fourDecimalFormat = new DecimalFormat("0.0000");

    private int viewHeight;

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAnchorOffset(int anchorOffset) {
        this.anchorOffset = anchorOffset;
    }

    public void animateTo(double amount, int decimals) {
        // Only stores the target; counting starts when a scroll event posts message 1. stepAmount
        // is a twentieth of the amount, so 1000 moves in steps of 50 over 20 messages; when the
        // view is not shown, the target starts at 0.
        this.decimals = decimals;
        currentValue = 0.0f;
        animatedValue = isShown() ? amount : 0.0f;
        totalAmount = amount;
        stepAmount = totalAmount / (double) STEP_THRESHOLD;
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {// from scroll
                updateScroll(msg.arg1, msg.arg2);
            } else if (msg.what == 1) {//internal
                // Forward steps add stepAmount and repost with no delay until currentValue reaches
                // animatedValue, where it is clamped so it never overshoots; the backward branch
                // mirrors this downward.
                if (direction == STATE_FORWARD && animatedValue >= 0f) {
                    currentValue += stepAmount;
                    if (currentValue >= animatedValue) {
                        currentValue = animatedValue;
                    } else {
                        sendEmptyMessageDelayed(1, 0);
                    }
                } else if (direction == -1 && animatedValue < totalAmount) {
                    currentValue -= stepAmount;
                    if (currentValue <= animatedValue) {
                        currentValue = animatedValue;
                    } else {
                        sendEmptyMessage(1);
                    }
                }
                // Set after the first step; from then on, updateScroll ignores repeated events
                // that carry the same scroll state.
                animating = true;
            }

            if (decimals == 2) {
                setText(twoDecimalFormat.format(currentValue));
            } else {
                setText(fourDecimalFormat.format(currentValue));
            }
        }

    };

    @Override
    public void onScroll(int scrollState, int y) {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.arg1 = scrollState;
        msg.arg2 = y;
        handler.sendMessage(msg);
    }

    final void updateScroll(int scrollState, int y) {
        if ((this.scrollState == scrollState) && animating) {
            return;
        }
        this.scrollState = scrollState;

        // The stored state is updated before these checks, so they see the new state. With
        // screenHeight 1000, anchorOffset 1200 and a downward scroll at y 300, 1300 exceeds 1220,
        // so counting runs forward to totalAmount.
        if (shouldMoveUp(y)) {
            direction = -1;
            animatedValue = 0.0f;
        } else if (shouldMoveDown(y)) {
            direction = STATE_FORWARD;
            animatedValue = totalAmount;
        }
        handler.sendEmptyMessage(1);

    }

    private boolean shouldMoveDown(int y) {
        return (isShown() && (HRFundDetailsFragment.screenHeight + y) > (anchorOffset + STEP_THRESHOLD) && scrollState == MagicScrollView.SCROLL_DOWN)
                || (isShown() && y < anchorOffset && scrollState == MagicScrollView.SCROLL_UP);
    }

    private boolean shouldMoveUp(int y) {
        return (isShown() && y > anchorOffset && scrollState == MagicScrollView.SCROLL_DOWN)
                || (isShown() && (HRFundDetailsFragment.screenHeight + y - viewHeight) < (anchorOffset - STEP_THRESHOLD) && scrollState == MagicScrollView.SCROLL_UP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
    }
}
