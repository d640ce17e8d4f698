package com.galdarix.hairy.ui.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A vertical container that lets its refreshable view (a list) be pulled down from its top or up
 * from its bottom. Pulling past the height of the loading row and letting go starts a refresh:
 * the row stays visible with a spinner and the listener is called; onRefreshComplete() puts the
 * view back. The loading rows are built in code.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls are allowed. */
    public enum Mode {
        /** no pull */
        DISABLED,
        /** pull down from the top */
        PULL_FROM_START,
        /** pull up from the bottom */
        PULL_FROM_END,
        /** both */
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Called for a pull down (reload) or a pull up (next page). */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called for a pull down (reload) or a pull up (next page). */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private enum State {
        RESET, PULLING, RELEASE_TO_REFRESH, REFRESHING
    }

    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION = 200;

    private static final String PULL_DOWN_LABEL = "下拉刷新";
    private static final String PULL_UP_LABEL = "上拉加载更多";
    private static final String RELEASE_LABEL = "松开立即刷新";
    private static final String REFRESHING_LABEL = "正在加载...";

    private final T refreshableView;
    private final LoadingRow headerRow;
    private final LoadingRow footerRow;
    private final int touchSlop;
    private final int rowHeight;

    private Mode mode = Mode.PULL_FROM_START;
    /** The end being pulled or refreshed: true for the top. */
    private boolean pullingFromStart = true;
    private State state = State.RESET;
    private boolean showIndicator = true;

    private float initialY;
    private float lastY;
    private boolean beingDragged;
    private ValueAnimator scrollAnimator;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        headerRow = new LoadingRow(context, true);
        footerRow = new LoadingRow(context, false);
        refreshableView = createRefreshableView(context, attrs);

        addView(headerRow, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerRow, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        // The rows lie outside the visible area until the view is scrolled towards them.
        setPadding(0, -rowHeight, 0, -rowHeight);
    }

    /** Builds the view that scrolls its content (the list). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content is scrolled to its very top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the content is scrolled to its very bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /** Shows or hides the arrows beside the pull labels. */
    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        headerRow.update(state);
        footerRow.update(state);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
        this.onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
        this.onRefreshListener = null;
    }

    /** Ends a refresh: the loading row slides away. */
    public final void onRefreshComplete() {
        if (state != State.RESET) {
            setState(State.RESET);
            smoothScrollTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRefreshing()) {
                    // A started refresh keeps its row; the content may scroll meanwhile.
                    return false;
                }
                float dy = event.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        pullingFromStart = true;
                        beingDragged = true;
                    } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        pullingFromStart = false;
                        beingDragged = true;
                    }
                    if (beingDragged) {
                        initialY = lastY = event.getY();
                    }
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    if (state == State.RELEASE_TO_REFRESH) {
                        startRefresh();
                    } else {
                        setState(State.RESET);
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void pullEvent() {
        int scroll;
        if (pullingFromStart) {
            scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        } else {
            scroll = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
        }
        scroll = Math.max(-rowHeight * 2, Math.min(rowHeight * 2, scroll));
        scrollTo(0, scroll);
        if (scroll != 0) {
            setState(Math.abs(scroll) >= rowHeight ? State.RELEASE_TO_REFRESH : State.PULLING);
        }
    }

    private void startRefresh() {
        setState(State.REFRESHING);
        smoothScrollTo(pullingFromStart ? -rowHeight : rowHeight);
        if (onRefreshListener != null) {
            if (pullingFromStart) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        } else if (onRefreshListener2 != null) {
            if (pullingFromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void setState(State newState) {
        state = newState;
        (pullingFromStart ? headerRow : footerRow).update(newState);
        if (newState == State.RESET) {
            headerRow.update(newState);
            footerRow.update(newState);
        }
    }

    private void smoothScrollTo(int y) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (getScrollY() == y) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    /** The row above (pull down) or below (pull up) the content: label and spinner. */
    private class LoadingRow extends LinearLayout {
        private final boolean start;
        private final ProgressBar spinner;
        private final TextView label;

        LoadingRow(Context context, boolean start) {
            super(context);
            this.start = start;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            spinner = new ProgressBar(context);
            spinner.setIndeterminate(true);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                    context.getResources().getDisplayMetrics());
            LayoutParams spinnerLp = new LayoutParams(size, size);
            spinnerLp.rightMargin = size / 2;
            addView(spinner, spinnerLp);
            label = new TextView(context);
            label.setTextColor(Color.parseColor("#999999"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            addView(label);
            update(State.RESET);
        }

        void update(State s) {
            spinner.setVisibility(s == State.REFRESHING ? View.VISIBLE : View.GONE);
            String text;
            if (s == State.REFRESHING) {
                text = REFRESHING_LABEL;
            } else if (s == State.RELEASE_TO_REFRESH) {
                text = RELEASE_LABEL;
            } else {
                text = start ? PULL_DOWN_LABEL : PULL_UP_LABEL;
            }
            if (showIndicator && s != State.REFRESHING) {
                text = (start == (s == State.RELEASE_TO_REFRESH) ? "↑ " : "↓ ") + text;
            }
            label.setText(text);
        }
    }
}
