/*
 * Scrolls a vertical layout so its header children leave the screen before the last child,
 * measured to the layout's full height, takes over. dispatchTouchEvent watches each gesture,
 * claims a vertical drag past the touch slop and moves the layout through scrollTo, which clamps
 * and reports the position. endDrag then starts a snap-back, a hold at the refresh position or a
 * fling on the shared OverScroller, and computeScroll plays that frame by frame. The flags
 * dragging, flinging and refreshing are shared by these methods and decide what a new touch may
 * cancel.
 */
package com.framework.widget.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * A vertical layout whose header (every child but the last) scrolls away before its content (the
 * last child, as tall as the layout) takes the scroll. Dragging down while the content is at its
 * top brings the header back; with a refresh listener, dragging further at the very top and
 * letting go past a threshold calls it until onRefreshComplete().
 */
public class ScrollableLayout extends LinearLayout {

    private static final int REFRESH_DISTANCE_DIP = 64;

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * In pixels; negative scroll positions down to -2 * refreshDistance form the pull-down area.
     */
    private final int refreshDistance;
    private final OverScroller scroller;
    /**
     * Obtained on the first event of a gesture and recycled when it ends, so it is null between
     * gestures.
     */
    private VelocityTracker velocityTracker;

    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private OnScrollChangedListener onScrollChangedListener;
    private OnFlingOverListener onFlingOverListener;
    private OnScrollRefreshListener onScrollRefreshListener;
    /**
     * Pull-down needs both this flag and a refresh listener; scrollTo and the drag check test
     * both.
     */
    private boolean pullDownRefresh = true;
    /**
     * While true, no drag starts and a touch-down leaves the scroller running, so the hold at
     * -refreshDistance lasts until onRefreshComplete.
     */
    private boolean refreshing;

