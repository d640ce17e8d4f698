/*
 * Wraps everything in one vertical container, the ScrollView's only child, which holds a header
 * whose height follows the drag and a content column below it. The intercept handler claims
 * downward drags that start while the content is at its top. The touch handler turns those drags
 * into header height, and on release it either enters the refreshing state and calls the listener
 * or closes the header. The refreshing flag stays set until onRefreshComplete; while it is set,
 * drags are left to the ScrollView and the header stays open with the spinner.
 */
package com.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A ScrollView that can be pulled down at its top to refresh: a header row opens above the
 * content, and letting go past its height calls the refresh listener and keeps a spinner showing
 * until onRefreshComplete(). Content goes in with addChild (or as XML children).
 */
public class PullDownScrollView extends ScrollView {

    /** Called when the user pulls far enough and lets go. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Called as the content scrolls. */
    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y);
    }

    /**
     * The header grows by half of the finger's travel.
     */
    private static final float FRICTION = 2.0f;
    private static final String PULL_LABEL = "下拉刷新";
    private static final String RELEASE_LABEL = "松开立即刷新";
    private static final String REFRESHING_LABEL = "正在刷新...";

    private final LinearLayout container;
    private final LinearLayout header;
    private final ProgressBar spinner;
    private final TextView label;
    private final LinearLayout content;
    /**
     * 60dp in pixels. Pulling the header to this height is the threshold for a refresh, and the
     * header keeps this height while refreshing.
     */
    private final int headerHeight;
    /**
     * The smallest downward move, in pixels, that onInterceptTouchEvent accepts as the start of a
     * pull.
     */
    private final int touchSlop;

    private OnRefreshListener onRefreshListener;
    private ScrollViewListener scrollViewListener;
    /**
     * True from a release past the threshold until onRefreshComplete.
     */
    private boolean refreshing;
    /**
     * True while the current gesture has opened the header; only then does ACTION_UP decide
     * whether to refresh.
     */
    private boolean pulling;
    /**
     * The finger's Y from which the pull is measured. It is reset on each down and, in
     * onTouchEvent, while the content is scrolled away from its top.
     */
    private float startY;

    public PullDownScrollView(Context context) {
        this(context, null);
    }

    public PullDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With fillViewport set, the container stretches to at least the viewport height, so short
        // content still fills the view.
        setFillViewport(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        int size = headerHeight / 3;
        LinearLayout.LayoutParams spinnerLp = new LinearLayout.LayoutParams(size, size);
        spinnerLp.rightMargin = size / 2;
        header.addView(spinner, spinnerLp);
        label = new TextView(context);
        label.setTextColor(Color.parseColor("#999999"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        header.addView(label);
        // Starts at height 0; setHeaderHeight changes the height of this view only.
        container.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        container.addView(content, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Calls the ScrollView's own addView directly. This class's addView overrides send every
        // child into the content column, so going through them would try to put the container
        // inside its own content.
        super.addView(container, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hides the header and sets the pull label before any touch arrives.
        setHeaderHeight(0);
    }

    /** Children from XML (or addView) go into the content area, under the header. */
    @Override
    public void addView(View child) {
        // All four overloads ignore the index and params, so children stack top to bottom in the
        // order they are added, each full width and wrap-content tall.
        addChild(child);
    }

    @Override
    public void addView(View child, int index) {
        addChild(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addChild(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        addChild(child);
    }

    /** Adds a view to the content area. */
    public void addChild(View child) {
        content.addView(child, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    /** Ends a refresh: the header closes. */
    public void onRefreshComplete() {
        // The flag is cleared before closing so that setHeaderHeight hides the spinner. Calling
        // this when no refresh is running just closes the header.
        refreshing = false;
        setHeaderHeight(0);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here as well, because when a child takes the down event, onTouchEvent
                // never sees ACTION_DOWN for a gesture that is intercepted later.
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A downward drag at the top belongs to the pull, even over short content that
                // the ScrollView itself would not take.
                if (!refreshing && getScrollY() == 0 && ev.getY() - startY > touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        // Otherwise the ScrollView decides as usual, for example for vertical scrolling of long
        // content.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a refresh runs, every event goes straight to normal scrolling and the header stays
        // at full height.
        if (refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0) {
                    float dy = ev.getY() - startY;
                    if (dy > 0) {
                        pulling = true;
                        // With a 60dp header at density 2 (120 px), a 150 px drag gives a 75 px
                        // header, still under the threshold. The height stops at 240 px, which a
                        // 480 px drag reaches.
                        setHeaderHeight((int) Math.min(dy / FRICTION, headerHeight * 2));
                        return true;
                    }
                    // Dragging back up past the start point closes the header again.
                    if (pulling) {
                        pulling = false;
                        setHeaderHeight(0);
                    }
                } else {
                    // The pull starts from where the content reaches its top.
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // The header's current height decides: reaching headerHeight starts a refresh,
                    // and anything less closes the header.
                    if (header.getLayoutParams().height >= headerHeight) {
                        refreshing = true;
                        // Snaps the header to exactly headerHeight. refreshing is set first so
                        // that this call shows the spinner and the refreshing label.
                        setHeaderHeight(headerHeight);
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                    // Returns without passing the release on to the ScrollView.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // Negative heights are clamped to 0.
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
        // Set to GONE at height 0, so the closed header takes up no space.
        header.setVisibility(lp.height > 0 ? View.VISIBLE : View.GONE);
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing) {
            label.setText(REFRESHING_LABEL);
        } else {
            // Compares the requested height, so the release label appears exactly when letting go
            // would start a refresh.
            label.setText(height >= headerHeight ? RELEASE_LABEL : PULL_LABEL);
        }
    }
}
