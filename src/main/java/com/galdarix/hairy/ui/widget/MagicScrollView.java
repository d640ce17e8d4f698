/*
 * Scroll view that classifies each scroll change as down, up or none by comparing the new and old
 * vertical offsets. It passes that state and the new offset to every registered OnScrollListener,
 * in the order they were added.
 */
package com.galdarix.hairy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class MagicScrollView extends ScrollView {

    public static final int SCROLL_DOWN = 1;
    public static final int SCROLL_UP = 2;
    public static final int SCROLL_NONE = 3;

    private List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();

    /**
     * Starts at 0, which matches none of the three constants, until the first scroll change.
     */
    private int scrollState = 0;

    public MagicScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MagicScrollView(Context context) {
        super(context);
    }

    public MagicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        if (scrollListeners == null) {
            scrollListeners = new ArrayList<OnScrollListener>();
        }
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // A larger offset than before counts as SCROLL_DOWN, for example 120 after 100; equal
        // offsets, as from a horizontal-only change, give SCROLL_NONE.
        if (y > oldY) {
            scrollState = MagicScrollView.SCROLL_DOWN;
        } else if (y < oldY) {
            scrollState = MagicScrollView.SCROLL_UP;
        } else {
            scrollState = MagicScrollView.SCROLL_NONE;
        }
        dispatchScroll(scrollState, y);

    }

    public void dispatchScroll(int scrollState, int y) {
        for (OnScrollListener listener : scrollListeners) {
            listener.onScroll(scrollState, y);
        }
    }


    public static interface OnScrollListener {
        public void onScroll(int scrollState, int y);
    }
}