    private float downY;
    private float lastY;
    private boolean dragging;
    /**
     * Set only for a fling started in endDrag, so computeScroll hands leftover speed on for flings
     * and never for snap-backs.
     */
    private boolean flinging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        refreshDistance = DipUtils.dipToPx(context, REFRESH_DISTANCE_DIP);
        scroller = new OverScroller(context);
    }

    /** Answers whether the content can still scroll (direction < 0: towards its top). */
    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.canScrollVerticallyDelegate = delegate;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    /** Hears the rest of a fling that reached the end of the header's scroll. */
    public void setOnFlingOverListener(OnFlingOverListener listener) {
        this.onFlingOverListener = listener;
    }

    public void setOnScrollRefreshListener(OnScrollRefreshListener listener) {
        this.onScrollRefreshListener = listener;
    }

    /** Turns the pull-down refresh off. */
    public void setNoPullDownRefresh() {
        this.pullDownRefresh = false;
    }

    /** Friction of flings (the platform's default is 0.015). */
    public void setFriction(float friction) {
        scroller.setFriction(friction);
    }

    /** Ends a pull-down refresh: the layout returns to its top. */
    public void onRefreshComplete() {
        refreshing = false;
        if (getScrollY() < 0) {
            scroller.startScroll(0, getScrollY(), 0, -getScrollY());
            // Cleared so computeScroll treats this as a snap-back, not a fling.
            flinging = false;
            postInvalidateOnAnimation();
        }
    }

    /** How far the header scrolls: the height of every child but the last. */
    public int getMaxScrollY() {
        int max = 0;
        // Skips the last child and any GONE header; with one child or none the result is 0, so
        // nothing scrolls.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                max += child.getHeight();
            }
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        if (count > 1 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // The content fills the whole layout once the header is gone.
            View content = getChildAt(count - 1);
            // E.g. a 1000 px layout with 20 px padding top and bottom gives the content 960 px, so
            // the children exceed the layout by exactly the header height, the range of
            // getMaxScrollY.
            int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
            content.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(),
                    content.getLayoutParams().width), MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // E.g. with refreshDistance 128 px and refresh on, y = -400 is clamped to -256; y = 5000
        // is clamped to the header height.
        int min = onScrollRefreshListener != null && pullDownRefresh ? -refreshDistance * 2 : 0;
        int clamped = Math.max(Math.min(y, getMaxScrollY()), min);
        int old = getScrollY();
        // Unchanged positions are not reported, so the listener hears only real moves.
        if (clamped != old) {
            super.scrollTo(0, clamped);
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollChanged(clamped, old, getMaxScrollY());
            }
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int max = getMaxScrollY();
            // A fling aimed past the header's end stops there; e.g. max 300 and final 900 hand 600
            // px and the remaining time to onFlingOverListener.
            if (flinging && y >= max && scroller.getFinalY() > max) {
                // The header is gone with speed left: the content gets the rest.
                int rest = scroller.getFinalY() - max;
                // Clamped at 0 in case the scroller has run past its duration.
                long duration = Math.max(0, scroller.getDuration() - scroller.timePassed());
                scroller.abortAnimation();
                flinging = false;
                // Pins the layout at max, since the current frame may fall short of it or pass it.
                scrollTo(0, max);
                if (onFlingOverListener != null) {
                    onFlingOverListener.onFlingOver(rest, duration);
                }
                return;
            }
            scrollTo(0, y);
            postInvalidateOnAnimation();
        } else {
            // The animation is over, so a later frame never mistakes a finished snap-back for a
            // fling.
            flinging = false;
        }
    }

    private boolean contentCanScrollUp(MotionEvent ev) {
        // A delegate, when set, decides alone; otherwise the views under the touch point are
        // asked.
        if (canScrollVerticallyDelegate != null) {
            return canScrollVerticallyDelegate.canScrollVertically(-1);
        }
        return canScrollUpUnder(this, ev.getX() + getScrollX(), ev.getY() + getScrollY());
    }

    private static boolean canScrollUpUnder(ViewGroup group, float x, float y) {
        // Walks children from last to first, so the child drawn on top wins where children
        // overlap; only the first child containing the point is examined.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child.canScrollVertically(-1)) {
                return true;
            }
            if (child instanceof ViewGroup) {
                // A group that cannot scroll is searched in turn, with the point shifted into its
                // own coordinates, scroll included.
                return canScrollUpUnder((ViewGroup) child, x - child.getLeft() + child.getScrollX(),
                        y - child.getTop() + child.getScrollY());
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event, even those passed to children, feeds the tracker, so the fling velocity
        // covers the whole gesture.
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                // A touch stops a running fling or snap-back, but never the refresh animation.
                if (!scroller.isFinished() && !refreshing) {
                    scroller.abortAnimation();
                    flinging = false;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = lastY - y;
                // Decided once per gesture, when the finger has moved more than the touch slop
                // from the down point.
                if (!dragging && Math.abs(y - downY) > touchSlop && !refreshing) {
                    int scrollY = getScrollY();
                    boolean up = y < downY;
                    if (up && scrollY < getMaxScrollY()) {
                        dragging = true;
                    } else if (!up && !contentCanScrollUp(ev)
                            && (scrollY > 0 || (onScrollRefreshListener != null && pullDownRefresh))) {
                        // A downward drag is taken only when the content is at its top and there
                        // is header to bring back or refresh pulling is on.
                        dragging = true;
                    }
                    if (dragging) {
                        // Zeroing dy keeps the first step from jumping by the distance covered
                        // inside the slop.
                        dy = 0;
                        // Children get a cancel so a press or scroll they began ends before the
                        // layout takes the gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                lastY = y;
                if (dragging) {
                    // Pulling past the top moves at half speed.
                    int step = getScrollY() < 0 || (getScrollY() == 0 && dy < 0) ? Math.round(dy / 2) : Math.round(dy);
                    // E.g. dy = -20 at scrollY 0 gives a step of -10; scrollTo then clamps the
                    // sum.
                    scrollTo(0, getScrollY() + step);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The children already got a cancel, so the end of a drag is kept from them.
                if (dragging) {
                    dragging = false;
                    endDrag();
                    return true;
                }
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void endDrag() {
        int scrollY = getScrollY();
        if (scrollY < 0) {
            // E.g. letting go at -200 with refreshDistance 128 moves the scroller by +72 to rest
            // at -128, calls the listener, and refreshing holds there until onRefreshComplete.
            if (scrollY <= -refreshDistance && onScrollRefreshListener != null) {
                refreshing = true;
                scroller.startScroll(0, scrollY, 0, -refreshDistance - scrollY);
                onScrollRefreshListener.onScrollRefresh();
            } else {
                // A shorter pull springs back to 0.
                scroller.startScroll(0, scrollY, 0, -scrollY);
            }
            flinging = false;
        } else {
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            // Negated because a finger moving up (negative velocity) must raise scrollY.
            int velocity = -Math.round(velocityTracker.getYVelocity());
            if (Math.abs(velocity) > minFlingVelocity) {
                flinging = true;
                // The fling may aim far past getMaxScrollY; computeScroll stops it at the header's
                // end and hands on the rest.
                scroller.fling(0, scrollY, 0, velocity, 0, 0, 0, Integer.MAX_VALUE / 2);
            }
        }
        recycleVelocityTracker();
        postInvalidateOnAnimation();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
